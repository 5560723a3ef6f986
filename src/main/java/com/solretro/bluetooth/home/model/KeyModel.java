/*
 * Pairs a string key with two ints, value and master, each read and written through plain
 * accessors.
 */
package com.solretro.bluetooth.home.model;

public class KeyModel {
    private String key;
    private int master;
    private int value;

    /**
     * Leaves key null and both ints at 0.
     */
    public KeyModel() {
    }

    /**
     * Note the parameter order is key, value, master, which differs from the field declaration
     * order above.
     */
    public KeyModel(String key, int value, int master) {
        this.key = key;
        this.value = value;
        this.master = master;
    }

    public String getKey() {
        return this.key;
    }

    public int getMaster() {
        return this.master;
    }

    public int getValue() {
        return this.value;
    }

    public void setKey(String str) {
        this.key = str;
    }

    public void setMaster(int i) {
        this.master = i;
    }

    public void setValue(int i) {
        this.value = i;
    }
}

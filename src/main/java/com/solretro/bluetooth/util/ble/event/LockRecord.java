/*
 * Carries two integer counts and a text label with plain accessors. The no-argument constructor
 * leaves both counts at 0 and the label null until setters fill them, while the three-argument one
 * sets all three at once.
 */
package com.solretro.bluetooth.util.ble.event;

public class LockRecord {

    public LockRecord(){

    }
    public LockRecord(int eleCount, int numCount, String label) {
        this.eleCount = eleCount;
        this.numCount = numCount;
        this.label = label;
    }

    int eleCount;
    int numCount;
    String label;

    public int getEleCount() {
        return eleCount;
    }

    public void setEleCount(int eleCount) {
        this.eleCount = eleCount;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getNumCount() {
        return numCount;
    }

    public void setNumCount(int numCount) {
        this.numCount = numCount;
    }

    public String getLabel() {
        return label;
    }
}

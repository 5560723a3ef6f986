/*
 * Holds one entry as two code strings, under an ele name and a num name, plus an integer flag that
 * starts at 0; nothing here gives the flag's values a meaning.
 */
package com.solretro.bluetooth.util.ble.event;

public class LockItem {
    private String eleCode;
    private String numCode;
    int flag = 0;

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setEleCode(String eleCode) {
        this.eleCode = eleCode;
    }

    public String getEleCode() {
        return eleCode;
    }

    public void setNumCode(String numCode) {
        this.numCode = numCode;
    }

    public String getNumCode() {
        return numCode;
    }
}

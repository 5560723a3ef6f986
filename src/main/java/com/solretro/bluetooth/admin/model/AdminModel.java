/*
 * Mutable holder for three strings, lockName, lcokType and ID, filled either by the three-argument
 * constructor or by the no-argument constructor followed by setters; nothing is validated, so any
 * field may stay null.
 */
package com.solretro.bluetooth.admin.model;

public class AdminModel {
    String lockName;
    String lcokType;
    String ID;

    public AdminModel() {
    }

    public AdminModel(String lockName, String lcokType, String ID) {
        this.lockName = lockName;
        this.lcokType = lcokType;
        this.ID = ID;
    }

    public String getID() {
        return ID;
    }

    public String getLcokType() {
        return lcokType;
    }

    public String getLockName() {
        return lockName;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setLcokType(String lcokType) {
        this.lcokType = lcokType;
    }

    public void setLockName(String lockName) {
        this.lockName = lockName;
    }
}

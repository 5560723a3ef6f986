/*
 * Extends BaseModel with two LockItem lists, newEleList and newNumList, each null until its setter
 * runs. The setters store the given list itself, so later changes to it show through the getters.
 */
package com.solretro.bluetooth.util.ble.event;

import com.solretro.bluetooth.base.BaseModel;

import java.util.List;

public class SyncAddEleLockModel extends BaseModel {
    private List<LockItem> newEleList;
    private List<LockItem> newNumList;

    public List<LockItem> getNewEleList() {
        return newEleList;
    }

    public List<LockItem> getNewNumList() {
        return newNumList;
    }

    public void setNewEleList(List<LockItem> newEleList) {
        this.newEleList = newEleList;
    }

    public void setNewNumList(List<LockItem> newNumList) {
        this.newNumList = newNumList;
    }
}

/*
 * Wraps a single list of FingerModel entries, which stays null until its setter is called.
 */
package com.solretro.bluetooth.home.model;

import com.solretro.bluetooth.base.BaseModel;

import java.util.List;

public class FingerListModel extends BaseModel {
    private List<FingerModel> fingerList;

    public List<FingerModel> getFingerList() {
        return this.fingerList;
    }

    public void setFingerList(List<FingerModel> list) {
        this.fingerList = list;
    }
}

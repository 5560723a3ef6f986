/*
 * Groups two lists returned together, digit entries and FingerModel entries, each stored and
 * returned as given.
 */
package com.solretro.bluetooth.home.model;

import com.solretro.bluetooth.base.BaseModel;

import java.util.List;

public class FingerACipherModel extends BaseModel {
    /**
     * Either list stays null until its setter is called; the getters do not replace null with an
     * empty list.
     */
    private List<DigitModel> digitList;
    private List<FingerModel> fingerList;

    public List<DigitModel> getDigitList() {
        return this.digitList;
    }

    public List<FingerModel> getFingerList() {
        return this.fingerList;
    }

    public void setDigitList(List<DigitModel> list) {
        this.digitList = list;
    }

    public void setFingerList(List<FingerModel> list) {
        this.fingerList = list;
    }
}

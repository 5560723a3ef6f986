/*
 * Response model wrapping a digitList of DigitModel entries; the list is null until it is
 * deserialized or set.
 */
package com.solretro.bluetooth.home.model;

import com.solretro.bluetooth.base.BaseModel;

import java.util.List;

public class DigitListModel extends BaseModel {



    private List<DigitModel> digitList;

    public List<DigitModel> getDigitList() {
        return digitList;
    }

    public void setDigitList(List<DigitModel> digitList) {
        this.digitList = digitList;
    }


}

/*
 * Splits ExpandItem1 entries into two lists, one for valid entries and one for invalid ones, each
 * null until set.
 */
package com.solretro.bluetooth.home.model;

import com.solretro.bluetooth.base.BaseModel;

import java.util.List;

public class GetelelocklistModle extends BaseModel {
    /**
     * Filled and read only through the accessors; nothing in this class moves entries between the
     * two lists.
     */
    private List<ExpandItem1> invalidEleList;
    private List<ExpandItem1> validEleList;

    public List<ExpandItem1> getInvalidEleList() {
        return this.invalidEleList;
    }

    public List<ExpandItem1> getValidEleList() {
        return this.validEleList;
    }

    public void setInvalidEleList(List<ExpandItem1> list) {
        this.invalidEleList = list;
    }

    public void setValidEleList(List<ExpandItem1> list) {
        this.validEleList = list;
    }
}

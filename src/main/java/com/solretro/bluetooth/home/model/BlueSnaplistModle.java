/*
 * Response model that splits BlueSnapItem1 entries into a validNumList and an invalidNumList. Both
 * lists use the same item type and are null until deserialized or set.
 */
package com.solretro.bluetooth.home.model;

import com.solretro.bluetooth.base.BaseModel;

import java.util.List;

public class BlueSnaplistModle extends BaseModel {


    private List<BlueSnapItem1> invalidNumList;
    private List<BlueSnapItem1> validNumList;

    public List<BlueSnapItem1> getInvalidNumList() {
        return invalidNumList;
    }

    public List<BlueSnapItem1> getValidNumList() {
        return validNumList;
    }

    public void setInvalidNumList(List<BlueSnapItem1> invalidNumList) {
        this.invalidNumList = invalidNumList;
    }

    public void setValidNumList(List<BlueSnapItem1> validNumList) {
        this.validNumList = validNumList;
    }

}

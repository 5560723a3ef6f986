/*
 * Response model that adds a numInfo list of BlueSnapItem1 entries to the BaseModel fields; the
 * list is null until it is deserialized or set.
 */
package com.solretro.bluetooth.home.model;

import com.solretro.bluetooth.base.BaseModel;

import java.util.List;

public class AddBlueSnapModel extends BaseModel {


    private List<BlueSnapItem1> numInfo;

    public List<BlueSnapItem1> getNumInfo() {
        return numInfo;
    }

    public void setNumInfo(List<BlueSnapItem1> numInfo) {
        this.numInfo = numInfo;
    }


}

package com.solretro.bluetooth.home.model;

import com.solretro.bluetooth.base.BaseModel;

/**
 * Response of app/getdk: the AES device key of the current lock.
 */
public class DkModel extends BaseModel {
    private String deviceKey;

    public String getDeviceKey() {
        return deviceKey;
    }
}

/*
 * BaseModel subclass holding one DeviceInfoEvent, which stays null until setEvent stores a
 * reference for getEvent to return.
 */
package com.solretro.bluetooth.admin.model;

import com.solretro.bluetooth.base.BaseModel;

public class DeviceInfoModel extends BaseModel {
    private DeviceInfoEvent deviceInfo;

    public DeviceInfoEvent getEvent() {
        return deviceInfo;
    }

    public void setEvent(DeviceInfoEvent event) {
        this.deviceInfo = event;
    }
}

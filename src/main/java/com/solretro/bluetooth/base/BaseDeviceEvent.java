/*
 * Request event for calls about one device: it adds a device id to the BaseEvent fields, either
 * passed in or, with the no-argument constructor, taken from AppInfo's selected device.
 */
package com.solretro.bluetooth.base;

public class BaseDeviceEvent extends BaseEvent {
    String device_id;

    public  BaseDeviceEvent() {
        device_id = AppInfo.getIntence().getDevice_id();
    }
    public  BaseDeviceEvent(String device_id) {
        this.device_id = device_id;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }
}

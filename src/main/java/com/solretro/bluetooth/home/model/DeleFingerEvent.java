/*
 * Device event carrying one finger_id string, given at construction, on top of whatever
 * BaseDeviceEvent already holds.
 */
package com.solretro.bluetooth.home.model;

import com.solretro.bluetooth.base.BaseDeviceEvent;

public class DeleFingerEvent extends BaseDeviceEvent {


    String finger_id ;
    public DeleFingerEvent(String finger_id) {

        this.finger_id = finger_id;
    }

    public String getFinger_id() {
        return finger_id;
    }

    public void setFinger_id(String finger_id) {
        this.finger_id = finger_id;
    }
}

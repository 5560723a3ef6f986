/*
 * Device event carrying one digit_id string, given at construction, on top of whatever
 * BaseDeviceEvent already holds.
 */
package com.solretro.bluetooth.home.model;

import com.solretro.bluetooth.base.BaseDeviceEvent;

public class DeleDigitEvent extends BaseDeviceEvent {


    String digit_id ;
    public DeleDigitEvent(String digit_id) {

        this.digit_id = digit_id;
    }

    public String getDigit_id() {
        return digit_id;
    }

    public void setDigit_id(String digit_id) {
        this.digit_id = digit_id;
    }
}

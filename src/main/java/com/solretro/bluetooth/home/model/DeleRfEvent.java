/*
 * Device event carrying one rf_id string, given at construction, on top of the BaseDeviceEvent
 * fields.
 */
package com.solretro.bluetooth.home.model;

import com.solretro.bluetooth.base.BaseDeviceEvent;

public class DeleRfEvent extends BaseDeviceEvent {


    String rf_id ;
    public DeleRfEvent(String rf_id) {

        this.rf_id = rf_id;
    }

    public String getRf_id() {
        return rf_id;
    }

    public void setRf_id(String rf_id) {
        this.rf_id = rf_id;
    }
}

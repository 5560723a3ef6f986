/*
 * Event carrying one ele_id string, given to the constructor and read or replaced through the
 * accessors; it extends BaseEvent, not BaseDeviceEvent.
 */
package com.solretro.bluetooth.home.model;

import com.solretro.bluetooth.base.BaseEvent;

public class CanelOnceEvent extends BaseEvent {


    String ele_id ;
    public CanelOnceEvent(String ele_id) {

        this.ele_id = ele_id;
    }

    public String getEle_id() {
        return ele_id;
    }

    public void setEle_id(String ele_id) {
        this.ele_id = ele_id;
    }
}

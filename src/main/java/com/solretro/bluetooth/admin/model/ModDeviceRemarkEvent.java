/*
 * BaseDeviceEvent subclass carrying an int ele_id and a remark string, both set by the constructor
 * and changeable through setters; neither value is checked, so a null remark is kept as given.
 */
package com.solretro.bluetooth.admin.model;

import com.solretro.bluetooth.base.BaseDeviceEvent;

public class ModDeviceRemarkEvent extends BaseDeviceEvent {
    int ele_id;
    String remark;

    public ModDeviceRemarkEvent(int ele_id, String remark) {
        this.ele_id = ele_id;
        this.remark = remark;
    }

    public int getEle_id() {
        return ele_id;
    }

    public String getRemark() {
        return remark;
    }

    public void setEle_id(int ele_id) {
        this.ele_id = ele_id;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}

/*
 * Event carrying an ele_id and a detail string, both stored as given; ele_id is a String here,
 * unlike the int ele_id held by EleListBean.
 */
package com.solretro.bluetooth.home.model;

import com.solretro.bluetooth.base.BaseEvent;

public class ModelelockEvent extends BaseEvent {
    String ele_id;
    String detail;

    public ModelelockEvent(String ele_id,String detail){
        this.ele_id=ele_id;
        this.detail=detail;
    }

    public String getDetail() {
        return detail;
    }

    public String getEle_id() {
        return ele_id;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setEle_id(String ele_id) {
        this.ele_id = ele_id;
    }
}

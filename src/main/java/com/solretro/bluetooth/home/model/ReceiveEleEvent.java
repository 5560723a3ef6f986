/*
 * Event carrying an ele_id and a status, both kept as strings and stored unchanged;
 * ReceiveEleListBean keeps its statues as an int instead.
 */
package com.solretro.bluetooth.home.model;

import com.solretro.bluetooth.base.BaseEvent;

public class ReceiveEleEvent extends BaseEvent {
    private String ele_id;
    private String status;

    public ReceiveEleEvent(String ele_id, String status) {
        this.ele_id = ele_id;
        this.status = status;
    }

    public String getEle_id() {
        return ele_id;
    }

    public String getStatus() {
        return status;
    }

    public void setEle_id(String ele_id) {
        this.ele_id = ele_id;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}

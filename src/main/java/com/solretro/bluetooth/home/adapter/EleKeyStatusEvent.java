package com.solretro.bluetooth.home.adapter;

import com.solretro.bluetooth.base.BaseEvent;

/**
 * Carries an ele_id and the requested status change: 1 suspends a valid key, 0 re-enables a
 * suspended one.
 */
public class EleKeyStatusEvent extends BaseEvent {
    String ele_id;
    int status;

    public EleKeyStatusEvent(String ele_id, int status) {
        this.ele_id = ele_id;
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}

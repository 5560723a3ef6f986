package com.solretro.bluetooth.home.model;

import com.solretro.bluetooth.base.BaseEvent;

/**
 * Request for the recommended user list; the type is carried as text.
 */
public class RecommendUserEvent extends BaseEvent {

    String type;

    public RecommendUserEvent(String type) {
        this.type = type;
    }

    public void setType(String type) {
        this.type = type;
    }
}

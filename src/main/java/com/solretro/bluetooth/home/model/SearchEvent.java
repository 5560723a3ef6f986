package com.solretro.bluetooth.home.model;

import com.solretro.bluetooth.base.BaseEvent;

/**
 * Carries the mobile number to search for, without spaces.
 */
public class SearchEvent extends BaseEvent {

    String mobile;

    public SearchEvent(String mobile) {
        this.mobile = mobile;
    }
}

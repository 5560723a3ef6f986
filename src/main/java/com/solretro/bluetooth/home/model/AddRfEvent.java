package com.solretro.bluetooth.home.model;

import com.solretro.bluetooth.base.BaseDeviceEvent;

/**
 * Device event carrying the slot key that the lock reported for a new RF card, fingerprint or
 * digit password. Used for app/addRf, app/addFinger and app/addDigit.
 */
public class AddRfEvent extends BaseDeviceEvent {

    String key;

    public AddRfEvent(String key) {
        this.key = key;
    }
}

package com.solretro.bluetooth.home.model;

import com.solretro.bluetooth.base.BaseDeviceEvent;

/**
 * Device event carrying the duid (device-user relation id) of the user to remove.
 */
public class DelUserEvent extends BaseDeviceEvent {

    String duid;

    public DelUserEvent(String duid) {
        this.duid = duid;
    }
}

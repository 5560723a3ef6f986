package com.solretro.bluetooth.home.model;

import com.solretro.bluetooth.base.BaseDeviceEvent;

/**
 * Device event for renaming a lock. type 1 sets the lock name, 2 its location; content is the new
 * text.
 */
public class ModDeviceEvent extends BaseDeviceEvent {

    int type;
    String content;

    public ModDeviceEvent(int type, String content) {
        this.type = type;
        this.content = content;
    }
}

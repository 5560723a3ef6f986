/*
 * Event carrying a single num_id string, set in the constructor; the class has no getter or setter
 * for it.
 */
package com.solretro.bluetooth.home.model;

import com.solretro.bluetooth.base.BaseEvent;

public class BlueSnapEvent extends BaseEvent {


    private String num_id;

    public BlueSnapEvent(String num_id) {

        this.num_id = num_id;
    }
}

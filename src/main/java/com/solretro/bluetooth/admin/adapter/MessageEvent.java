/*
 * Wraps one mutable text string in a BaseEvent; the constructor sets it and the accessors read or
 * replace it.
 */
package com.solretro.bluetooth.admin.adapter;

import com.solretro.bluetooth.base.BaseEvent;

public class MessageEvent extends BaseEvent {

    String text;

    public MessageEvent(String text) {
        this.text = text;
    }


    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}

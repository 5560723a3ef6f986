/*
 * Wraps one string as an item for the interface it implements; getTag always returns 0, and text
 * starts empty only until the constructor replaces it.
 */
package com.solretro.bluetooth.util.ble.event;

public class TextItem implements cn.droidlover.xdroidmvp.c.b.a {
    String text = "";

    public TextItem(String text){
        this.text = text;
    }
    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public int getTag() {
        return 0;
    }
}

/*
 * An event carrying one wxCode string, given at construction and replaceable later; getTag always
 * returns 0.
 */
package com.solretro.bluetooth.user.event;

import cn.droidlover.xdroidmvp.c.b;

public class WxLoginEvent implements b.a {
    String wxCode;

    @Override
    public int getTag() {
        return 0;
    }

    public WxLoginEvent(String wxCode) {
        this.wxCode = wxCode;
    }

    public String getWxCode() {
        return wxCode;
    }

    public void setWxCode(String wxCode) {
        this.wxCode = wxCode;
    }
}

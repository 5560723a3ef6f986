/*
 * An event with no payload whose getTag always returns 0.
 */
package com.solretro.bluetooth.user.event;

import cn.droidlover.xdroidmvp.c.b;

public class HeadEvent implements b.a{
    @Override
    public int getTag() {
        return 0;
    }
}

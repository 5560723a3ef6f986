/*
 * Event type whose getTag returns 0 for every instance.
 */
package com.solretro.bluetooth.login.event;

import cn.droidlover.xdroidmvp.c.b;

public class LoginEvent  implements b.a {
    @Override
    public int getTag() {
        return 0;
    }
}

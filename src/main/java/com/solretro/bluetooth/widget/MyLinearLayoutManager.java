/*
 * Lets a caller switch off vertical scrolling of the list it lays out: canScrollVertically checks
 * the flag set by setScrollEnabled as well as the usual orientation check.
 */
package com.solretro.bluetooth.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * A LinearLayoutManager whose vertical scrolling can be switched off.
 */
public class MyLinearLayoutManager extends LinearLayoutManager {

    /**
     * Starts true, so the manager scrolls like a plain LinearLayoutManager until
     * setScrollEnabled(false) is called.
     */
    private boolean scrollEnabled = true;

    public MyLinearLayoutManager(Context context) {
        super(context);
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    @Override
    public boolean canScrollVertically() {
        // Both must hold, so a horizontal layout still reports false even while scrolling is
        // enabled.
        return scrollEnabled && super.canScrollVertically();
    }
}

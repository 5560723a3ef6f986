/*
 * ViewPager whose swiping can be switched off: while scrollEnabled is false, both touch
 * interception and touch handling return false before reaching the parent class, so drags neither
 * move pages nor are consumed. Paging by code is untouched.
 */
package com.solretro.bluetooth.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MaiViewPager extends ViewPager {

    private boolean scrollEnabled = true;

    public MaiViewPager(Context context) {
        super(context);
    }

    public MaiViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent arg0) {
        return this.scrollEnabled && super.onInterceptTouchEvent(arg0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent arg0) {
        return this.scrollEnabled && super.onTouchEvent(arg0);
    }

    public void setCanScroll(boolean canScroll) {
        this.scrollEnabled = canScroll;
    }

}

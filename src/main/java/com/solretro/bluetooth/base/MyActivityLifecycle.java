/*
 * Keeps a running count of activities that have started but not yet stopped, as an Application
 * lifecycle callback; a count of zero means no activity is visible. Only the start and stop events
 * change the count, and every other callback is empty.
 */
package com.solretro.bluetooth.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Counts the started activities. A count of zero means the app is in the background.
 */
public class MyActivityLifecycle implements Application.ActivityLifecycleCallbacks {

    private int startCount = 0;

    public int getStartCount() {
        return startCount;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Each increment is undone by the decrement in onActivityStopped for the same activity.
        startCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startCount--;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}

// Stand-in for BGASwipeBackLayout (cn.bingoogolapple.swipebacklayout.BGASwipeBackManager, renamed
// c): keeps the stack of live activities, so a WeChat-style swipe can move the activity below.
package cn.bingoogolapple.swipebacklayout;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.Stack;

public class c implements Application.ActivityLifecycleCallbacks {

    private static final c sInstance = new c();

    private final Stack<Activity> mActivityStack = new Stack<>();

    public static c a() {
        return sInstance;
    }

    private c() {
    }

    /**
     * init.
     */
    public void a(Application application) {
        application.registerActivityLifecycleCallbacks(this);
    }

    /**
     * The activity just below the given one, or null.
     */
    Activity getPenultimateActivity(Activity currentActivity) {
        int index = mActivityStack.lastIndexOf(currentActivity);
        return index > 0 ? mActivityStack.get(index - 1) : null;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        mActivityStack.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        mActivityStack.remove(activity);
    }
}

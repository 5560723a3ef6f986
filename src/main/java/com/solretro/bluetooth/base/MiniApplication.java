/*
 * Tinker-based application entry point. The constructor passes application startup to the named
 * ApplicationLike delegate, attachBaseContext installs MultiDex and Tinker support, and onCreate
 * stores the static context read by AppInfo and BaseEvent and registers a lifecycle tracker.
 * isAppBackground reads that tracker's start count, and the methods ending in an underscore keep a
 * manual list of activities to finish.
 */
package com.solretro.bluetooth.base;

import android.app.Activity;
import android.content.Context;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.clj.fastble.BleManager;
import com.tencent.bugly.beta.Beta;
import com.tencent.tinker.loader.app.TinkerApplication;
import com.tencent.tinker.loader.shareutil.ShareConstants;

import java.util.ArrayList;
import java.util.List;

public class MiniApplication  extends TinkerApplication {

    private List<Activity> oList;
    private static Context context;

    public static Context getContext() {
        return context;
    }

    private static MyActivityLifecycle myActivityLifecycle;

    /**
     * Treats the app as in the background when the tracker counts zero started activities, and in
     * that case also calls BleManager before returning true. It needs onCreate to have run,
     * because myActivityLifecycle is set there.
     */
    public static boolean isAppBackground() {
        if (myActivityLifecycle.getStartCount() == 0) {
            Log.e("tag", "在后台");
            BleManager.getInstance().r();
            return true;
        }else {
            return false;
        }
    }

    public MiniApplication() {
        super(ShareConstants.TINKER_ENABLE_ALL,
                "com.solretro.bluetooth.base.SampleApplicationLike",
                "com.tencent.tinker.loader.TinkerLoader", false);//构造器
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // 安装tinker
        MultiDex.install(base);
        Beta.installTinker();
    }
    public void onCreate() {
        super.onCreate();
        context = this;
        oList = new ArrayList<Activity>();

        myActivityLifecycle = new MyActivityLifecycle();
        registerActivityLifecycleCallbacks(myActivityLifecycle);
    }
    //销毁所有的Activity
    public void removeALLActivity_() {

        // 通过循环，把集合中的所有Activity finish掉
        for (Activity activity:oList) {
            activity.finish();
        }
    }
    //销毁一个Activity
    public void removeActivity_(Activity activity) {
        if(oList.contains(activity)){
            oList.remove(activity);
            activity.finish();
        }
    }

    public void addActivity_(Activity activity) {
        // Duplicates are skipped, so removeALLActivity_ calls finish on each registered activity
        // only once.
        if(!oList.contains(activity)){
            oList.add(activity);
        }
    }
}

// Stand-in for Tinker (com.tencent.tinker.entry.ApplicationLike), the base of the application-like
// class that Bugly's TinkerApplicationLike extends. Bugly only creates one in an app whose
// delegate is its own class; this app's delegate is a loader.app.DefaultApplicationLike, so Bugly
// reports that no Tinker ApplicationLike is installed.
package com.tencent.tinker.entry;

import android.app.Application;
import android.content.Intent;

public abstract class ApplicationLike {

    private final Application application;

    public ApplicationLike(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag,
                           long applicationStartElapsedTime, long applicationStartMillisTime,
                           Intent tinkerResultIntent) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }
}

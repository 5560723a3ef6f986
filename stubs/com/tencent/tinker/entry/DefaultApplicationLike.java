// Stand-in for Tinker (com.tencent.tinker.entry.DefaultApplicationLike): the superclass of Bugly's
// TinkerApplicationLike, which Beta.installTinker() loads.
package com.tencent.tinker.entry;

import android.app.Application;
import android.content.Intent;

/**
 * Keeps only the application, unlike Tinker, which also stores every flag, time and intent.
 */
public class DefaultApplicationLike extends ApplicationLike {

    public DefaultApplicationLike(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag,
                                  long applicationStartElapsedTime, long applicationStartMillisTime,
                                  Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime,
                applicationStartMillisTime, tinkerResultIntent);
    }
}

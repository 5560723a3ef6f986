// Stand-in for Tinker (com.tencent.tinker.lib.util.TinkerLog): the log that Bugly's TinkerManager
// writes to, here straight to android.util.Log.
package com.tencent.tinker.lib.util;

import android.util.Log;

public class TinkerLog {

    /**
     * The log implementation type Bugly's TinkerLogger implements; Bugly installs it only together
     * with Tinker's patch runtime, which is not here.
     */
    public interface TinkerLogImp {
    }

    public static void e(String tag, String format, Object... obj) {
        Log.e(tag, obj == null || obj.length == 0 ? format : String.format(format, obj));
    }
}

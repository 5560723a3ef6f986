// Stand-in for RxGalleryFinal (cn.finalteam.rxgalleryfinal.utils.Logger, renamed utils.h).
package cn.finalteam.rxgalleryfinal.utils;

import android.util.Log;

public class h {
    private static final String TAG = "RxGalleryFinal";

    /**
     * i: info log.
     */
    public static void c(String msg) {
        Log.i(TAG, msg);
    }
}

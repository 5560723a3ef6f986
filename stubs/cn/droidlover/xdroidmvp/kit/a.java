// Stand-in for the XDroidMvp library's Kits helpers, under the names the app uses.
package cn.droidlover.xdroidmvp.kit;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class a {

    /**
     * Network helpers.
     */
    public static class f {

        /**
         * Whether a network connection is up.
         */
        public static boolean b(Context context) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (manager == null) {
                return false;
            }
            NetworkInfo info = manager.getActiveNetworkInfo();
            return info != null && info.isConnected();
        }
    }
}

// Stand-in for AndroidPicker (cn.qqtheme.framework.util.ConvertUtils, renamed b.b).
package cn.qqtheme.framework.b;

import android.content.Context;

public class b {
    /**
     * toPx: dp to pixels.
     */
    public static int a(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}

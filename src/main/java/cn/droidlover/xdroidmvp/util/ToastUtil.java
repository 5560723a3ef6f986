/*
 * Shows toasts through one shared static Toast that the show methods reuse or replace. A listener
 * on each toast's view sets the field back to null when the view leaves the window, so a null
 * field means no toast is on screen. init must run first with a Context, because every method
 * builds toasts from it. lastText holds the last text passed to showPersistent, and show uses it
 * to decide whether to replace a visible toast or drop the new text.
 */
package cn.droidlover.xdroidmvp.util;

import android.content.Context;
import android.support.annotation.DimenRes;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

public class ToastUtil {
    private static Toast toast;
    private static Context context;
    private static int yOffset = 0;

    /**
     * The context is stored only while no toast exists, so a call made while a toast is showing
     * keeps the earlier context.
     */
    public static void init(Context context) {
        if (toast == null) {
            ToastUtil.context = context;
        }
    }


    /**
     * Set only by showPersistent; show compares it against one fixed message.
     */
    static String lastText = "";

    /**
     * Empties the field once a toast has gone, so that show makes the next one.
     */
    private static final View.OnAttachStateChangeListener CLEAR_WHEN_GONE = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {

        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            toast = null;
        }
    };

    public static void show(String text) {
        // One fixed text is swapped for another before it is logged and displayed.
        if (text.equals("登录随机数错误"))
            text = "登陆账号已过期,请重新登录";
        // After one particular message was last shown through showPersistent, every call makes a
        // new toast. Otherwise the text appears only if no toast is visible and is dropped if one
        // is, though it is logged either way.
        if (lastText.equals("未搜索到蓝牙...")) {
            showPersistent(text);
            Logger.error("Toast+未搜索到蓝牙", text);
        } else {
            Logger.error("Toast+搜索到蓝牙", text);
            if (toast == null) {
                showPersistent(text);
            }
        }
    }

    public static void showWithOffsetRes(String text, @DimenRes int yOffsetRes) {
        if (toast == null) {
            toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
            toast.getView().addOnAttachStateChangeListener(CLEAR_WHEN_GONE);
            // Records the toast's default vertical offset once per toast, so repeated calls add
            // the dimension to that base instead of adding to an already shifted offset.
            yOffset = toast.getYOffset();
        }
        // A resource id of 0 leaves the current gravity and offset untouched.
        if (yOffsetRes != 0) {
            toast.setGravity(Gravity.BOTTOM, 0, yOffset
                    + context.getResources().getDimensionPixelSize(yOffsetRes));
        }
        toast.setText(text);
        toast.show();

    }

    public static void showPersistent(String text) {
        lastText = text;
        if (toast != null) {
            toast.setText(text);
        }
        // A new toast always replaces the field, so the text is shown even while an earlier toast
        // is still visible.
        toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        toast.getView().addOnAttachStateChangeListener(CLEAR_WHEN_GONE);
        toast.show();
    }

    public static void showLong(String text) {
        if (toast != null) {
            // Any visible toast is cancelled before the long one is built and shown.
            toast.cancel();
        }
        toast = Toast.makeText(context, text, Toast.LENGTH_LONG);
        toast.getView().addOnAttachStateChangeListener(CLEAR_WHEN_GONE);
        toast.show();

    }

    public static void showAtBottom(String text) {
        if (toast == null) {
            toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
            toast.getView().addOnAttachStateChangeListener(CLEAR_WHEN_GONE);
            yOffset = toast.getYOffset();
        }
        toast.setGravity(Gravity.BOTTOM, 0, yOffset);
        toast.setText(text);
        toast.show();

    }


}

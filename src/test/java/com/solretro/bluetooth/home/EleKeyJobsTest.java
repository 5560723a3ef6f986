package com.solretro.bluetooth.home;

import static com.solretro.bluetooth.home.EleKeyRulesTest.newAccount;
import static com.solretro.bluetooth.home.EleKeyRulesTest.pickRecipient;
import static com.solretro.bluetooth.home.EleKeyRulesTest.pickType;
import static com.solretro.bluetooth.home.EleKeyRulesTest.row;
import static com.solretro.bluetooth.home.EleKeyRulesTest.signOut;
import static com.solretro.bluetooth.home.EleKeyRulesTest.weekdays;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.solretro.bluetooth.AppTestBase;
import com.solretro.bluetooth.MainActivity;
import com.solretro.bluetooth.R;
import com.solretro.bluetooth.home.activity.AddBlueSnapActivity;
import com.solretro.bluetooth.home.activity.AddEleKeyActivity;
import com.solretro.bluetooth.home.activity.BlueSnapActivity;
import com.solretro.bluetooth.home.activity.EditBlueSnapActivity;
import com.solretro.bluetooth.home.activity.EleKeyActivity;
import com.solretro.bluetooth.util.PhoneMasker;
import com.solretro.lock.PlainLock;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Electronic keys and temporary passwords of a Bluetooth lock, as its owner and a recipient use them. */
public class EleKeyJobsTest extends AppTestBase {

    @Test
    public void issueACustomKeyToAUserFoundByPhone() {
        signOut(newAccount("13800160301"));
        MainActivity main = withOwnLock("13800160302", "16a000000302");
        EleKeyActivity keys = keyList(main);
        assertEquals(View.VISIBLE, keys.findViewById(R.id.nodate).getVisibility());

        click(keys, R.id.lin_add);
        AddEleKeyActivity add = next(keys, AddEleKeyActivity.class);
        pickType(add, 3);
        weekdays(add, "星期六", "星期日");
        type(add, R.id.et_detail, "周末保洁");
        pickRecipient(add, "13800160301");
        List<String> before = PlainLock.inRange().received();
        click(add, R.id.tv_add);
        waitFor(add::isFinishing);
        assertEquals("新建电子钥匙成功", toast());
        returnTo(keys, add);

        // the list reloads: the new key heads the valid group, waiting for the recipient
        waitFor(() -> keys.findViewById(R.id.recy).getVisibility() == View.VISIBLE);
        View key = row(keys.findViewById(R.id.recy), 1);
        assertEquals("自定义", text(key, R.id.tv_limit));
        assertEquals("周末", text(key, R.id.tv_time));
        assertEquals("等待接收", text(key, R.id.tv_key_status));
        // the lock got the key with its window and weekdays (0x60: Saturday and Sunday), then its code
        List<String> sent = PlainLock.inRange().received();
        sent.removeAll(before);
        assertTrue(sent.toString(), sent.get(0).matches("0240[0-9A-F]{4}[0-9A-F]{16}60F*"));
        assertTrue(sent.toString(), sent.get(1).startsWith("0121" + sent.get(0).substring(4, 8)));
    }

    @Test
    public void temporaryPasswordsOfEachTypeShowTheirCodeAndAreShared() {
        EleKeyRulesTest.loggedOut();
        MainActivity main = withOwnLock("13800160402", "16a000000402");
        BlueSnapActivity snaps = homeButton(main, 1, BlueSnapActivity.class);
        String[] commands = {"031099", "032098", "0330", "034097"};
        EditBlueSnapActivity shown = null;
        String code = null;
        for (int type = 0; type < 4; type++) {
            click(snaps, R.id.lin_add);
            AddBlueSnapActivity add = next(snaps, AddBlueSnapActivity.class);
            type(add, R.id.et_psw_name, "密码" + type);
            pickType(add, type);
            List<String> before = PlainLock.inRange().received();
            click(add, R.id.tv_add);
            waitFor(add::isFinishing);
            assertEquals("添加成功", toast());
            shown = next(add, EditBlueSnapActivity.class);
            returnTo(snaps, add);
            List<String> sent = PlainLock.inRange().received();
            sent.removeAll(before);
            // the lock got the password with its type's prefix, then its slot and digits
            assertTrue(sent.toString(), sent.get(0).startsWith(commands[type]));
            code = text(shown, type == 0 ? R.id.tv_psw2 : type == 3 ? R.id.tv_psw1 : R.id.tv_psw3).replace(" ", "");
            assertTrue(code + " " + sent, sent.get(0).substring(4).startsWith(code));
        }
        click(shown, R.id.img_copy);
        assertEquals("已复制到剪贴板", toast());
        ClipboardManager clipboard = (ClipboardManager) shown.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().endsWith("临时密码：" + code));

        // the newest (custom) one, picked from the list, is deleted after confirming; the lock is told
        row(snaps.findViewById(R.id.recy), 1).performClick();
        EditBlueSnapActivity delete = next(snaps, EditBlueSnapActivity.class);
        List<String> before = PlainLock.inRange().received();
        click(delete, R.id.btn_dele);
        confirmDialog();
        waitFor(delete::isFinishing);
        assertEquals("删除成功", toast());
        List<String> sent = PlainLock.inRange().received();
        sent.removeAll(before);
        assertTrue(sent.toString(), sent.get(0).startsWith("0341"));
        returnTo(snaps, delete);
        // two group rows and the three passwords left
        assertEquals(5, ((RecyclerView) snaps.findViewById(R.id.recy)).getAdapter().getItemCount());
    }

    // ---- steps --------------------------------------------------------------------------------

    /** Opens the key list from the home tab's first function button (电子钥匙). */
    static EleKeyActivity keyList(MainActivity main) {
        return homeButton(main, 0, EleKeyActivity.class);
    }

    static <T extends android.app.Activity> T homeButton(MainActivity main, int position, Class<T> screen) {
        main.onTabSelected(0);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = tab(main, HomeFragment.class).getView().findViewById(R.id.recy_grid);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > position);
        row(grid, position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return next(main, screen);
    }

    /** Pulls the list down past the refresh line and lets go. */
    static void pullToRefresh(View layout) {
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 60; y <= 900; y += 60) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 100, 900, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void confirmDialog() {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}

package com.solretro.bluetooth.home;

import static com.solretro.bluetooth.home.EleKeyRulesTest.newAccount;
import static com.solretro.bluetooth.home.EleKeyRulesTest.pickRecipient;
import static com.solretro.bluetooth.home.EleKeyRulesTest.pickType;
import static com.solretro.bluetooth.home.EleKeyRulesTest.row;
import static com.solretro.bluetooth.home.EleKeyRulesTest.signOut;
import static com.solretro.bluetooth.home.EleKeyRulesTest.weekdays;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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
import com.solretro.bluetooth.admin.AdminFragment;
import com.solretro.bluetooth.admin.activity.DeviceInfoActivity;
import com.solretro.bluetooth.admin.activity.KeyInfoActivity;
import com.solretro.bluetooth.admin.activity.ReceiveEleKeyActivity;
import com.solretro.bluetooth.base.AppInfo;
import com.solretro.bluetooth.home.activity.AddBlueSnapActivity;
import com.solretro.bluetooth.home.activity.AddEleKeyActivity;
import com.solretro.bluetooth.home.activity.BlueSnapActivity;
import com.solretro.bluetooth.home.activity.EditBlueSnapActivity;
import com.solretro.bluetooth.home.activity.EditEleKeyActivity;
import com.solretro.bluetooth.home.activity.EleKeyActivity;
import com.solretro.bluetooth.login.activity.LoginActivity;
import com.solretro.bluetooth.util.PhoneMasker;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solretro.lock.PlainLock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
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
            assertNull("the code screen opens once", shadowOf(add).getNextStartedActivity());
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
        confirm();
        waitFor(delete::isFinishing);
        assertEquals("删除成功", toast());
        List<String> sent = PlainLock.inRange().received();
        sent.removeAll(before);
        assertTrue(sent.toString(), sent.get(0).startsWith("0341"));
        returnTo(snaps, delete);
        // two group rows and the three passwords left
        assertEquals(5, ((RecyclerView) snaps.findViewById(R.id.recy)).getAdapter().getItemCount());
    }

    @Test
    public void keyListShowsValidAndInvalidKeysAndRefreshesOnPull() {
        signOut(newAccount("13800160501"));
        signOut(newAccount("13800160502"));
        MainActivity main = withOwnLock("13800160503", "16a000000503");
        EleKeyActivity issued = keyList(main);
        issue(issued, 2, "13800160501");
        issue(issued, 2, "13800160502");
        // one recipient ignores the key, the other accepts it
        main = switchTo(main, "13800160501");
        ignore(receivedKeys(main), 0);
        main = switchTo(main, "13800160502");
        accept(receivedKeys(main), 0);

        main = switchTo(main, "13800160503");
        EleKeyActivity keys = keyList(main);
        RecyclerView list = keys.findViewById(R.id.recy);
        waitFor(() -> list.getVisibility() == View.VISIBLE);
        assertEquals(Arrays.asList("有效电子钥匙", "当前有效", "无效电子钥匙", "对方拒绝接收"), shown(list));
        assertEquals("限时", text(row(list, 1), R.id.tv_limit));

        // a month later the accepted key has run out: a pull shows it with the invalid ones
        server.passTime(31 * 24 * 3600);
        try {
            SmartRefreshLayout layout = keys.findViewById(R.id.swipeLayout);
            pullToRefresh(layout);
            assertTrue(layout.p());
            waitFor(() -> !layout.p());
            assertEquals(Arrays.asList("有效电子钥匙", "无效电子钥匙", "对方拒绝接收", "已过期"), shown(list));
        } finally {
            server.passTime(-31 * 24 * 3600);
        }
    }

    @Test
    public void editTheRemarkSuspendResumeAndDeleteAKey() {
        signOut(newAccount("13800160601"));
        MainActivity main = withOwnLock("13800160602", "16a000000602");
        issue(keyList(main), 0, "13800160601");
        main = switchTo(main, "13800160601");
        accept(receivedKeys(main), 0);
        main = switchTo(main, "13800160602");
        EleKeyActivity keys = keyList(main);
        RecyclerView list = keys.findViewById(R.id.recy);
        waitFor(() -> list.getVisibility() == View.VISIBLE);

        EditEleKeyActivity edit = openKey(keys);
        click(edit, R.id.btn_mod);
        assertEquals("您未修改备注信息", toast());
        type(edit, R.id.et_detail, "保洁阿姨");
        click(edit, R.id.btn_mod);
        assertEquals("修改电子钥匙成功!", awaitToast());
        click(edit, R.id.title_back_iv);
        returnTo(keys, edit);
        pullToRefresh(keys.findViewById(R.id.swipeLayout));
        waitFor(() -> !((SmartRefreshLayout) keys.findViewById(R.id.swipeLayout)).p());
        edit = openKey(keys);
        assertEquals("保洁阿姨", text(edit, R.id.et_detail));

        // suspended, then resumed: the list reloads each time
        assertEquals("临时停用", text(edit, R.id.btn_stop));
        click(edit, R.id.btn_stop);
        waitFor(edit::isFinishing);
        assertEquals("停用电子钥匙成功!", toast());
        returnTo(keys, edit);
        waitFor(() -> "暂停使用".equals(shown(list).get(1)));
        edit = openKey(keys);
        assertEquals("重新启用", text(edit, R.id.btn_stop));
        click(edit, R.id.btn_stop);
        waitFor(edit::isFinishing);
        assertEquals("启用电子钥匙成功!", toast());
        returnTo(keys, edit);
        waitFor(() -> "当前有效".equals(shown(list).get(1)));

        // deleted after confirming: the lock is told, then the server
        edit = openKey(keys);
        List<String> before = PlainLock.inRange().received();
        click(edit, R.id.btn_dele);
        confirm();
        EditEleKeyActivity deleting = edit;
        waitFor(() -> { // the lock was let go at the log-out: the app finds it again
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return deleting.isFinishing();
        });
        assertEquals("删除电子钥匙成功!", toast());
        List<String> sent = PlainLock.inRange().received();
        sent.removeAll(before);
        assertTrue(sent.toString(), sent.stream().anyMatch(c -> c.startsWith("0211" + issuedKey)));
        returnTo(keys, edit);
        assertEquals(Arrays.asList("有效电子钥匙", "无效电子钥匙"), shown(list));
        pullToRefresh(keys.findViewById(R.id.swipeLayout));
        waitFor(() -> keys.findViewById(R.id.nodate).getVisibility() == View.VISIBLE);
    }

    @Test
    public void receivedKeysAreAcceptedIgnoredClearedAndLookedAfter() {
        MainActivity main = twoKeysIssuedTo("13800160701", "13800160702", "16a000000702");

        // accepted with its button: it is on my home tab
        ReceiveEleKeyActivity received = receivedKeys(main);
        assertEquals("2", text(tab(main, AdminFragment.class).getView(), R.id.tv_ele_num));
        RecyclerView list = received.findViewById(R.id.recy);
        assertEquals("接收", text(row(list, 0), R.id.tv_statue));
        accept(received, 0);
        returnTo(main, received);
        selectTab(main, 0);
        View home = tab(main, HomeFragment.class).getView();
        waitFor(() -> "授权自：".equals(text(home, R.id.tv_txt)));
        assertEquals("限时", text(home, R.id.tv_limit));

        // the other ignored from its screen, then the list cleared
        received = receivedKeys(main);
        list = received.findViewById(R.id.recy);
        assertEquals("已接受", text(row(list, 0), R.id.tv_statue));
        ignore(received, 1);
        assertEquals("已接受", text(row(list, 0), R.id.tv_statue));
        assertEquals("已忽略", text(row(list, 1), R.id.tv_statue));
        click(received, R.id.lin_clear);
        confirm();
        assertEquals("清除成功", awaitToast());
        assertEquals(View.VISIBLE, received.findViewById(R.id.lin_nodate).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the next frame is drawn
        assertEquals(0, list.getChildCount());
        click(received, R.id.lin_clear);
        assertEquals("列表为空", toast());
        click(received, R.id.title_back_iv);
        returnTo(main, received);

        // the accepted key on the device tab: its term, a new remark, then deleted
        selectTab(main, 1);
        RecyclerView devices = tab(main, AdminFragment.class).getView().findViewById(R.id.recy);
        row(devices, 0).findViewById(R.id.item_lin).performClick();
        DeviceInfoActivity info = next(main, DeviceInfoActivity.class);
        String[] term = text(info, R.id.tv_limit_time).split(" 至 ");
        assertTrue(Arrays.toString(term), term.length == 2 && !term[0].equals(term[1]));
        type(info, R.id.et_lock_pos, "三楼储物间");
        click(info, R.id.btn_mod);
        assertEquals("修改成功", awaitToast());
        assertTrue(info.findViewById(R.id.et_lock_pos).isEnabled()); // it can be edited again
        click(info, R.id.delete);
        confirm();
        waitFor(info::isFinishing);
        assertEquals("删除成功", toast());
        returnTo(main, info);
        assertEquals(0, devices.getAdapter().getItemCount());
    }

    @Test
    public void afterAnIgnoreEachRowStillOpensItsOwnKey() {
        MainActivity main = twoKeysIssuedTo("13800160801", "13800160802", "16a000000802");

        // the timed key ignored, the permanent one below it opens
        ReceiveEleKeyActivity received = receivedKeys(main);
        ignore(received, 0);
        row(received.findViewById(R.id.recy), 1).findViewById(R.id.lin).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        KeyInfoActivity info = next(received, KeyInfoActivity.class);
        assertEquals(View.GONE, info.findViewById(R.id.rel_limit_time).getVisibility());
    }

    // ---- steps --------------------------------------------------------------------------------

    /** The lock code of the key issue() made last. */
    static String issuedKey;

    /** Issues a key of the type (rows down the type wheel from 永久) to the user found by phone. */
    static void issue(EleKeyActivity keys, int typeRows, String mobile) {
        click(keys, R.id.lin_add);
        AddEleKeyActivity add = next(keys, AddEleKeyActivity.class);
        if (typeRows > 0) {
            pickType(add, typeRows);
        }
        pickRecipient(add, mobile);
        List<String> before = PlainLock.inRange().received();
        click(add, R.id.tv_add);
        waitFor(add::isFinishing);
        assertEquals("新建电子钥匙成功", toast());
        returnTo(keys, add);
        List<String> sent = PlainLock.inRange().received();
        sent.removeAll(before);
        issuedKey = sent.get(0).substring(4, 8);
    }

    /** The user, logged in, has a timed and then a permanent key from the owner of the lock. */
    static MainActivity twoKeysIssuedTo(String user, String owner, String lock) {
        signOut(newAccount(user));
        MainActivity main = withOwnLock(owner, lock);
        EleKeyActivity issuer = keyList(main);
        issue(issuer, 2, user);
        issue(issuer, 0, user);
        return switchTo(main, user);
    }

    /** Logs out and in with another account, once its main screen has loaded and its toasts gone. */
    static MainActivity switchTo(MainActivity main, String mobile) {
        LoginActivity login = logOutToLogin(main);
        destroyFinished(); // the system lets the finished screens go meanwhile
        MainActivity next = logIn(login, mobile, "secret12");
        waitFor(() -> AppInfo.getIntence().getAppDate() != null);
        toast();
        return next;
    }

    /** Opens the keys I received from the device tab's top row. */
    static ReceiveEleKeyActivity receivedKeys(MainActivity main) {
        waitFor(() -> AppInfo.getIntence().getAppDate() != null);
        selectTab(main, 1);
        tab(main, AdminFragment.class).getView().findViewById(R.id.rel_top).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return next(main, ReceiveEleKeyActivity.class);
    }

    /** Accepts the received key at the row with its button; the screen closes. */
    static void accept(ReceiveEleKeyActivity received, int position) {
        row(received.findViewById(R.id.recy), position).findViewById(R.id.tv_statue).performClick();
        waitFor(received::isFinishing);
        assertEquals("接收成功", toast());
    }

    /** Opens the received key at the row and ignores it there, confirming. */
    static void ignore(ReceiveEleKeyActivity received, int position) {
        row(received.findViewById(R.id.recy), position).findViewById(R.id.lin).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        KeyInfoActivity info = next(received, KeyInfoActivity.class);
        click(info, R.id.btn_ignore);
        confirm();
        waitFor(info::isFinishing);
        assertEquals("忽略成功", toast());
        returnTo(received, info);
    }

    /** Opens the first valid key of the list. */
    static EditEleKeyActivity openKey(EleKeyActivity keys) {
        row(keys.findViewById(R.id.recy), 1).findViewById(R.id.item_rela).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return next(keys, EditEleKeyActivity.class);
    }

    /** What the key list shows, row by row: the group titles and each key's status. */
    static List<String> shown(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            TextView title = row.findViewById(R.id.level0_left);
            rows.add(title != null ? title.getText().toString() : text(row, R.id.tv_key_status));
        }
        return rows;
    }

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
        T opened = next(main, screen);
        waitFor(() -> opened.findViewById(R.id.loadingDataLayout).getVisibility() != View.VISIBLE);
        return opened;
    }

    /** Pulls the list down past the refresh line and lets go. */
    public static void pullToRefresh(View layout) {
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 60; y <= 900; y += 60) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 100, 900, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}

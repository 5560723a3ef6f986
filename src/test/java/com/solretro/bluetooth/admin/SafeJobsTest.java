/*
 * End-to-end tests of the safe screens reached from the home tab. Each test signs up its own phone
 * number, adds one safe through addSafe (kind 0 opens the fixed-password screen, kind 1 the
 * dynamic one), and then works through the screens. Each step waits for the opened screen to
 * finish or load before checking texts, clipboard contents, sent intents, toasts and the latest
 * dialog. Results are checked on both tabs, and after a new login where the server must hold them.
 * The package-level helpers comeBackTo and shown rebuild the main screen's lifecycle and read
 * visible text for other tests in the package.
 */
package com.solretro.bluetooth.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import androidx.test.platform.app.InstrumentationRegistry;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solretro.bluetooth.AppTestBase;
import com.solretro.bluetooth.MainActivity;
import com.solretro.bluetooth.R;
import com.solretro.bluetooth.admin.activity.DeviceDetailActivity;
import com.solretro.bluetooth.base.AppInfo;
import com.solretro.bluetooth.home.HomeFragment;
import com.solretro.bluetooth.home.activity.AddDongtaiActivity;
import com.solretro.bluetooth.home.activity.AddLinshiActivity;
import com.solretro.bluetooth.home.activity.MoreActivity;
import com.solretro.bluetooth.home.activity.PasswordDetailActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Safe jobs: add a safe, get its passwords, view, share and delete them, delete the safe. */
public class SafeJobsTest extends AppTestBase {

    @Test
    public void addFingerprintSafeThenRenameAndMoveIt() {
        MainActivity main = signUp("13800001501", "secret12");

        // Adds a kind-0 safe named 书房保险箱, located in 书房, with password 123456.
        addSafe(main, 0, "书房保险箱", "书房", "123456");

        // The new safe's name must appear on both the home tab and the device tab.
        assertTrue(shown(tab(main, HomeFragment.class).getView()).contains("书房保险箱"));
        assertTrue(shown(tab(main, AdminFragment.class).getView()).contains("书房保险箱"));

        // saved from its settings: both tabs, and the server (seen after a new login), keep it
        main.onTabSelected(0);
        // The home tab's settings link opens the detail screen for the current safe.
        tab(main, HomeFragment.class).getView().findViewById(R.id.tv_setting).performClick();
        DeviceDetailActivity detail = next(main, DeviceDetailActivity.class);
        type(detail, R.id.et_device_name, "胡桃木柜");
        type(detail, R.id.et_device_pos, "一楼客厅");
        type(detail, R.id.et_device_password, "77553311");
        click(detail, R.id.btn_save);
        // Saving finishes the screen only after the save completes, so the test waits for that
        // before returning.
        waitFor(detail::isFinishing);
        returnTo(main, detail);
        List<String> home = shown(tab(main, HomeFragment.class).getView());
        // The list of shown texts is the failure message, so a failed check prints what the tab
        // actually showed.
        assertTrue(home.toString(), home.contains("胡桃木柜") && home.contains("一楼客厅"));
        // Logging out and back in drops the cached data, so the next checks read what the server
        // stored.
        main = logIn(logOutToLogin(main), "13800001501", "secret12");
        waitFor(() -> AppInfo.getIntence().getAppDate() != null); // the home tab has loaded
        main.onTabSelected(1);
        shadowOf(Looper.getMainLooper()).idle();
        List<String> deviceTab = shown(tab(main, AdminFragment.class).getView());
        // The device tab wraps the position in parentheses, "(一楼客厅)", where the home tab shows it
        // bare.
        assertTrue(deviceTab.toString(), deviceTab.contains("胡桃木柜") && deviceTab.contains("(一楼客厅)"));
    }

    @Test
    public void staticPasswordIsShownCopiedAndShared() {
        MainActivity main = signUp("13800001502", "secret12");
        addSafe(main, 0, "卧室保险箱", "卧室", "123456");
        main.onTabSelected(0);

        // For a kind-0 safe, the add button opens AddLinshiActivity.
        tab(main, HomeFragment.class).getView().findViewById(R.id.tv_add_new).performClick();
        AddLinshiActivity linshi = next(main, AddLinshiActivity.class);
        // The password arrives asynchronously, so the test waits until its text is non-empty.
        waitFor(() -> !text(linshi, R.id.tv_l_psw).isEmpty());
        // The password is shown in space-separated groups. With the spaces removed it must be
        // exactly eight digits.
        String pwd = text(linshi, R.id.tv_l_psw).replace(" ", "");
        assertTrue(pwd, pwd.matches("\\d{8}"));
        // The account's first password gets number 0000 0001.
        assertEquals("编号 0000 0001", text(linshi, R.id.tv_l_id));

        // Clears any older toast, so the next toast() reads the copy message.
        toast();
        click(linshi, R.id.img_copy);
        assertEquals("已复制到剪贴板", toast());
        ClipboardManager clipboard = (ClipboardManager) linshi.getSystemService(Context.CLIPBOARD_SERVICE);
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        // The copied text joins the safe's name, its position and the password into one sentence.
        assertEquals("我的保险箱名字：卧室保险箱，位置：卧室，临时密码" + pwd + "，*临时密码仅可以打开保险箱一次*", copied);

        click(linshi, R.id.msg_share);
        // getNextStartedActivity removes the intent from the queue, so later checks do not see it
        // again.
        Intent sms = shadowOf(linshi).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        // The SMS body is the same text that was copied.
        assertEquals(copied, sms.getStringExtra("sms_body"));

        // no WeChat app on this device: the app says so
        click(linshi, R.id.wx_share);
        assertEquals("您还未安装微信客户端", toast());

        // the safe's password history lists it, and is cleared for good
        tab(main, HomeFragment.class).getView().findViewById(R.id.tv_more).performClick();
        MoreActivity history = next(main, MoreActivity.class);
        // The history loads asynchronously. The loading layout hiding marks the end of the load.
        waitFor(() -> history.findViewById(R.id.loadingDataLayout).getVisibility() != View.VISIBLE);
        RecyclerView rows = history.findViewById(R.id.recy);
        assertEquals(1, rows.getAdapter().getItemCount());
        // BaseQuickAdapter reports EMPTY_VIEW for position 0 when it shows its empty placeholder,
        // so a different type proves a real row.
        assertNotEquals(BaseQuickAdapter.EMPTY_VIEW, rows.getAdapter().getItemViewType(0));
        click(history, R.id.lin_clear);
        confirm();
        waitFor(() -> history.findViewById(R.id.loadingDataLayout).getVisibility() != View.VISIBLE);
        assertEquals(BaseQuickAdapter.EMPTY_VIEW, rows.getAdapter().getItemViewType(0));
        // A new MoreActivity built from the same intent reloads from the server, proving the clear
        // was stored and not only drawn.
        MoreActivity reopened = Robolectric.buildActivity(MoreActivity.class, history.getIntent()).setup().get();
        assertEquals("没有更多数据了", awaitToast());
        assertEquals(BaseQuickAdapter.EMPTY_VIEW, ((RecyclerView) reopened.findViewById(R.id.recy)).getAdapter().getItemViewType(0));
    }

    @Test
    public void dynamicPasswordWithGeneratedNameOpensInDetail() {
        MainActivity main = signUp("13800001503", "secret12");
        addSafe(main, 1, "客厅保险箱", "客厅", "123456");
        main.onTabSelected(0);

        // For a kind-1 safe, the same button opens AddDongtaiActivity.
        tab(main, HomeFragment.class).getView().findViewById(R.id.tv_add_new).performClick();
        AddDongtaiActivity add = next(main, AddDongtaiActivity.class);
        // The name field starts empty. Its hint holds the name the app generates, and that name is
        // used when nothing is typed.
        String name = ((TextView) add.findViewById(R.id.et_admin_psw)).getHint().toString();
        // The validity is built as "start 至 end" from the two default times, the same form the
        // detail screen shows.
        String validity = text(add, R.id.tv_start_time) + " 至 " + text(add, R.id.tv_end_time);
        click(add, R.id.tv_add);
        waitFor(add::isFinishing);

        // The detail screen is started from the add screen, not from the main screen.
        PasswordDetailActivity detail = next(add, PasswordDetailActivity.class);
        waitFor(() -> text(detail, R.id.tv_d_psw).length() > 0);
        assertTrue(name.matches("动态密码\\d+"));
        assertEquals(name, text(detail, R.id.tv_dy_name));
        assertTrue(text(detail, R.id.tv_d_psw).replace(" ", "").matches("\\d{8}"));
        assertEquals(validity, text(detail, R.id.tv_date_y_time));
    }

    @Test
    public void dynamicPasswordIsViewedSharedAndDeletedFromHomeList() {
        MainActivity main = signUp("13800001504", "secret12");
        addSafe(main, 1, "车库保险箱", "车库", "123456");
        main.onTabSelected(0);
        tab(main, HomeFragment.class).getView().findViewById(R.id.tv_add_new).performClick();
        AddDongtaiActivity add = next(main, AddDongtaiActivity.class);
        String validity = text(add, R.id.tv_start_time) + " 至 " + text(add, R.id.tv_end_time);
        click(add, R.id.tv_add);
        waitFor(add::isFinishing);
        // back on the main screen, the safe's password list shows the new one
        comeBackTo(main);

        // The home list's first row is the password just added.
        RecyclerView rows = tab(main, HomeFragment.class).getView().findViewById(R.id.recy);
        rows.getChildAt(0).performClick();
        PasswordDetailActivity detail = next(main, PasswordDetailActivity.class);
        waitFor(() -> text(detail, R.id.tv_d_psw).length() > 0);
        String pwd = text(detail, R.id.tv_d_psw).replace(" ", "");
        assertTrue(pwd, pwd.matches("\\d{8}"));
        assertEquals(validity, text(detail, R.id.tv_date_y_time));

        click(detail, R.id.msg_share);
        String body = shadowOf(detail).getNextStartedActivity().getStringExtra("sms_body");
        // Only the prefix up to the link label is compared. The text after 网址： is not checked.
        assertTrue(body, body.startsWith("我的保险箱名字：车库保险箱，位置：车库，当前动态密码" + pwd + "，动态密码网址："));

        click(detail, R.id.tv_delete);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(detail::isFinishing);
        assertEquals("动态密码删除成功！", toast());
        returnTo(main, detail);
        // With no passwords left, the home tab shows its "请先添加密码" prompt.
        assertTrue(shown(tab(main, HomeFragment.class).getView()).contains("请先添加密码"));
    }

    @Test
    public void deleteSafeAfterConfirmingRemovesItFromBothTabs() {
        MainActivity main = signUp("13800001505", "secret12");
        addSafe(main, 0, "阁楼保险箱", "阁楼", "123456");
        main.onTabSelected(0);

        tab(main, HomeFragment.class).getView().findViewById(R.id.tv_setting).performClick();
        DeviceDetailActivity detail = next(main, DeviceDetailActivity.class);
        // Deleting the safe asks first, and only the dialog's positive button sends the delete.
        click(detail, R.id.btn_dele);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(detail::isFinishing);
        returnTo(main, detail);

        assertFalse(shown(tab(main, HomeFragment.class).getView()).contains("阁楼保险箱"));
        main.onTabSelected(1);
        // Runs the device tab's posted refresh before its texts are read.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> deviceTab = shown(tab(main, AdminFragment.class).getView());
        assertFalse(deviceTab.contains("阁楼保险箱"));
    }

    /** The user comes back to the main screen from the screens opened over it. */
    static void comeBackTo(MainActivity main) {
        // Replays pause, stop, restart, start and resume in the platform's order, so code the main
        // screen runs on returning can refresh its lists. idle() then runs what those callbacks
        // posted.
        Instrumentation system = InstrumentationRegistry.getInstrumentation();
        system.callActivityOnPause(main);
        system.callActivityOnStop(main);
        system.callActivityOnRestart(main);
        system.callActivityOnStart(main);
        system.callActivityOnResume(main);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the text views under the root that are shown. */
    static List<String> shown(View root) {
        // collect gathers every TextView under root, including edit fields, whose typed text then
        // counts as shown.
        List<TextView> views = new ArrayList<>();
        collect(root, TextView.class, views);
        List<String> out = new ArrayList<>();
        for (TextView v : views) {
            // isShown is false when the view or any ancestor is not VISIBLE or when the view is
            // not attached, so texts on hidden tabs or hidden panels are skipped. Empty texts that
            // are shown are kept.
            if (v.isShown()) {
                out.add(v.getText().toString());
            }
        }
        return out;
    }
}

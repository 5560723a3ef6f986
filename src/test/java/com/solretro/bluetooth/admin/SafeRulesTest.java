/*
 * Drives the app's safe screens with a freshly signed-up account and checks the rules behind them:
 * field checks when adding or editing a safe, the validity window of a dynamic password, and how
 * an expired one is handled. Each test moves from the main tabs to an add or detail screen through
 * the inherited helpers, types and clicks, then compares the toast text, a view's visibility or
 * the shown text. The expiry test shifts the test server's clock and undoes the shift in a finally
 * block.
 */
package com.solretro.bluetooth.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.solretro.bluetooth.AppTestBase;
import com.solretro.bluetooth.MainActivity;
import com.solretro.bluetooth.R;
import com.solretro.bluetooth.admin.activity.AddDeviceActivity;
import com.solretro.bluetooth.admin.activity.DeviceDetailActivity;
import com.solretro.bluetooth.admin.activity.DeviceTypesActicivy;
import com.solretro.bluetooth.home.HomeFragment;
import com.solretro.bluetooth.home.activity.AddDongtaiActivity;
import com.solretro.bluetooth.home.activity.PasswordDetailActivity;

import org.junit.Test;

/** The rules the safe jobs rest on: input checks, the validity period, an expired password. */
public class SafeRulesTest extends AppTestBase {

    @Test
    public void addSafeChecksNameLocationAndAdminPasswordLength() {
        MainActivity main = signUp("13800001511", "secret12");
        // The tab is switched only once the main screen's loading overlay is hidden.
        waitFor(() -> main.findViewById(R.id.loadingDataLayout).getVisibility() != View.VISIBLE);
        main.onTabSelected(1);
        tab(main, AdminFragment.class).getView().findViewById(R.id.tv_add_new).performClick();
        AddDeviceActivity add = next(main, AddDeviceActivity.class);
        click(add, R.id.lin_change_lock_type);
        DeviceTypesActicivy types = next(add, DeviceTypesActicivy.class);
        click(types, R.id.lin_face);
        returnTo(add, types);
        // Reads and drops any toast left from picking the lock type, so the later assertions see
        // only the messages the add button raises.
        toast();

        type(add, R.id.et_admin_psw, "1");
        // With one character typed the add button stays disabled. Once five are typed it is
        // enabled, but the length check on click still refuses 5, and later 9, as outside 6 to 8.
        assertFalse(add.findViewById(R.id.tv_add).isEnabled());
        type(add, R.id.et_admin_psw, "12345");
        // A name of one space is refused as empty, the same as no text.
        type(add, R.id.et_device_name, " ");
        // The checks run in order: name, then location, then password length. Each step fixes the
        // field the last toast named, so the next check is reached.
        click(add, R.id.tv_add);
        assertEquals("设备名称不能为空！", toast());
        type(add, R.id.et_device_name, "保险箱");
        type(add, R.id.et_device_pos, "");
        click(add, R.id.tv_add);
        assertEquals("设备位置不能为空", toast());
        type(add, R.id.et_device_pos, "家");
        click(add, R.id.tv_add);
        assertEquals("管理员密码有误，请输入6-8位管理员密码！", toast());
        type(add, R.id.et_admin_psw, "123456789");
        click(add, R.id.tv_add);
        assertEquals("管理员密码有误，请输入6-8位管理员密码！", toast());
        // Every refused add leaves the screen open.
        assertFalse(add.isFinishing());
    }

    @Test
    public void editSafeChecksNameAndLocationAndNeedsAdminPassword() {
        MainActivity main = signUp("13800001512", "secret12");
        addSafe(main, 0, "书柜保险箱", "书房", "123456");
        main.onTabSelected(0);
        tab(main, HomeFragment.class).getView().findViewById(R.id.tv_setting).performClick();
        DeviceDetailActivity detail = next(main, DeviceDetailActivity.class);

        // saving is offered only once an admin password is typed
        assertEquals(View.GONE, detail.findViewById(R.id.btn_save).getVisibility());
        // Any non-empty text in the admin password field shows the save button. Clearing it at the
        // end hides the button again.
        type(detail, R.id.et_device_password, "654321");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_save).getVisibility());
        type(detail, R.id.et_device_name, "");
        type(detail, R.id.et_device_pos, "书房");
        click(detail, R.id.btn_save);
        assertEquals("设备名称不能为空", toast());
        type(detail, R.id.et_device_name, "书柜保险箱");
        type(detail, R.id.et_device_pos, "");
        click(detail, R.id.btn_save);
        assertEquals("设备位置不能为空", toast());
        type(detail, R.id.et_device_password, "");
        assertEquals(View.GONE, detail.findViewById(R.id.btn_save).getVisibility());
    }

    @Test
    public void homeListShowsTheSelectedSafesKindOfPassword() {
        MainActivity main = signUp("13800001515", "secret12");
        addSafe(main, 0, "一号保险箱", "一楼", "123456");
        addSafe(main, 1, "二号保险箱", "二楼", "123456");
        main.onTabSelected(0);
        View home = tab(main, HomeFragment.class).getView();
        ((ViewPager) home.findViewById(R.id.viewPager)).setCurrentItem(1);
        home.findViewById(R.id.tv_add_new).performClick();
        AddDongtaiActivity add = next(main, AddDongtaiActivity.class);
        type(add, R.id.et_admin_psw, "访客");
        click(add, R.id.tv_add);
        waitFor(add::isFinishing);

        // After returning to the main screen, the home list must show the 访客 kind typed for the
        // selected safe.
        SafeJobsTest.comeBackTo(main);
        assertTrue(SafeJobsTest.shown(home.findViewById(R.id.recy)).contains("访客"));
    }

    @Test
    public void dynamicPasswordEndBeforeStartIsRefused() {
        MainActivity main = signUp("13800001513", "secret12");
        addSafe(main, 1, "衣柜保险箱", "卧室", "123456");
        main.onTabSelected(0);
        tab(main, HomeFragment.class).getView().findViewById(R.id.tv_add_new).performClick();
        AddDongtaiActivity add = next(main, AddDongtaiActivity.class);
        // Drops the toast the screen raised on opening.
        toast();

        // a start a year on moves the end along with it
        click(add, R.id.lin_start_time);
        pickOnWheel(0, 1);
        String start = text(add, R.id.tv_start_time);
        // Moving the start past the old end pulls the end along, so both show the same date.
        assertEquals(start, text(add, R.id.tv_end_time));
        // an end a year before that is refused, and the end stays
        click(add, R.id.lin_end_time);
        pickOnWheel(0, -1);
        assertEquals("结束日期设置错误！开始日期必须比结束日期更早", toast());
        assertEquals(start, text(add, R.id.tv_end_time));
    }

    @Test
    public void expiredDynamicPasswordShowsSoAndCannotBeShared() {
        MainActivity main = signUp("13800001514", "secret12");
        addSafe(main, 1, "床头保险箱", "卧室", "123456");
        main.onTabSelected(0);
        tab(main, HomeFragment.class).getView().findViewById(R.id.tv_add_new).performClick();
        AddDongtaiActivity add = next(main, AddDongtaiActivity.class);
        // Adds a password with the screen's default window.
        click(add, R.id.tv_add);
        waitFor(add::isFinishing);
        toast();
        // its five minutes pass before the detail asks the server (5009)
        server.passTime(600);
        try {
            PasswordDetailActivity detail = next(add, PasswordDetailActivity.class);
            // The password text arrives only after the server replies, so the test waits until it
            // is non-empty.
            waitFor(() -> text(detail, R.id.tv_d_psw).length() > 0);
            assertEquals("密码已过期", text(detail, R.id.tv_d_psw));

            // Each of the three ways out, WeChat, SMS and the clipboard, refuses with its own
            // message.
            click(detail, R.id.wx_share);
            assertEquals("动态密码已过期，无法微信分享", toast());
            click(detail, R.id.msg_share);
            assertEquals("动态密码已过期，无法短信分享", toast());
            click(detail, R.id.img_copy);
            assertEquals("动态密码已过期，无法复制到剪贴板", toast());
        } finally {
            // Undoes the shift even when an assertion fails, so later tests run on the unshifted
            // clock.
            server.passTime(-600);
        }
    }
}

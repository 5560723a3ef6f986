/*
 * Drives the app's account flows end to end under Robolectric, and every test creates its own
 * account under a distinct phone number. Tests chain screens by expecting which activity each one
 * starts next, type into and click views by id, and judge outcomes by toasts, view text and
 * whether a screen is finishing. Server answers arrive asynchronously, so the tests wait on a
 * finishing screen, a started activity or an SMS code recorded by the test server before reading
 * results. The back helper at the end sends a full key press and then drains the main looper.
 */
package com.solretro.bluetooth.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.solretro.bluetooth.AppTestBase;
import com.solretro.bluetooth.MainActivity;
import com.solretro.bluetooth.R;
import com.solretro.bluetooth.login.activity.FindPwdPhoneActivity;
import com.solretro.bluetooth.login.activity.FindpwdActivity;
import com.solretro.bluetooth.login.activity.LoginActivity;
import com.solretro.bluetooth.login.activity.RegisterActivity;
import com.solretro.bluetooth.login.activity.RegisterPhoneActivity;
import com.solretro.bluetooth.user.activity.whole.WholePatternCheckingActivity;
import com.solretro.bluetooth.user.activity.whole.WholePatternSettingActivity;
import com.solretro.bluetooth.widget.MaiViewPager;

import org.junit.Before;
import org.junit.Test;

/** Account jobs: start, log in, register, reset the password, the main screen, log out, WeChat. */
public class AccountJobsTest extends AppTestBase {

    @Before
    public void newInstall() {
        // Each test starts from a fresh install, so no session, gesture password or account
        // carries over from an earlier test.
        freshInstall();
    }

    @Test
    public void startWithSavedSessionAndGesturePassword() {
        MainActivity main = signUp("13800000011", "secret12");
        // the saved session skips the form
        LoginActivity login = open(LoginActivity.class);
        // A login screen that is already finishing right after it opens is how the test sees the
        // skip; next then expects the main screen as the activity it started.
        assertTrue(login.isFinishing());
        main = next(login, MainActivity.class);

        // Tab index 2 is the one holding the gesture row clicked below.
        selectTab(main, 2);
        click(main, R.id.lin_gesture);
        WholePatternSettingActivity setting = next(main, WholePatternSettingActivity.class);
        // The same pattern is drawn twice before the success toast is expected: once to enter it,
        // once to confirm it.
        drawPattern(setting, 0, 1, 2, 5);
        drawPattern(setting, 0, 1, 2, 5);
        assertEquals("手势密码设置成功", toast());

        // with a gesture password the start asks for it; a wrong one first, then the right one
        login = open(LoginActivity.class);
        WholePatternCheckingActivity check = next(login, WholePatternCheckingActivity.class);
        drawPattern(check, 0, 3, 6, 7);
        // One miss leaves four tries in the message, so five misses in a row use up every try, as
        // the loop below does.
        assertEquals("密码错误，还可以再输入4次", text(check, R.id.text_msg));
        drawPattern(check, 0, 1, 2, 5);
        next(check, MainActivity.class);

        // wrong patterns until the tries run out end in the login form, and the session is gone
        check = next(open(LoginActivity.class), WholePatternCheckingActivity.class);
        for (int i = 0; i < 5; i++) {
            drawPattern(check, 0, 3, 6, 7);
        }
        // After the last miss the checking screen starts a login screen that stays open, and a
        // later start shows the form as well, so the saved session was dropped.
        assertFalse(next(check, LoginActivity.class).isFinishing());
        assertFalse(open(LoginActivity.class).isFinishing());
    }

    @Test
    public void logInWithPhoneAndPassword() {
        // Logging out first leaves an account whose password the test knows.
        LoginActivity login = logOutToLogin(signUp("13800000021", "secret12"));
        View button = login.findViewById(R.id.btn_login);
        type(login, R.id.et_login_name, "13800000021");
        // The eleven digits come back spaced 3-4-4, which makes the field 13 characters long.
        assertEquals("138 0000 0021", text(login, R.id.et_login_name));
        // With the password empty the button stays disabled; any non-empty password enables it,
        // since length is only checked on click.
        assertFalse(button.isEnabled());
        type(login, R.id.et_login_password, "secret13");
        assertTrue(button.isEnabled());
        click(login, R.id.btn_login);
        // Server answers are read with awaitToast, while messages already shown are read with
        // toast.
        assertEquals("密码错误", awaitToast());

        type(login, R.id.et_login_password, "secret12");
        click(login, R.id.btn_login);
        // Login completes asynchronously, so the test waits for the screen to finish before it
        // reads the success toast.
        waitFor(login::isFinishing);
        assertEquals("登录成功", toast());
        next(login, MainActivity.class);
    }

    @Test
    public void register() {
        MainActivity main = signUp("13800000031", "secret12");
        selectTab(main, 2);
        // The My tab shows the account's phone in the same spaced form.
        assertEquals("138 0000 0031", text(main, R.id.tv_mobile_num));

        // the same phone again gets the code's answer and stays on the phone screen
        LoginActivity login = logOutToLogin(main);
        click(login, R.id.tv_reg);
        RegisterPhoneActivity phone = next(login, RegisterPhoneActivity.class);
        type(phone, R.id.et_register_name, "13800000031");
        click(phone, R.id.btn_reg);
        assertEquals("该手机号已注册", awaitToast());
        assertFalse(phone.isFinishing());
        // getNextStartedActivity returning null shows that the rejected phone started no next
        // registration screen.
        assertEquals(null, shadowOf(phone).getNextStartedActivity());
    }

    @Test
    public void resetForgottenPassword() {
        LoginActivity login = logOutToLogin(signUp("13800000041", "secret12"));
        click(login, R.id.tv_findpwd);
        FindPwdPhoneActivity phone = next(login, FindPwdPhoneActivity.class);
        type(phone, R.id.et_find_name, "13800000041");
        click(phone, R.id.btn_find);
        // peekNextStartedActivity leaves the intent queued, so next can still take it once the
        // asynchronous phone check has started the reset screen.
        waitFor(() -> shadowOf(phone).peekNextStartedActivity() != null);
        FindpwdActivity reset = next(phone, FindpwdActivity.class);
        // The SMS code is sent asynchronously, and the test reads it from the test server instead
        // of assuming a value.
        waitFor(() -> server.lastSmsCode("13800000041") != null);
        type(reset, R.id.et_register_code, server.lastSmsCode("13800000041"));
        type(reset, R.id.et_register_password, "newpass34");
        click(reset, R.id.btn_reg);
        waitFor(reset::isFinishing);
        assertEquals("设置新密码成功", toast());

        login = next(reset, LoginActivity.class);
        type(login, R.id.et_login_name, "13800000041");
        // After the reset the old password must fail and the new one must succeed.
        type(login, R.id.et_login_password, "secret12");
        click(login, R.id.btn_login);
        assertEquals("密码错误", awaitToast());
        type(login, R.id.et_login_password, "newpass34");
        click(login, R.id.btn_login);
        waitFor(login::isFinishing);
        next(login, MainActivity.class);
    }

    @Test
    public void mainScreenTabsAndBackTwiceToLeave() {
        MainActivity main = signUp("13800000051", "secret12");
        MaiViewPager pager = main.findViewById(R.id.viewpager);
        // Tab 0 is shown first; each tab sets its own title and moves the pager to the same index.
        assertEquals("智能控制", text(main, R.id.title_tv));
        selectTab(main, 1);
        assertEquals("设备管理", text(main, R.id.title_tv));
        assertEquals(1, pager.getCurrentItem());
        selectTab(main, 2);
        assertEquals("我的", text(main, R.id.title_tv));
        assertEquals(2, pager.getCurrentItem());
        selectTab(main, 0);
        assertEquals("智能控制", text(main, R.id.title_tv));
        assertEquals(0, pager.getCurrentItem());

        // The first back press only warns with a toast and keeps the screen; the second press
        // finishes it.
        back(main);
        assertEquals("再按一次退出程序", toast());
        assertFalse(main.isFinishing());
        back(main);
        assertTrue(main.isFinishing());
    }

    @Test
    public void logOutFromMyTab() {
        MainActivity main = signUp("13800000061", "secret12");
        LoginActivity login = logOutToLogin(main);
        // Logging out finishes the main screen and leaves an open login form in its place.
        assertTrue(main.isFinishing());
        assertFalse(login.isFinishing());
        // the next start shows the form too
        assertFalse(open(LoginActivity.class).isFinishing());
    }

    @Test
    public void weChatLogIn() {
        installWeChat();

        // an identity no account is bound to yet leads to registration, which binds it
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.lin_wx_login);
        // Result code 0 is the WeChat SDK's success code, so the identity is passed on as
        // authorised.
        weChatResponds(login, "wx-identity-71", 0);
        assertEquals("未绑定手机号，注册完成自动绑定微信", awaitToast());
        RegisterPhoneActivity phone = next(login, RegisterPhoneActivity.class);
        // Registering from this flow binds the identity to the new account, which the second
        // WeChat login below depends on.
        MainActivity main = register(phone, "13800000071", "secret12");

        // the bound identity logs in
        login = logOutToLogin(main);
        click(login, R.id.lin_wx_login);
        weChatResponds(login, "wx-identity-71", 0);
        waitFor(login::isFinishing);
        assertEquals("登录成功", toast());
        next(login, MainActivity.class);
    }

    /** Presses the back key. */
    private static void back(Activity screen) {
        // Both halves of the key press are sent because the platform handles back on key up after
        // a matching down; idling the main looper then runs whatever the press posted before the
        // caller asserts.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }
}

/*
 * Checks the input rules and server error answers behind login, registration, password reset and
 * WeChat sign-in, with a fresh install per test. Local checks on length, leading digit and
 * characters are expected as immediate toasts, while answers from the test server are awaited.
 * Several steps also confirm that a rejected input starts no next screen or leaves the screen
 * open. Two helpers share the password checks and the route to the reset screen between tests, and
 * a third creates a logged-out account with the password the WeChat test later types.
 */
package com.solretro.bluetooth.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.solretro.bluetooth.AppTestBase;
import com.solretro.bluetooth.MainActivity;
import com.solretro.bluetooth.R;
import com.solretro.bluetooth.login.activity.FindPwdPhoneActivity;
import com.solretro.bluetooth.login.activity.FindpwdActivity;
import com.solretro.bluetooth.login.activity.LoginActivity;
import com.solretro.bluetooth.login.activity.RegisterActivity;
import com.solretro.bluetooth.login.activity.RegisterPhoneActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The input checks and server answers the account jobs rest on. */
public class AccountRulesTest extends AppTestBase {

    /**
     * Both messages are expected from more than one screen, so they are kept once here.
     */
    private static final String MESSAGE_PHONE = "手机号有误，请输入11位正确手机号";
    private static final String MESSAGE_PASSWORD = "密码有误，请输入6~16位数字或密码";

    @Before
    public void newInstall() {
        freshInstall();
    }

    @Test
    public void loginFormChecks() {
        LoginActivity login = open(LoginActivity.class);
        View button = login.findViewById(R.id.btn_login);
        // the phone spaces itself 3-4-4 while it is typed, the cursor staying behind the last digit
        EditText phone = login.findViewById(R.id.et_login_name);
        for (char c : "13800000081".toCharArray()) {
            // Inserting one character at a time at the cursor makes the formatting run after every
            // digit, as real typing would.
            phone.getText().insert(phone.getSelectionEnd(), String.valueOf(c));
        }
        assertEquals("138 0000 0081", phone.getText().toString());
        // Eleven digits plus two inserted spaces give 13 characters, and the cursor must end after
        // the last digit rather than before a space.
        assertEquals(13, phone.getSelectionEnd());
        assertFalse(button.isEnabled());

        type(login, R.id.et_login_password, "12345");
        // A five-character password already enables the button, so the length rule only shows on
        // click.
        assertTrue(button.isEnabled());
        click(login, R.id.btn_login);
        assertEquals(MESSAGE_PASSWORD, toast());
        // Seventeen characters is one past the upper limit, just as five is one below the lower.
        type(login, R.id.et_login_password, "12345678901234567");
        click(login, R.id.btn_login);
        assertEquals(MESSAGE_PASSWORD, toast());

        // 6 and 16 characters go to the server, which knows no such phone
        type(login, R.id.et_login_password, "123456");
        // Passing the local check at the boundary lengths 6 and 16 is shown by the request
        // reaching the server.
        click(login, R.id.btn_login);
        assertEquals("该手机号未注册", awaitToast());
        type(login, R.id.et_login_password, "1234567890123456");
        click(login, R.id.btn_login);
        assertEquals("该手机号未注册", awaitToast());

        // an emptied phone field disables the button
        click(login, R.id.login_canel);
        assertEquals("", text(login, R.id.et_login_name));
        assertFalse(button.isEnabled());
    }

    @Test
    public void registerChecks() {
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.tv_reg);
        RegisterPhoneActivity phone = next(login, RegisterPhoneActivity.class);
        // Seven digits leave the button disabled.
        type(phone, R.id.et_register_name, "1380000");
        assertFalse(phone.findViewById(R.id.btn_reg).isEnabled());
        type(phone, R.id.et_register_name, "23800000091");
        assertTrue(phone.findViewById(R.id.btn_reg).isEnabled());
        click(phone, R.id.btn_reg);
        // An eleven-digit number enables the button, yet differing from the valid number only in
        // its first digit it is rejected on click.
        assertEquals(MESSAGE_PHONE, toast());
        // The rejected number must not have caused an SMS code to be sent.
        assertNull(server.lastSmsCode("23800000091"));

        type(phone, R.id.et_register_name, "13800000091");
        click(phone, R.id.btn_reg);
        waitFor(() -> shadowOf(phone).peekNextStartedActivity() != null);
        RegisterActivity register = next(phone, RegisterActivity.class);
        // The register screen shows the phone from the previous screen in spaced form.
        assertEquals("138 0000 0091", text(register, R.id.tv_phone));
        waitFor(() -> server.lastSmsCode("13800000091") != null);

        // both fields must hold text before the button works
        type(register, R.id.et_register_password, "secret12");
        assertFalse(register.findViewById(R.id.btn_reg).isEnabled());
        type(register, R.id.et_register_code, "1");
        type(register, R.id.et_register_password, "");
        assertFalse(register.findViewById(R.id.btn_reg).isEnabled());
        // Text in both fields enables the button, so the password rules can now be checked on
        // click.
        checkPassword(register);

        // A code the server did not issue gets the error answer and keeps the screen open.
        type(register, R.id.et_register_code, "1");
        type(register, R.id.et_register_password, "secret12");
        click(register, R.id.btn_reg);
        assertEquals("验证码错误或已过期", awaitToast());
        assertFalse(register.isFinishing());
    }

    @Test
    public void resetChecks() {
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.tv_findpwd);
        FindPwdPhoneActivity phone = next(login, FindPwdPhoneActivity.class);
        type(phone, R.id.et_find_name, "23800000092");
        click(phone, R.id.btn_find);
        assertEquals(MESSAGE_PHONE, toast());
        type(phone, R.id.et_find_name, "13800000092");
        click(phone, R.id.btn_find);
        assertEquals("该手机号未注册", awaitToast());
        // The unregistered phone must start no next screen.
        assertNull(shadowOf(phone).getNextStartedActivity());

        // a registered phone reaches the reset screen, which checks the new password and the code
        signUpAndLogOut("13800000093");
        FindpwdActivity reset = resetScreen(open(FindPwdPhoneActivity.class), "13800000093");
        type(reset, R.id.et_register_code, "1");
        checkPassword(reset);
        type(reset, R.id.et_register_password, "newpass34");
        click(reset, R.id.btn_reg);
        assertEquals("验证码错误或已过期", awaitToast());
        assertFalse(reset.isFinishing());
    }

    @Test
    public void weChatAnswers() {
        installWeChat();
        LoginActivity login = signUpAndLogOut("13800000095");
        // a cancelled authorisation logs nobody in
        click(login, R.id.lin_wx_login);
        // Result code -2 is the WeChat SDK's user-cancel code.
        weChatResponds(login, "wx-identity-95", -2);
        // The cancel must not show even an error toast.
        assertNull(ShadowToast.getLatestToast());
        assertFalse(login.isFinishing());

        // an unbound identity whose user then registers a phone that is already registered: the
        // code's answer (2045) sends the user back to log in, and that login binds the identity
        click(login, R.id.lin_wx_login);
        weChatResponds(login, "wx-identity-95", 0);
        assertEquals("未绑定手机号，注册完成自动绑定微信", awaitToast());
        RegisterPhoneActivity phone = next(login, RegisterPhoneActivity.class);
        type(phone, R.id.et_register_name, "13800000095");
        click(phone, R.id.btn_reg);
        assertEquals("手机号码已注册,直接返回登录已完成绑定", awaitToast());
        // The phone screen finishes itself, returning to the same login screen the test types into
        // next.
        assertTrue(phone.isFinishing());
        type(login, R.id.et_login_name, "13800000095");
        type(login, R.id.et_login_password, "secret12");
        click(login, R.id.btn_login);
        waitFor(login::isFinishing);
        // The login toast is read here without being checked.
        toast();

        // A successful WeChat login after logging out shows that the password login bound the
        // identity.
        login = logOutToLogin(next(login, MainActivity.class));
        click(login, R.id.lin_wx_login);
        weChatResponds(login, "wx-identity-95", 0);
        waitFor(login::isFinishing);
        assertEquals("登录成功", toast());
    }

    /** The password checks of the register and reset screens, in the code's order. */
    private static void checkPassword(Activity screen) {
        // The two lengths sit just outside the 6 to 16 range; the password is the assertion
        // message so a failure names the input.
        for (String password : new String[] {"12345", "12345678901234567"}) {
            type(screen, R.id.et_register_password, password);
            click(screen, R.id.btn_reg);
            assertEquals(password, MESSAGE_PASSWORD, toast());
        }
        // This password is eight characters, inside the range, so only the character rule can
        // reject it, and it is checked after the length rule.
        type(screen, R.id.et_register_password, "密码secret");
        click(screen, R.id.btn_reg);
        assertEquals("密码中不能有中文", toast());
    }

    private static FindpwdActivity resetScreen(FindPwdPhoneActivity phone, String mobile) {
        type(phone, R.id.et_find_name, mobile);
        click(phone, R.id.btn_find);
        // peek rather than get leaves the started intent for next to take once the asynchronous
        // phone check has started the reset screen.
        waitFor(() -> shadowOf(phone).peekNextStartedActivity() != null);
        return next(phone, FindpwdActivity.class);
    }

    private static LoginActivity signUpAndLogOut(String mobile) {
        // The password is fixed because the WeChat test types it to log in again.
        return logOutToLogin(signUp(mobile, "secret12"));
    }
}

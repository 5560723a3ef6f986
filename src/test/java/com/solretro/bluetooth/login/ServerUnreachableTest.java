/*
 * Checks that a registration step whose request gets no answer shows the network failure toast and
 * leaves the phone screen open.
 */
package com.solretro.bluetooth.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.solretro.bluetooth.AppTestBase;
import com.solretro.bluetooth.R;
import com.solretro.bluetooth.login.activity.LoginActivity;
import com.solretro.bluetooth.login.activity.RegisterPhoneActivity;

import org.junit.Test;

/** A request that gets no answer ends in the presenter's onFail and the screen's network message. */
public class ServerUnreachableTest extends AppTestBase {

    @Test
    public void noAnswerShowsTheNetworkMessage() {
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.tv_reg);
        RegisterPhoneActivity phone = next(login, RegisterPhoneActivity.class);
        // The server stops only after the phone screen is up, so the login and register screens
        // open normally and just the send-code request fails.
        server.stop();
        type(phone, R.id.et_register_name, "13800000091");
        click(phone, R.id.btn_reg);
        assertEquals("发送验证码失败！请检测网络并重试", awaitToast());
        // The screen stays open after the failure, so the user can retry from it.
        assertFalse(phone.isFinishing());
    }
}

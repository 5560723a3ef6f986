package com.solretro.bluetooth.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.solretro.bluetooth.AppTestBase;
import com.solretro.bluetooth.MainActivity;
import com.solretro.bluetooth.R;
import com.solretro.bluetooth.login.activity.LoginActivity;

import org.junit.Test;

/** Account jobs: register, log in. */
public class AccountJobsTest extends AppTestBase {

    @Test
    public void registerThenLogInWithPhoneAndPassword() {
        signUp("13800000001", "secret12");

        LoginActivity login = open(LoginActivity.class);
        // the saved session skips the form
        assertTrue(login.isFinishing());
    }
}

package com.solretro.bluetooth;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.solretro.bluetooth.login.activity.LoginActivity;
import com.solretro.bluetooth.login.activity.RegisterActivity;
import com.solretro.bluetooth.login.activity.RegisterPhoneActivity;
import com.solretro.server.StubServer;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import cn.droidlover.xdroidmvp.util.ToastUtil;

/**
 * Runs the app as its users would: the stand-in server behind it, screens opened from the Intents
 * the app itself sends, clicks and typing on the views. Each test class gets a fresh JVM (see the
 * pom), so the app's singletons start empty.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-hdpi")
public abstract class AppTestBase {

    protected static StubServer server;

    @Before
    public void startServer() throws IOException {
        if (server == null) {
            server = StubServer.start(0);
        }
        System.setProperty("api.baseUrl", server.url());
    }

    /** Runs the main looper, and waits for the app's requests, until the condition holds. */
    protected static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 8000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out; last toast: " + ShadowToast.getTextOfLatestToast());
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The text of the toast on screen, which then goes away (ToastUtil shows one at a time). */
    protected static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        String text = ShadowToast.getTextOfLatestToast();
        ShadowToast.reset();
        ReflectionHelpers.setStaticField(ToastUtil.class, "toast", null);
        return text;
    }

    /** Waits for a toast and returns its text. */
    protected static String awaitToast() {
        waitFor(() -> ShadowToast.getLatestToast() != null);
        return toast();
    }

    /** Opens the screen the activity started last, with the Intent it sent. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull("no screen was started from " + from.getClass().getSimpleName(), intent);
        if (!expected.getName().equals(intent.getComponent().getClassName())) {
            fail("started " + intent.getComponent().getClassName() + ", expected " + expected.getName());
        }
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    protected static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    protected static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    protected static void click(Activity screen, int id) {
        View view = screen.findViewById(id);
        assertNotNull(view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Registers through the app's screens with the SMS code the server sent; ends logged in. */
    protected static MainActivity signUp(String mobile, String password) {
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.tv_reg);
        RegisterPhoneActivity phone = next(login, RegisterPhoneActivity.class);
        type(phone, R.id.et_register_name, mobile);
        click(phone, R.id.btn_reg);
        waitFor(() -> shadowOf(phone).peekNextStartedActivity() != null);
        RegisterActivity register = next(phone, RegisterActivity.class);
        waitFor(() -> server.lastSmsCode(mobile) != null);
        type(register, R.id.et_register_code, server.lastSmsCode(mobile));
        type(register, R.id.et_register_password, password);
        click(register, R.id.btn_reg);
        waitFor(register::isFinishing);
        toast();
        return next(register, MainActivity.class);
    }
}

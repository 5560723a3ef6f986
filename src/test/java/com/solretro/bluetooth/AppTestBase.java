package com.solretro.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import androidx.test.platform.app.InstrumentationRegistry;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.github.ihsg.patternlocker.PatternLockerView;
import com.solretro.bluetooth.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import cn.droidlover.xdroidmvp.cache.ObjectCache;
import cn.droidlover.xdroidmvp.cache.SharedPref;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.solretro.bluetooth.admin.AdminFragment;
import com.solretro.bluetooth.admin.activity.AddDeviceActivity;
import com.solretro.bluetooth.admin.activity.DeviceTypesActicivy;
import com.solretro.bluetooth.base.AppInfo;
import com.solretro.bluetooth.home.model.LockListModel;
import com.solretro.bluetooth.login.activity.LoginActivity;
import com.solretro.bluetooth.login.activity.RegisterActivity;
import com.solretro.bluetooth.login.activity.RegisterPhoneActivity;
import com.solretro.server.StubServer;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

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
        // each test gets new preferences: drop the settings store that holds the last test's
        ReflectionHelpers.setStaticField(cn.droidlover.xdroidmvp.cache.SharedPref.class, "instance", null);
        // and no device list of the last test's account
        ReflectionHelpers.setStaticField(com.solretro.bluetooth.base.AppInfo.class, "intence", null);
        // a scan the last test left running ends (its timer went with that test's looper)
        com.clj.fastble.BleManager.getInstance().j();
    }

    /** The stand-in server's state: while a test holds its lock, each request waits for its answer. */
    protected static Object serverState() {
        return ReflectionHelpers.getField(server, "backend");
    }

    /** Whether a request has reached the stand-in server and waits there for its answer. */
    protected static boolean requestWaits() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().equals("stub-server") && thread.getState() == Thread.State.BLOCKED) {
                return true;
            }
        }
        return false;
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

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Presses the positive button of the confirmation on screen. */
    protected static void confirm() {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Delivers the result a finished screen set to the screen that started it, as the system does. */
    protected static void returnTo(Activity parent, Activity child) {
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The fragment of the given type that the main screen holds (its tabs). */
    protected static <T extends Fragment> T tab(MainActivity main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no tab " + type.getSimpleName());
    }

    /**
     * Adds a fingerprint (type 0) or face (type 1) safe from the device tab's add button: device
     * type screen, then name, location and admin password. Ends back on the main screen.
     */
    protected static void addSafe(MainActivity main, int type, String name, String location, String adminPwd) {
        try {
            Thread.sleep(500); // the add and type screens ignore a second launch within 500 ms
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        waitFor(() -> main.findViewById(R.id.loadingDataLayout).getVisibility() != View.VISIBLE); // the device list
        main.onTabSelected(1);
        tab(main, AdminFragment.class).getView().findViewById(R.id.tv_add_new).performClick();
        AddDeviceActivity add = next(main, AddDeviceActivity.class);
        click(add, R.id.lin_change_lock_type);
        DeviceTypesActicivy types = next(add, DeviceTypesActicivy.class);
        click(types, type == 0 ? R.id.lin_fingerprint : R.id.lin_face);
        returnTo(add, types);
        type(add, R.id.et_device_name, name);
        type(add, R.id.et_device_pos, location);
        type(add, R.id.et_admin_psw, adminPwd);
        click(add, R.id.tv_add);
        waitFor(add::isFinishing);
        toast(); // the add screen's own prompt about Bluetooth, for its lock search
        returnTo(main, add);
    }

    /**
     * On the picker dialog on screen (the AndroidPicker stand-in), turns wheel n (0 = year) by the
     * given steps, as a fling that comes to rest would, then confirms with 确定.
     */
    protected static void pickOnWheel(int wheel, int steps) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), NumberPicker.class, wheels);
        NumberPicker w = wheels.get(wheel);
        ReflectionHelpers.callInstanceMethod(w, "setValueInternal",
                ClassParameter.from(int.class, w.getValue() + steps), ClassParameter.from(boolean.class, true));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The views of the given type under root, in layout order. */
    protected static <T extends View> void collect(View root, Class<T> type, List<T> out) {
        if (type.isInstance(root)) {
            out.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                collect(((ViewGroup) root).getChildAt(i), type, out);
            }
        }
    }

    /**
     * Registers mobile and adds the stand-in lock lockId (new, uninitialised) from the device tab
     * as a user does: scan, tap the lock, let it initialise. Ends on the main screen's 设备管理 tab
     * with the lock listed and still connected.
     */
    protected static MainActivity withOwnLock(String mobile, String lockId) {
        MainActivity main = signUp(mobile, "secret12");
        waitFor(() -> AppInfo.getIntence().getAppDate() != null); // the home tab has loaded
        System.setProperty("lock.id", lockId);
        System.setProperty("lock.initialised", "false");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(((BluetoothManager) RuntimeEnvironment.getApplication().getSystemService(Context.BLUETOOTH_SERVICE))
                .getAdapter()).setEnabled(true); // the one the app's Bluetooth library asks
        try {
            Thread.sleep(500); // the add screen ignores a second launch within 500 ms
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        selectTab(main, 1);
        tab(main, AdminFragment.class).getView().findViewById(R.id.tv_add_new).performClick();
        AddDeviceActivity add = next(main, AddDeviceActivity.class);
        RecyclerView found = add.findViewById(R.id.recy);
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the list is laid out
            return found.findViewById(R.id.tv_mac_id) != null;
        });
        found.getChildAt(0).performClick();
        // the app sends the keys 3 s after the server's init reply (its clock runs on here); the
        // screen closes when the lock has its keys, the list it asked for may come later
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            LockListModel.DataBean mine = AppInfo.getIntence().getAppDate();
            return add.isFinishing() && mine != null
                    && mine.getBlueList().stream().anyMatch(l -> lockId.equals(l.getDeviceID()));
        });
        returnTo(main, add);
        assertEquals("初始化成功!", toast());
        return main;
    }

    /** Registers through the app's screens with the SMS code the server sent; ends logged in. */
    protected static MainActivity signUp(String mobile, String password) {
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.tv_reg);
        return register(next(login, RegisterPhoneActivity.class), mobile, password);
    }

    /** The registration steps from the phone screen on; ends logged in. */
    protected static MainActivity register(RegisterPhoneActivity phone, String mobile, String password) {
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

    /** A new install: the app's stores (process-wide singletons) let go of an earlier test's files. */
    protected static void freshInstall() {
        ReflectionHelpers.setStaticField(SharedPref.class, "instance", null);
        ReflectionHelpers.setStaticField(ObjectCache.class, "instance", null);
    }

    /** Taps a tab (0-2) of the main screen's bottom bar. */
    protected static void selectTab(MainActivity main, int position) {
        List<View> tabs = new ArrayList<>();
        collectTabs(main.findViewById(R.id.bottom_navigation_bar), tabs);
        tabs.get(position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void collectTabs(View view, List<View> tabs) {
        if (view.getClass().getName().endsWith("BottomNavigationTab")) {
            tabs.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTabs(((ViewGroup) view).getChildAt(i), tabs);
            }
        }
    }

    /** Logs out from the 我的 tab, confirming; returns the login form it opens. */
    protected static LoginActivity logOutToLogin(MainActivity main) {
        waitFor(() -> AppInfo.getIntence().getAppDate() != null); // the home tab has loaded
        selectTab(main, 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the user reads the screen first
        click(main, R.id.btn_exit);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        return next(main, LoginActivity.class);
    }

    /** Logs in on the login form the app opened; ends on the main screen. */
    protected static MainActivity logIn(LoginActivity login, String mobile, String password) {
        type(login, R.id.et_login_name, mobile);
        type(login, R.id.et_login_password, password);
        click(login, R.id.btn_login);
        waitFor(login::isFinishing);
        return next(login, MainActivity.class);
    }

    /** Draws a pattern through the cells (0-8, row by row) with one finger, then lets the view clear it. */
    protected static void drawPattern(Activity screen, int... cells) {
        PatternLockerView view = screen.findViewById(R.id.pattern_lock_view);
        float unit = Math.min(view.getWidth(), view.getHeight()) / 8f;
        assertTrue("the pattern view has no size", unit > 0);
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i <= cells.length; i++) {
            int cell = cells[Math.min(i, cells.length - 1)];
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == cells.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action,
                    (cell % 3 * 3 + 1) * unit, (cell / 3 * 3 + 1) * unit, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * WeChat (installed) answers the SendAuth request the screen just sent it: it delivers its
     * response to the app's WXEntryActivity as the WeChat app does, with the given code and errCode.
     */
    protected static void weChatResponds(Activity asking, String code, int errCode) {
        destroyFinished(); // the user was in WeChat meanwhile
        Intent request = shadowOf(asking).getNextStartedActivity();
        assertEquals("com.tencent.mm", request.getComponent().getPackageName());
        SendAuth.Req req = new SendAuth.Req();
        req.fromBundle(request.getExtras());
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        resp.errCode = errCode;
        resp.state = req.state;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        String content = "weixin://sendresp?appid=" + asking.getPackageName();
        int version = com.tencent.mm.opensdk.constants.Build.SDK_INT;
        Intent intent = new Intent(asking, WXEntryActivity.class)
                .putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", version)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, version, "com.tencent.mm"));
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get().isFinishing());
    }

    /** WeChat is installed on the phone. */
    protected static void installWeChat() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    /** The screens of the running test that are not destroyed yet. */
    private static final List<Activity> screens = new ArrayList<>();

    @Before
    public void trackScreens() {
        screens.clear();
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                screens.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                screens.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    /** The user leaves the app between tests: no screen of this test stays open for the next. */
    @After
    public void closeScreens() {
        // what the screens posted for later (the main screen's badge update) runs before they go
        try {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        } finally {
            for (Activity screen : new ArrayList<>(screens)) {
                screen.finish();
            }
            destroyFinished();
        }
    }

    /** Destroys the screens that finished, as the system does soon after finish(). */
    protected static void destroyFinished() {
        for (Activity screen : new ArrayList<>(screens)) {
            if (screen.isFinishing()) {
                InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(screen);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}

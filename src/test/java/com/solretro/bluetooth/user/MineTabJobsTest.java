/*
 * Drives the 我的 tab's jobs through the app's own screens under Robolectric, against the server of
 * AppTestBase. Each test signs up its own phone number, opens a screen from the tab or the
 * profile, acts through views, and checks toasts, texts and what the server kept, often after
 * logging out and in again. The helpers at the end tap the tab, open the profile, write small PNG
 * pictures for the album, camera and crop steps, answer the image picker with clip data, and drag
 * NumberPicker wheels in the latest dialog before pressing its positive button. Asynchronous steps
 * are settled by idling the main looper or by waitFor and awaitToast.
 */
package com.solretro.bluetooth.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import com.solretro.bluetooth.AppTestBase;
import com.solretro.bluetooth.MainActivity;
import com.solretro.bluetooth.R;
import com.solretro.bluetooth.login.activity.LoginActivity;
import com.solretro.bluetooth.user.activity.AboutSettingActivity;
import com.solretro.bluetooth.user.activity.AdminPswActivity;
import com.solretro.bluetooth.user.activity.GestureActivity;
import com.solretro.bluetooth.user.activity.ModpwdActivity;
import com.solretro.bluetooth.user.activity.PersonalInfomationActivity;
import com.solretro.bluetooth.user.activity.ProblemFeedbackActivity;
import com.solretro.bluetooth.user.activity.UsageActivity;
import com.solretro.bluetooth.user.activity.UserNickActivity;
import com.solretro.bluetooth.user.activity.whole.WholePatternCheckingActivity;
import com.solretro.bluetooth.user.activity.whole.WholePatternDeleteActivity;
import com.solretro.bluetooth.user.activity.whole.WholePatternSettingActivity;
import com.solretro.bluetooth.widget.SwitchButton;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Jobs of the 我的 tab: profile, password, gesture password, feedback, help, about, share. */
public class MineTabJobsTest extends AppTestBase {

    /** The screens that finished go with the test, as the system destroys them (and their subscriptions). */
    @After
    public void endFinishedScreens() {
        destroyFinished();
    }

    @Test
    public void editProfile() throws IOException {
        MainActivity main = signUp("13800001901", "secret12");
        PersonalInfomationActivity profile = openProfile(main);

        click(profile, R.id.lin_name);
        UserNickActivity nick = next(profile, UserNickActivity.class);
        type(nick, R.id.et_device_password, "小明");
        click(nick, R.id.btn_save);
        // Saving goes through the server, so the test waits until the nickname screen finishes
        // before handing control back to the profile.
        waitFor(nick::isFinishing);
        returnTo(profile, nick);
        assertEquals("小明", text(profile, R.id.tv_name));

        click(profile, R.id.lin_male);
        // One row later on the first wheel selects its second entry, which the profile then shows
        // as female.
        spin(wheels().get(0), 1);
        pick();
        assertEquals("女", text(profile, R.id.tv_male));

        click(profile, R.id.lin_birthday);
        // The year is read before spinning so the expected prefix is the current year minus the
        // thirty rows dragged back.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        spin(wheels().get(0), -30);
        pick();
        // The actual text is the failure message, so a wrong birthday shows what was picked.
        assertTrue(text(profile, R.id.tv_birthday), text(profile, R.id.tv_birthday).startsWith((year - 30) + "/"));
        // Kept to compare with what the profile shows after a new login.
        String birthday = text(profile, R.id.tv_birthday);

        click(profile, R.id.lin_add);
        // The address picker may not be on screen right after the click, so this waits until the
        // latest dialog is an AlertDialog holding three wheels before reading them.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && wheels().size() == 3);
        List<NumberPicker> address = wheels();
        spin(address.get(0), 2); // 北京 -> 浙江
        spin(address.get(1), 1); // 杭州 -> 宁波
        pick();
        assertEquals("浙江 宁波", text(profile, R.id.tv_add));

        // Granting both permissions up front lets the photo chooser start its intents without a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE);
        click(profile, R.id.img_head);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.Layout_pick_photo).performClick();
        // The click's work is posted to the main looper; idling it makes the started picker intent
        // available to read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent picker = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // The picker answers with a file Uri of a PNG written to the cache, as a gallery app
        // would.
        shadowOf(profile).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image(profile, "head.png"))));
        assertEquals("上传成功", awaitToast());
        // The album upload's picture address, kept to show that the camera upload replaces it.
        String fromAlbum = com.solretro.bluetooth.login.LoginContext.getInstance().getUserInfo().getHeadPic();

        // or from the camera: its photo is cropped square, then uploaded
        click(profile, R.id.img_head);
        popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.Layout_take_photo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent camera = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera writes into the Uri the app passes as EXTRA_OUTPUT, so the test writes a
        // picture there before reporting success.
        write(profile, camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        shadowOf(profile).receiveResult(camera, Activity.RESULT_OK, null);
        // A successful camera result makes the app start a crop request for the photo.
        Intent crop = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop input must be readable and non-empty, else a crop app would get nothing to work
        // on.
        assertTrue(profile.getContentResolver().openInputStream(crop.getData()).read() >= 0);
        write(profile, crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        shadowOf(profile).receiveResult(crop, Activity.RESULT_OK, null);
        assertEquals("上传成功", awaitToast());
        // A new address shows that the cropped photo was uploaded and replaced the album one.
        assertNotEquals(fromAlbum, com.solretro.bluetooth.login.LoginContext.getInstance().getUserInfo().getHeadPic());

        // the 我的 tab shows the new nickname; a new login shows what the server kept
        View mine = mine(main);
        assertEquals("小明", text(mine, R.id.tv_nickname));
        // The tab shows the number grouped three, four, four.
        assertEquals("138 0000 1901", text(mine, R.id.tv_mobile_num));
        // After logging out and in, the values come from the server rather than from the screens
        // that set them.
        main = logIn(logOutToLogin(main), "13800001901", "secret12");
        assertEquals("小明", text(mine(main), R.id.tv_nickname));
        profile = openProfile(main);
        assertEquals("女", text(profile, R.id.tv_male));
        assertEquals(birthday, text(profile, R.id.tv_birthday));
        assertEquals("浙江 宁波", text(profile, R.id.tv_add));
        // The head picture now points into the server's files path.
        assertTrue(com.solretro.bluetooth.login.LoginContext.getInstance().getUserInfo().getHeadPic().startsWith(server.url() + "files/"));
    }

    @Test
    public void changePasswordThenLogInWithIt() {
        MainActivity main = signUp("13800001902", "secret12");
        PersonalInfomationActivity profile = openProfile(main);
        click(profile, R.id.lin_mod_pwd);
        ModpwdActivity modpwd = next(profile, ModpwdActivity.class);
        type(modpwd, R.id.et_old_psw, "secret12");
        type(modpwd, R.id.et_new_psw, "newpass34");
        type(modpwd, R.id.et_admin_psw, "newpass34");
        click(modpwd, R.id.tv_add);
        assertEquals("修改成功", awaitToast());
        // A successful change closes the password screen.
        assertTrue(modpwd.isFinishing());

        LoginActivity login = logOutToLogin(main);
        type(login, R.id.et_login_name, "13800001902");
        type(login, R.id.et_login_password, "secret12");
        click(login, R.id.btn_login);
        // The old password is refused after the change, before logging in with the new one.
        assertEquals("密码错误", awaitToast());
        logIn(login, "13800001902", "newpass34");
    }

    @Test
    public void gesturePassword() {
        MainActivity main = signUp("13800001903", "secret12");
        View mine = mine(main);

        // set: drawn twice
        mine.findViewById(R.id.lin_gesture).performClick();
        WholePatternSettingActivity setting = next(main, WholePatternSettingActivity.class);
        drawPattern(setting, 0, 1, 2, 5);
        // The first drawing is only stored; the screen asks for the same pattern again.
        assertEquals("请再次绘制解锁图案", text(setting, R.id.text_msg));
        drawPattern(setting, 0, 1, 2, 5);
        assertEquals("手势密码设置成功", toast());
        assertTrue(setting.isFinishing());

        // the tab now opens the settings, with the switch on
        mine.findViewById(R.id.lin_gesture).performClick();
        // Once a pattern is stored, the same tab entry opens the gesture settings instead of the
        // setting screen.
        GestureActivity gesture = next(main, GestureActivity.class);
        assertTrue(((SwitchButton) gesture.findViewById(R.id.sw_check)).isChecked());

        // change: the old one first, then the new one twice
        click(gesture, R.id.tv_repare);
        WholePatternCheckingActivity checking = next(gesture, WholePatternCheckingActivity.class);
        drawPattern(checking, 0, 3, 6, 7);
        // One wrong old pattern leaves four more attempts, as the message counts.
        assertEquals("密码错误，还可以再输入4次", text(checking, R.id.text_msg));
        drawPattern(checking, 0, 1, 2, 5);
        // The right old pattern leads on to drawing a new one.
        setting = next(checking, WholePatternSettingActivity.class);
        drawPattern(setting, 2, 4, 6, 7, 8);
        drawPattern(setting, 2, 4, 6, 7, 8);
        assertEquals("手势密码设置成功", toast());

        // delete with the right pattern
        mine(main).findViewById(R.id.lin_gesture).performClick();
        gesture = next(main, GestureActivity.class);
        click(gesture, R.id.tv_delete);
        WholePatternDeleteActivity delete = next(gesture, WholePatternDeleteActivity.class);
        drawPattern(delete, 2, 4, 6, 7, 8);
        assertEquals("手势密码删除成功", toast());
        assertTrue(delete.isFinishing());

        // set again, turn it off with the switch, forgetting the pattern: the account password
        mine = mine(main);
        mine.findViewById(R.id.lin_gesture).performClick();
        setting = next(main, WholePatternSettingActivity.class);
        drawPattern(setting, 1, 4, 7, 8);
        drawPattern(setting, 1, 4, 7, 8);
        // The success toast is read and dropped so later toast checks see only newer ones.
        toast();
        mine.findViewById(R.id.lin_gesture).performClick();
        gesture = next(main, GestureActivity.class);
        // Turning the switch off opens the delete screen; idling lets that start be recorded.
        gesture.findViewById(R.id.sw_check).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        delete = next(gesture, WholePatternDeleteActivity.class);
        // Forgetting the pattern leads to the account password screen instead.
        click(delete, R.id.tv_pattern);
        AdminPswActivity admin = next(delete, AdminPswActivity.class);
        type(admin, R.id.et_device_password, "wrong123");
        click(admin, R.id.btn_save);
        assertEquals("密码错误", awaitToast());
        type(admin, R.id.et_device_password, "secret12");
        click(admin, R.id.btn_save);
        // The password check goes to the server, so the test waits for the screen to finish before
        // returning its result.
        waitFor(admin::isFinishing);
        // Returning to the delete screen makes it delete the pattern and show its success toast.
        returnTo(delete, admin);
        assertEquals("手势密码删除成功", toast());
        // With the pattern gone the delete screen ends, and returning to the gesture settings ends
        // them too.
        returnTo(gesture, delete);
        assertTrue(gesture.isFinishing());

        // nothing stored: the tab offers to set one again
        mine.findViewById(R.id.lin_gesture).performClick();
        // next fails unless the setting screen starts, so nothing is stored any more.
        next(main, WholePatternSettingActivity.class);
    }

    @Test
    public void sendFeedbackWithImages() throws IOException {
        MainActivity main = signUp("13800001904", "secret12");
        mine(main).findViewById(R.id.lin_feed_back).performClick();
        ProblemFeedbackActivity feedback = next(main, ProblemFeedbackActivity.class);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);

        type(feedback, R.id.edit_value, "开锁有时很慢");
        RecyclerView images = feedback.findViewById(R.id.recy);
        // Two pictures fill two cells and the add cell stays, making three items.
        pickImages(feedback, images, image(feedback, "a.png"), image(feedback, "b.png"));
        assertEquals(3, images.getAdapter().getItemCount()); // two pictures and the add button
        // Two more pictures would make four, but the grid holds three pictures at most and then
        // drops the add cell.
        pickImages(feedback, images, image(feedback, "c.png"), image(feedback, "d.png"));
        assertEquals(3, images.getAdapter().getItemCount()); // three pictures, no add button

        click(feedback, R.id.btn_sub);
        assertEquals("提交成功", awaitToast());
        assertTrue(feedback.isFinishing());
        // The server keeps the text first; four entries match the text and the three pictures left
        // in the grid.
        List<String> kept = server.lastFeedback("13800001904");
        assertEquals("开锁有时很慢", kept.get(0));
        assertEquals(4, kept.size());
    }

    @Test
    public void readHelpAndAboutAndShare() {
        MainActivity main = signUp("13800001905", "secret12");
        View mine = mine(main);

        mine.findViewById(R.id.lin_shuoming).performClick();
        UsageActivity usage = next(main, UsageActivity.class);
        assertEquals("使用说明", text(usage, R.id.title_tv));
        // The help screen loads a fixed page in its WebView; the shadow records the last URL
        // loaded.
        assertEquals("https://help.example/index/Introduction",
                shadowOf((WebView) usage.findViewById(R.id.webView)).getLastLoadedUrl());

        mine.findViewById(R.id.lin_about).performClick();
        AboutSettingActivity about = next(main, AboutSettingActivity.class);
        assertEquals("关于我们", text(about, R.id.title_tv));
        assertEquals("1.0.20180809001", text(about, R.id.tv_banben));

        // no WeChat app here: the app says so
        mine.findViewById(R.id.wx_share).performClick();
        // Sharing with no WeChat client installed only shows a toast.
        assertEquals("您还未安装微信客户端", toast());
    }

    @Test
    public void bindWeChatFromProfile() {
        MainActivity main = signUp("13800001906", "secret12");
        // WeChat must count as installed before the profile opens, as the bind row is checked
        // right after opening.
        installWeChat();
        PersonalInfomationActivity profile = openProfile(main);
        assertEquals(View.VISIBLE, profile.findViewById(R.id.lin_bind_wx).getVisibility());
        click(profile, R.id.lin_bind_wx);
        weChatResponds(profile, "wx-auth-1906", 0);
        assertEquals("绑定成功", awaitToast());
        // After binding, the row is hidden.
        assertEquals(View.GONE, profile.findViewById(R.id.lin_bind_wx).getVisibility());

        profile = openProfile(logIn(logOutToLogin(main), "13800001906", "secret12"));
        // It stays hidden after a new login, so the binding was kept by the server.
        assertEquals(View.GONE, profile.findViewById(R.id.lin_bind_wx).getVisibility());
    }

    @Test
    public void inputRulesOfTheMineScreens() {
        MainActivity main = signUp("13800001907", "secret12");
        PersonalInfomationActivity profile = openProfile(main);

        // nickname: saving an untouched, empty field
        click(profile, R.id.lin_name);
        UserNickActivity nick = next(profile, UserNickActivity.class);
        // The save button is enabled even with an empty field, so the empty check happens on the
        // click.
        assertTrue(nick.findViewById(R.id.btn_save).isEnabled());
        click(nick, R.id.btn_save);
        assertEquals("昵称不能为空!", toast());
        assertFalse(nick.isFinishing());

        // password: the screen's checks in order, then the server's
        click(profile, R.id.lin_mod_pwd);
        ModpwdActivity modpwd = next(profile, ModpwdActivity.class);
        // Each row is old password, new password, confirmation and expected toast; the rows follow
        // the screen's checks in order, so each fails exactly one. The last row passes every local
        // check and is refused by the server for the wrong old password.
        String[][] cases = {
                {"", "abc12345", "abc12345", "老密码不能为空"},
                {"secret12", "", "", "新密码不能为空"},
                {"secret12", "abc12345", "abc12346", "两次密码不相同"},
                {"secret12", "secret12", "secret12", "老密码不能与新密码相同"},
                {"secret12", "密码abc123", "密码abc123", "密码中不能有中文"},
                {"wrong999", "abc12345", "abc12345", "原密码错误"},
        };
        // All three fields are typed on every round, so one case's values never carry into the
        // next.
        for (String[] c : cases) {
            type(modpwd, R.id.et_old_psw, c[0]);
            type(modpwd, R.id.et_new_psw, c[1]);
            type(modpwd, R.id.et_admin_psw, c[2]);
            click(modpwd, R.id.tv_add);
            assertEquals(c[3], awaitToast());
        }
        // No case succeeds, so the password screen is still open.
        assertFalse(modpwd.isFinishing());

        // gesture setting: at least four points, and the second drawing must match
        mine(main).findViewById(R.id.lin_gesture).performClick();
        WholePatternSettingActivity setting = next(main, WholePatternSettingActivity.class);
        // Three cells are too few; a pattern needs at least four.
        drawPattern(setting, 0, 1, 2);
        assertEquals("至少连接4个点，请重新绘制", text(setting, R.id.text_msg));
        drawPattern(setting, 0, 1, 2, 5);
        // The second drawing differs from the first in its last cell, so the setting is rejected.
        drawPattern(setting, 0, 1, 2, 4);
        assertEquals("与上次绘制不一致，请重新设置", text(setting, R.id.text_msg));
        assertFalse(setting.isFinishing());

        // feedback: empty text
        mine(main).findViewById(R.id.lin_feed_back).performClick();
        ProblemFeedbackActivity feedback = next(main, ProblemFeedbackActivity.class);
        click(feedback, R.id.btn_sub);
        assertEquals("请输入反馈内容!", toast());
        assertFalse(feedback.isFinishing());
    }

    // ---- steps ----------------------------------------------------------------------------

    /** Taps the 我的 tab and returns its view. */
    private static View mine(MainActivity main) {
        // The 我的 tab sits at index 2.
        selectTab(main, 2);
        // The view of the tab's UserFragment, where the entries the tests click live.
        return tab(main, UserFragment.class).getView();
    }

    private static PersonalInfomationActivity openProfile(MainActivity main) {
        mine(main).findViewById(R.id.lin_head).performClick();
        return next(main, PersonalInfomationActivity.class);
    }

    /**
     * Writes a picture into the screen's cache directory and returns the file, which callers turn
     * into a file Uri for a picker result.
     */
    private static File image(Activity activity, String name) throws IOException {
        File file = new File(activity.getCacheDir(), name);
        try (OutputStream out = new FileOutputStream(file)) {
            picture(out);
        }
        return file;
    }

    /** Writes a small picture to the Uri, as the camera or the crop app given it would. */
    private static void write(Activity activity, Uri uri) throws IOException {
        // The Uri comes from the intent the app started; closing the stream writes the picture out
        // before the result is delivered.
        try (OutputStream out = activity.getContentResolver().openOutputStream(uri)) {
            picture(out);
        }
    }

    private static void picture(OutputStream out) {
        // A 40 by 30 bitmap filled with one opaque colour is enough for the app to decode and
        // upload; PNG is lossless, so the quality of 100 is ignored.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }

    /** Taps the grid's first cell and picks the files in the system picker the app opens. */
    private static void pickImages(Activity screen, RecyclerView grid, File... files) {
        // At least one file is needed, as the first one seeds the clip data below.
        grid.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // A multiple choice comes back as clip data: the first file with an empty label, each
        // further file added as an item.
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(files[0]));
        for (int i = 1; i < files.length; i++) {
            clip.addItem(new ClipData.Item(Uri.fromFile(files[i])));
        }
        Intent result = new Intent();
        result.setClipData(clip);
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, result);
        // Idling lets the result update the grid's adapter before the caller counts its items.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Gathers every NumberPicker in the latest dialog, in the order collect finds them; a dialog
     * must be showing, or getLatestDialog gives nothing to read.
     */
    private static List<NumberPicker> wheels() {
        List<NumberPicker> found = new ArrayList<>();
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class, found);
        return found;
    }

    /** Drags the wheel slowly with a finger: up by rows (to later items), or down if negative. */
    private static void spin(NumberPicker wheel, int rows) {
        float x = wheel.getWidth() / 2f;
        float y = wheel.getHeight() / 2f;
        // The wheel shows three rows, so one row is a third of its height; the sign of rows sets
        // the direction, and zero rows gives no movement at all.
        float row = wheel.getHeight() / 3f * Math.signum(rows);
        // A first move just past the touch slop makes the wheel treat the gesture as a drag rather
        // than a tap.
        float slop = (ViewConfiguration.get(wheel.getContext()).getScaledTouchSlop() + 1) * Math.signum(rows);
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Events spaced 500 ms apart keep the speed low, so lifting the finger causes no fling
        // past the target row.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, x, y - slop, 0));
        int n = Math.abs(rows);
        for (int i = 1; i <= n; i++) {
            // Each move goes one row further: for rows 2 on a 90-pixel wheel, row is 30 and the
            // finger reaches y minus slop minus 30, then minus 60. A negative count flips both row
            // and slop, so the finger moves down.
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 500 + i * 500, MotionEvent.ACTION_MOVE, x, y - slop - i * row, 0));
        }
        // The finger lifts at the last position, and idling lets the wheel settle on that row.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000 + n * 500, MotionEvent.ACTION_UP, x, y - slop - n * row, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses 确定 on the picker on screen. */
    private static void pick() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs the button's listener, which writes the choice into the profile before the
        // caller reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }
}

package com.solretro.bluetooth.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.solretro.bluetooth.AppTestBase;
import com.solretro.bluetooth.MainActivity;
import com.solretro.bluetooth.R;
import com.solretro.bluetooth.base.AppInfo;
import com.solretro.bluetooth.home.activity.AddBlueSnapActivity;
import com.solretro.bluetooth.home.activity.AddEleKeyActivity;
import com.solretro.bluetooth.home.activity.AddUserActivity;
import com.solretro.bluetooth.login.activity.LoginActivity;
import com.solretro.bluetooth.user.UserFragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The rules the key jobs rest on: key types and their terms, weekday periods, refused input. */
public class EleKeyRulesTest extends AppTestBase {

    @Test
    public void keyTypeDecidesTheTermsAskedAndWeekdaysRoundTrip() {
        AddEleKeyActivity add = open(AddEleKeyActivity.class);

        pickType(add, 1);
        assertEquals("单次", text(add, R.id.tv_type));
        assertEquals(View.GONE, add.findViewById(R.id.lin_start).getVisibility());
        assertEquals(View.GONE, add.findViewById(R.id.lin_repeat).getVisibility());
        pickType(add, 1);
        assertEquals("限时", text(add, R.id.tv_type));
        assertEquals(View.VISIBLE, add.findViewById(R.id.lin_end).getVisibility());
        assertEquals(View.GONE, add.findViewById(R.id.lin_repeat).getVisibility());
        pickType(add, 1);
        assertEquals("自定义", text(add, R.id.tv_type));
        assertEquals(View.VISIBLE, add.findViewById(R.id.lin_repeat).getVisibility());

        // no day is chosen yet; the popup opens on the period the key holds
        assertEquals("[]", weekdays(add, "星期一", "星期三"));
        assertEquals("星期一;星期三;", text(add, R.id.tv_repeat));
        assertEquals("[星期一, 星期三]", weekdays(add, "星期二", "星期四", "星期五"));
        assertEquals("工作日", text(add, R.id.tv_repeat));
        assertEquals("[星期一, 星期二, 星期三, 星期四, 星期五]", weekdays(add, "星期六", "星期日"));
        assertEquals("每天", text(add, R.id.tv_repeat));
        assertEquals("[星期一, 星期二, 星期三, 星期四, 星期五, 星期六, 星期日]",
                weekdays(add, "星期一", "星期二", "星期三", "星期四", "星期五"));
        assertEquals("周末", text(add, R.id.tv_repeat));
        assertEquals("[星期六, 星期日]", weekdays(add, "星期六"));
        assertEquals("星期日;", text(add, R.id.tv_repeat));
    }

    @Test
    public void issuingAKeyRefusesNoRecipientBadSearchTwiceTheSameUserAndEndBeforeStart() {
        newAccount("13800160101");
        AddEleKeyActivity add = open(AddEleKeyActivity.class);
        click(add, R.id.tv_add);
        assertEquals("请添加用户", toast());

        AddUserActivity search = searchScreen(add);
        click(search, R.id.btn_search);
        assertEquals("请输入手机号码", toast());
        type(search, R.id.et_mobile, "13800160199");
        click(search, R.id.btn_search);
        assertEquals("用户不存在", awaitToast());
        pickRecipient(add, "13800160101");
        assertEquals(2, ((RecyclerView) add.findViewById(R.id.recy)).getAdapter().getItemCount());
        pickRecipient(add, "13800160101");
        assertEquals("该用户已添加", toast());
        assertEquals(2, ((RecyclerView) add.findViewById(R.id.recy)).getAdapter().getItemCount());

        pickType(add, 2);
        assertEquals("结束时间应该大于起始时间！", endBeforeStart(add));
    }

    @Test
    public void temporaryPasswordRefusesAnEmptyNameAndEndBeforeStart() {
        newAccount("13800160201");
        AddBlueSnapActivity add = open(AddBlueSnapActivity.class);
        click(add, R.id.tv_add);
        assertEquals("密码名称不能为空", toast());
        pickType(add, 2);
        assertEquals("结束时间应该大于起始时间！", endBeforeStart(add));
    }

    /**
     * Moves the start a year ahead (the end follows it), then tries an end a year back; returns
     * the toast, and checks the end stayed where the start put it.
     */
    private static String endBeforeStart(Activity add) {
        String start = text(add, R.id.tv_start_time);
        click(add, R.id.lin_start_time);
        pickOnWheel(0, 1);
        assertTrue(!start.equals(text(add, R.id.tv_start_time)));
        assertEquals(text(add, R.id.tv_start_time), text(add, R.id.tv_end_time));
        click(add, R.id.lin_end_time);
        pickOnWheel(0, -1);
        String refused = toast();
        assertEquals(text(add, R.id.tv_start_time), text(add, R.id.tv_end_time));
        return refused;
    }

    /** Opens the add-user screen from the recipients' last row (the add row). */
    static AddUserActivity searchScreen(AddEleKeyActivity add) {
        RecyclerView recipients = add.findViewById(R.id.recy);
        row(recipients, recipients.getAdapter().getItemCount() - 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return next(add, AddUserActivity.class);
    }

    /** Finds the user by phone on the add-user screen and picks the result for the key. */
    public static void pickRecipient(AddEleKeyActivity add, String mobile) {
        AddUserActivity search = searchScreen(add);
        type(search, R.id.et_mobile, mobile);
        click(search, R.id.btn_search);
        RecyclerView found = search.findViewById(R.id.recy);
        waitFor(() -> found.getAdapter() != null && found.getAdapter().getItemCount() == 1);
        row(found, 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        toast();
        assertTrue(search.isFinishing());
        returnTo(add, search);
    }

    /** The row view at the position, laying the list out first. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Signs up from a logged-out start; a session an earlier test left is ended first. */
    public static MainActivity newAccount(String mobile) {
        loggedOut();
        return signUp(mobile, "secret12");
    }

    /** Ends a session an earlier test left, from the main screen its login skips to. */
    public static void loggedOut() {
        LoginActivity start = open(LoginActivity.class);
        if (start.isFinishing()) {
            signOut(next(start, MainActivity.class));
        }
    }

    /** Logs out from the 我的 tab, confirming the dialog. */
    public static void signOut(MainActivity main) {
        // as a user does, once the main screen has loaded and settled
        waitFor(() -> AppInfo.getIntence().getAppDate() != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tab(main, UserFragment.class).getView().findViewById(R.id.btn_exit).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        next(main, LoginActivity.class);
    }

    // ---- driving the pickers and the weekday popup as a user would ----------------------------

    /** Opens the type picker, turns its wheel down by rows and confirms. */
    static void pickType(Activity screen, int rows) {
        click(screen, R.id.lin_type);
        pickOnWheel(0, rows);
    }

    /**
     * Opens the weekday popup, returns the days it shows ticked, taps the given days and confirms.
     */
    static String weekdays(Activity screen, String... taps) {
        click(screen, R.id.lin_repeat);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView days = popup.getContentView().findViewById(R.id.popu_rec);
        days.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        days.layout(0, 0, 720, days.getMeasuredHeight());
        List<String> ticked = new ArrayList<>();
        for (int i = 0; i < days.getChildCount(); i++) {
            View row = days.getChildAt(i);
            if (((CheckBox) row.findViewById(R.id.item_box_repeat)).isChecked()) {
                ticked.add(((TextView) row.findViewById(R.id.item_tv_repeat)).getText().toString());
            }
        }
        for (String day : taps) {
            for (int i = 0; i < days.getChildCount(); i++) {
                View row = days.getChildAt(i);
                if (day.equals(((TextView) row.findViewById(R.id.item_tv_repeat)).getText().toString())) {
                    row.performClick();
                }
            }
            days.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
            days.layout(0, 0, 720, days.getMeasuredHeight());
        }
        popup.getContentView().findViewById(R.id.btn_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!popup.isShowing());
        return ticked.toString();
    }
}

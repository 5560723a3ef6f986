/*
 * Drives the main screen's device tab and home tab through AppTestBase helpers to check device
 * management end to end. Each test sets up an account with its own lock, adds safes, then acts on
 * the device list through real touch and click events. rows() reads the list as "position name"
 * strings. homeCards() reads the card titles from the AppInfo singleton. Comparing the two shows
 * that one ordering feeds both tabs. Every helper idles the main looper before or after acting, so
 * adapter updates and posted clicks have run before anything is read.
 */
package com.solretro.bluetooth.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import com.solretro.bluetooth.AppTestBase;
import com.solretro.bluetooth.MainActivity;
import com.solretro.bluetooth.R;
import com.solretro.bluetooth.base.AppInfo;
import com.solretro.bluetooth.home.HomeFragment;
import com.solretro.bluetooth.home.activity.MoreSettingActivity;
import com.solretro.bluetooth.login.activity.LoginActivity;
import com.solretro.bluetooth.widget.card.CardInfo;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Device-management jobs: add a Bluetooth lock; order, pin and delete devices. */
public class DeviceJobsTest extends AppTestBase {

    @Test
    public void addBluetoothLockShowsOnBothTabs() {
        MainActivity main = withOwnLock("13800001801", "a1b2c3d40001");

        // The device tab's RecyclerView. With one lock it has exactly one adapter item, laid out
        // as child 0.
        RecyclerView list = tab(main, AdminFragment.class).getView().findViewById(R.id.recy);
        assertEquals(1, list.getAdapter().getItemCount());
        // tv_pos is the one-based position padded to two digits, so the first row reads "01".
        assertEquals("01", text(list.getChildAt(0), R.id.tv_pos));
        assertEquals("a1b2c3d40001", text(list.getChildAt(0), R.id.tv_lock_name));
        assertEquals("智能锁", text(list.getChildAt(0), R.id.tv_from));
        View home = tab(main, HomeFragment.class).getView();
        // The home tab titles the current device by the lock's id, the same text as the row's
        // name.
        assertEquals("a1b2c3d40001", text(home, R.id.titleTextView));
    }

    @Test
    public void deviceListPinDragDeleteKeepsOrder() {
        MainActivity main = withOwnLock("13800001802", "a1b2c3d40002");
        addSafe(main, 0, "指纹箱", "客厅", "123456");
        addSafe(main, 1, "人脸箱", "卧室", "123456");
        RecyclerView list = tab(main, AdminFragment.class).getView().findViewById(R.id.recy);
        // Rows start in the order the devices were added: the lock, then kind 0, then kind 1.
        assertEquals(Arrays.asList("01 a1b2c3d40002", "02 指纹箱", "03 人脸箱"), rows(list));

        // Pins the third row. The expected lists give the full order afterwards, not only the
        // pinned row at the top, and the home cards must match it.
        swipeMenu(list, 2, 0); // 置顶
        assertEquals(Arrays.asList("01 人脸箱", "02 指纹箱", "03 a1b2c3d40002"), rows(list));
        assertEquals(Arrays.asList("人脸箱", "指纹箱", "a1b2c3d40002"), homeCards());
        // Drags row 0 past the middle of row 1, which swaps the top two entries in both the list
        // and the cards.
        drag(list, 0, 1);
        assertEquals(Arrays.asList("01 指纹箱", "02 人脸箱", "03 a1b2c3d40002"), rows(list));
        assertEquals(Arrays.asList("指纹箱", "人脸箱", "a1b2c3d40002"), homeCards());
        // Consumes any earlier toast, so the check after the delete sees the toast the deletion
        // raises.
        toast();
        // Deletes the middle row. The remaining rows are renumbered 01 and 02 with no gap.
        swipeMenu(list, 1, 1); // 删除
        assertEquals("删除成功", awaitToast());
        assertEquals(Arrays.asList("01 指纹箱", "02 a1b2c3d40002"), rows(list));
        assertEquals(Arrays.asList("指纹箱", "a1b2c3d40002"), homeCards());

        // a safe's row opens nothing, the lock's row its settings
        row(list, 0).findViewById(R.id.item_lin).performClick();
        // Nothing was started for the safe's row. peek leaves the queue untouched, so the lock's
        // click below is read fresh.
        assertNull(shadowOf(main).peekNextStartedActivity());
        row(list, 1).findViewById(R.id.item_lin).performClick();
        MoreSettingActivity settings = next(main, MoreSettingActivity.class);
        assertEquals("a1b2c3d40002", settings.getIntent().getStringExtra("deviceId"));

        // back twice leaves the app; the next start logs in again with the saved session and
        // finds the same order
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // A fresh login screen finishes itself at once, because the saved session takes it
        // straight to the main screen.
        LoginActivity login = open(LoginActivity.class);
        assertTrue(login.isFinishing());
        MainActivity again = next(login, MainActivity.class);
        waitFor(() -> AppInfo.getIntence().getAppDate() != null); // the home tab has loaded
        // Tab index 1 is the device tab holding AdminFragment.
        selectTab(again, 1);
        RecyclerView list2 = tab(again, AdminFragment.class).getView().findViewById(R.id.recy);
        // The new list fills asynchronously, so the test waits for both rows before reading them.
        // The order shown must survive the restart, so it comes from the server.
        waitFor(() -> list2.getAdapter() != null && list2.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("01 指纹箱", "02 a1b2c3d40002"), rows(list2));
        assertEquals(Arrays.asList("指纹箱", "a1b2c3d40002"), homeCards());
    }

    private static List<String> rows(RecyclerView list) {
        // Idles one second first, so pending adapter changes and drag or delete animations finish
        // before positions are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        List<String> rows = new ArrayList<>();
        // Every adapter position must have a laid-out holder, or row() fails. Three rows fit on
        // the test screen.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            rows.add(text(row, R.id.tv_pos) + " " + text(row, R.id.tv_lock_name));
        }
        return rows;
    }

    private static List<String> homeCards() {
        List<String> cards = new ArrayList<>();
        // Reads the shared AppInfo card list rather than the home tab's views, so the test checks
        // the model the home tab is drawn from.
        for (CardInfo c : AppInfo.getIntence().getCartList()) {
            cards.add(c.getTitle());
        }
        return cards;
    }

    /** Swipes the row open and taps its menu item (0 置顶, 1 删除). */
    private static void swipeMenu(RecyclerView list, int row, int item) {
        // Each row's item view must be a SwipeMenuLayout for this cast to hold.
        SwipeMenuLayout layout = (SwipeMenuLayout) row(list, row);
        // Opens the right menu with zero duration. computeScroll then applies the finished scroll
        // at once instead of waiting for an animation.
        layout.smoothOpenRightMenu(0);
        layout.computeScroll();
        // The menu items are the children of swipe_right in display order, so item picks one by
        // index.
        View menu = layout.findViewById(R.id.swipe_right);
        ((android.view.ViewGroup) menu).getChildAt(item).performClick();
        // Runs the work the click posted, such as the pin or delete request and the list refresh.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Long-presses a row and drags it onto another, then lets go. */
    private static void drag(RecyclerView list, int from, int to) {
        View a = row(list, from);
        View b = row(list, to);
        // Touches a quarter of the way across the row and at its vertical middle, away from the
        // swipe menu at the right edge.
        float x = a.getWidth() / 4f;
        float y = a.getTop() + a.getHeight() / 2f;
        // The drop point sits past the target's middle, which a drag helper needs before it swaps
        // rows. For a row at top 100 with height 100, moving down gives 175 and moving up gives
        // 125.
        float ty = b.getTop() + b.getHeight() * (to > from ? 0.75f : 0.25f); // past its middle
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Holds the press past the long-press and tap timeouts plus 100 ms, so the long press
        // fires and starts the drag before any move arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + ViewConfiguration.getTapTimeout() + 100));
        // Ten moves, each a tenth of the way, 20 ms apart. For example, i = 5 is halfway, so the
        // helper sees steady motion rather than a jump.
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y + (ty - y) * i / 10, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, ty, 0));
        // Gives the drop 500 ms to settle and report the new order.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so
        // this throws NullPointerException for an off-screen row.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}

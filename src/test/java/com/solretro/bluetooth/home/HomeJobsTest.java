package com.solretro.bluetooth.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.solretro.bluetooth.AppTestBase;
import com.solretro.bluetooth.MainActivity;
import com.solretro.bluetooth.R;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;

import java.time.Duration;
import android.view.MotionEvent;

import com.clj.fastble.BleManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solretro.bluetooth.base.AppInfo;
import com.solretro.bluetooth.widget.card.CardPagerAdapter;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;

/** Home tab jobs: my devices, opening a lock, syncing it, unlock records. */
public class HomeJobsTest extends AppTestBase {

    @After
    public void leaveTheLock() {
        // drops the stand-in connection, so the next test's lock is found by a scan
        BleManager.getInstance().r();
        System.clearProperty("lock.id");
    }

    @Test
    public void homeShowsTheExampleCardThenMyDevicesInSavedOrder() {
        MainActivity main = signUp("13800001402", "secret12");
        // none yet: the example card and the add button
        waitFor(() -> view(main, R.id.btn_add_device).getVisibility() == View.VISIBLE);
        assertEquals("添加设备", shown(main, R.id.btn_add_device));
        assertEquals(1, cards(main).getCount());
        assertEquals("设备的名称", cardText(main, 0, R.id.titleTextView));
        assertEquals("范例信息", cardText(main, 0, R.id.tv_date));

        addSafe(main, 0, "指纹柜", "一楼", "123456");
        addSafe(main, 1, "人脸柜", "二楼", "123456");
        main.onTabSelected(0);
        pull(main);
        waitFor(() -> cards(main).getCount() == 2);

        assertEquals(Arrays.asList("指纹柜", "人脸柜"), cardTitles(main));
        assertEquals("指纹保险箱", cardText(main, 0, R.id.tv_type));
        // the finger safe's panel: its passwords, none yet
        assertEquals("密码记录", shown(main, R.id.tv_more_left));
        assertEquals("请先添加密码", shown(main, R.id.tv_nodate));
        assertEquals("新建密码", shown(main, R.id.tv_add_new));

        // the order saved on the device tab, then a pull
        String finger = AppInfo.getIntence().getList().get(0).getDeviceID();
        String face = AppInfo.getIntence().getList().get(1).getDeviceID();
        AppInfo.getIntence().setDeviceList(Arrays.asList(face, finger));
        pull(main);
        waitFor(() -> cardTitles(main).get(0).equals("人脸柜"));
        assertEquals(Arrays.asList("人脸柜", "指纹柜"), cardTitles(main));
        assertEquals("人脸保险箱", cardText(main, 0, R.id.tv_type));
        assertTrue(view(main, R.id.recy_grid).getVisibility() != View.VISIBLE);
    }

    @Test
    public void openTheDoorFromTheHomeCard() {
        MainActivity main = withOwnLock("13800001403", "a1b2c3d4e501");
        main.onTabSelected(0);
        waitFor(() -> "打开门锁".equals(shown(main, R.id.tv_add_new)));
        // the lock's panel: the grid of its functions
        RecyclerView grid = view(main, R.id.recy_grid);
        assertEquals(8, grid.getAdapter().getItemCount());
        assertEquals("电子钥匙", ((TextView) grid.getChildAt(0).findViewById(R.id.tv_key)).getText().toString());

        tap(main, R.id.tv_add_new);
        assertEquals("正在开门中...", text(main, R.id.id_tv_loading_dialog_text));
        waitFor(() -> "已开锁".equals(cardText(main, 0, R.id.tv_date)));
        // the lock's record of it reaches the server and comes back under my name
        waitFor(() -> shown(main, R.id.tv_more_left).equals("开锁记录(今日已开锁1次)"));
        RecyclerView records = view(main, R.id.recy);
        assertEquals("13800001403", ((TextView) records.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        // three seconds on, the door is shut again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(main.findViewById(R.id.loadingDataLayout).getVisibility() != View.VISIBLE);
        assertFalse("已开锁".equals(cardText(main, 0, R.id.tv_date)));
    }

    @Test
    public void tapTheLockCardToSyncIt() {
        MainActivity main = withOwnLock("13800001404", "a1b2c3d4e502");
        main.onTabSelected(0);
        waitFor(() -> "打开门锁".equals(shown(main, R.id.tv_add_new)));
        assertEquals("同步时间:", cardText(main, 0, R.id.tv_date));

        ((View) cards(main).getCardView(0).getParent()).performClick();
        assertEquals("正在同步...", text(main, R.id.id_tv_loading_dialog_text));
        assertEquals("同步完成", awaitToast());
        waitFor(() -> main.findViewById(R.id.loadingDataLayout).getVisibility() != View.VISIBLE);
        assertEquals("同步时间:刚刚", cardText(main, 0, R.id.tv_date));
        assertEquals("开锁记录(今日暂无开锁记录)", shown(main, R.id.tv_more_left));
    }

    /** Drags the home list down past the refresh trigger, as a finger would. */
    private static void pull(MainActivity main) {
        SmartRefreshLayout layout = view(main, R.id.swipeLayout);
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int y = 120; y <= 500; y += 20) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 500, 0));
        assertTrue(layout.p());
        waitFor(() -> !layout.p());
    }

    /** A view of the home tab (the device tab has views with the same ids). */
    @SuppressWarnings("unchecked")
    private static <T extends View> T view(MainActivity main, int id) {
        return (T) tab(main, HomeFragment.class).getView().findViewById(id);
    }

    private static String shown(MainActivity main, int id) {
        return ((TextView) view(main, id)).getText().toString();
    }

    private static void tap(MainActivity main, int id) {
        view(main, id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static CardPagerAdapter cards(MainActivity main) {
        return (CardPagerAdapter) ((ViewPager) view(main, R.id.viewPager)).getAdapter();
    }

    private static String cardText(MainActivity main, int position, int id) {
        View card = cards(main).getCardView(position);
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    private static java.util.List<String> cardTitles(MainActivity main) {
        java.util.List<String> titles = new java.util.ArrayList<>();
        for (int i = 0; i < cards(main).getCount(); i++) {
            titles.add(cardText(main, i, R.id.titleTextView));
        }
        return titles;
    }
}

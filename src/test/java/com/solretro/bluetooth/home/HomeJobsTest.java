/*
 * Drives the home tab of MainActivity end to end under Robolectric. The tests cover signing up,
 * adding safes, pulling to refresh, opening and syncing a lock from its card, opening from the
 * lock's settings and from a received key, and paging through and swiping away dynamic passwords.
 * Each test builds its state through the app's screens with the AppTestBase helpers, then reads
 * the home fragment's views through the private view, shown, cards and cardText helpers. The
 * lock's side is checked by diffing PlainLock.inRange().received() snapshots taken before and
 * after an action. After each test, leaveTheLock resets the connection, drains the main looper and
 * clears the lock.id property.
 */
package com.solretro.bluetooth.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solretro.bluetooth.AppTestBase;
import com.solretro.bluetooth.MainActivity;
import com.solretro.bluetooth.R;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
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

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import com.solretro.bluetooth.admin.AdminFragment;
import com.solretro.bluetooth.admin.activity.DeviceInfoActivity;
import com.solretro.bluetooth.admin.activity.ReceiveEleKeyActivity;
import com.solretro.bluetooth.home.activity.AddDongtaiActivity;
import com.solretro.bluetooth.home.activity.MoreActivity;
import com.solretro.bluetooth.home.activity.PasswordDetailActivity;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;
import com.solretro.bluetooth.home.activity.MoreSettingActivity;
import com.solretro.lock.PlainLock;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Test;

/** Home tab jobs: my devices, opening a lock, syncing it, unlock records. */
public class HomeJobsTest extends AppTestBase {

    /**
     * Runs after every test, whether it passed or not, so one test's connection and property never
     * reach the next.
     */
    @After
    public void leaveTheLock() {
        // drops the stand-in connection, so the next test's lock is found by a scan
        BleManager.getInstance().r();
        shadowOf(Looper.getMainLooper()).idle(); // while the screens that listen are still there
        // Cleared only after the looper has drained, so any callback that runs during that idle
        // still sees the property.
        System.clearProperty("lock.id");
    }

    /**
     * Walks from an empty account to two safes. With no devices there is exactly one example card
     * with placeholder texts, plus the add button. After two safes are added and the list is
     * pulled, the cards follow the saved device order. Reordering that saved list and pulling
     * again reorders the cards to match.
     */
    @Test
    public void homeShowsTheExampleCardThenMyDevicesInSavedOrder() {
        // The second argument is the account's password; signUp leaves the new account signed in
        // on MainActivity.
        MainActivity main = signUp("13800001402", "secret12");
        // none yet: the example card and the add button
        waitFor(() -> view(main, R.id.btn_add_device).getVisibility() == View.VISIBLE);
        // Read through the HomeFragment view, since the device tab reuses the same ids.
        assertEquals("添加设备", shown(main, R.id.btn_add_device));
        // The example card is the adapter's only page while the account has no devices.
        assertEquals(1, cards(main).getCount());
        assertEquals("设备的名称", cardText(main, 0, R.id.titleTextView));
        assertEquals("范例信息", cardText(main, 0, R.id.tv_date));

        // The second argument picks the safe's kind: as the type texts below show, 0 gives a
        // fingerprint safe and 1 a face safe.
        addSafe(main, 0, "指纹柜", "一楼", "123456");
        addSafe(main, 1, "人脸柜", "二楼", "123456");
        // Back on the home tab before pulling, because pull and the card helpers look only inside
        // HomeFragment's views.
        main.onTabSelected(0);
        pull(main);
        // Polls, because the refresh started by pull fills the pager asynchronously.
        waitFor(() -> cards(main).getCount() == 2);

        assertEquals(Arrays.asList("指纹柜", "人脸柜"), cardTitles(main));
        // Kind 0 given to the first safe shows here as 指纹保险箱.
        assertEquals("指纹保险箱", cardText(main, 0, R.id.tv_type));
        // the finger safe's panel: its passwords, none yet
        assertEquals("密码记录", shown(main, R.id.tv_more_left));
        // A safe's panel lists dynamic passwords instead of lock functions; with none yet it shows
        // this prompt and the new-password action.
        assertEquals("请先添加密码", shown(main, R.id.tv_nodate));
        assertEquals("新建密码", shown(main, R.id.tv_add_new));

        // the order saved on the device tab, then a pull
        String finger = AppInfo.getIntence().getList().get(0).getDeviceID();
        String face = AppInfo.getIntence().getList().get(1).getDeviceID();
        // Saves face then finger, the reverse of the current cards; the cards change only once the
        // next pull reloads them.
        AppInfo.getIntence().setDeviceList(Arrays.asList(face, finger));
        pull(main);
        // Polled on the first title because the pull's reload is asynchronous; the full order is
        // asserted once it has turned.
        waitFor(() -> cardTitles(main).get(0).equals("人脸柜"));
        assertEquals(Arrays.asList("人脸柜", "指纹柜"), cardTitles(main));
        assertEquals("人脸保险箱", cardText(main, 0, R.id.tv_type));
        // A safe's panel has no function grid, unlike a lock's panel, whose grid holds eight items
        // in the next test.
        assertTrue(view(main, R.id.recy_grid).getVisibility() != View.VISIBLE);
    }

    /**
     * Opens the door from the home card. It checks the loading text, the card's 已开锁 state, the
     * day's count of openings after the record has gone through the server, and the card returning
     * to its normal state three seconds later.
     */
    @Test
    public void openTheDoorFromTheHomeCard() {
        // withOwnLock returns an account that already owns the lock with the given id, with
        // MainActivity open on it.
        MainActivity main = withOwnLock("13800001403", "a1b2c3d4e501");
        main.onTabSelected(0);
        // The panel's action reads 打开门锁 only once the lock's card has loaded, so this wait guards
        // every later read.
        waitFor(() -> "打开门锁".equals(shown(main, R.id.tv_add_new)));
        // the lock's panel: the grid of its functions
        RecyclerView grid = view(main, R.id.recy_grid);
        // The lock's eight shortcuts; LockItemsJobsTest's shortcut helper opens them by these
        // positions, 0 being the electronic key.
        assertEquals(8, grid.getAdapter().getItemCount());
        assertEquals("电子钥匙", ((TextView) grid.getChildAt(0).findViewById(R.id.tv_key)).getText().toString());

        tap(main, R.id.tv_add_new);
        // Read straight after the tap, while the opening is still under way.
        assertEquals("正在开门中...", text(main, R.id.id_tv_loading_dialog_text));
        waitFor(() -> "已开锁".equals(cardText(main, 0, R.id.tv_date)));
        // the lock's record of it reaches the server and comes back under my name
        waitFor(() -> shown(main, R.id.tv_more_left).equals("开锁记录(今日已开锁1次)"));
        RecyclerView records = view(main, R.id.recy);
        // The newest record comes first and carries the account's mobile number as its name.
        assertEquals("13800001403", ((TextView) records.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        // three seconds on, the door is shut again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(main.findViewById(R.id.loadingDataLayout).getVisibility() != View.VISIBLE);
        // After the three seconds the card's date text is no longer the opened state.
        assertFalse("已开锁".equals(cardText(main, 0, R.id.tv_date)));
    }

    /**
     * Tapping a lock's card syncs it. The card's time text goes from the bare prefix 同步时间: to
     * 同步时间:刚刚, with a toast and today's empty record count.
     */
    @Test
    public void tapTheLockCardToSyncIt() {
        MainActivity main = withOwnLock("13800001404", "a1b2c3d4e502");
        main.onTabSelected(0);
        waitFor(() -> "打开门锁".equals(shown(main, R.id.tv_add_new)));
        // The prefix alone means the lock has no recorded sync yet.
        assertEquals("同步时间:", cardText(main, 0, R.id.tv_date));

        ((View) cards(main).getCardView(0).getParent()).performClick();
        // Checked before the looper runs further, while the sync dialog is still up.
        assertEquals("正在同步...", text(main, R.id.id_tv_loading_dialog_text));
        assertEquals("同步完成", awaitToast());
        // The loading layout hides only after the sync has finished; the card's text is read after
        // that.
        waitFor(() -> main.findViewById(R.id.loadingDataLayout).getVisibility() != View.VISIBLE);
        assertEquals("同步时间:刚刚", cardText(main, 0, R.id.tv_date));
        assertEquals("开锁记录(今日暂无开锁记录)", shown(main, R.id.tv_more_left));
    }

    /**
     * Opens the lock from its settings screen. It first goes through the two refusals, Bluetooth
     * off and location permission denied, then a real open whose command carries the owner's key.
     * After that it checks the server's records and clears them after confirming.
     */
    @Test
    public void openTheDoorFromTheLockSettingsThenReadAndClearItsRecords() {
        MainActivity main = withOwnLock("13800001405", "a1b2c3d4e505");
        main.onTabSelected(0);
        waitFor(() -> "打开门锁".equals(shown(main, R.id.tv_add_new)));
        // The key of the lock's first entry. The open command must start with 0610 and this key,
        // the type 0 layout asserted in HomeRulesTest.
        String key = AppInfo.getIntence().getAppDate().getBlueList().get(0).getEleInfo().getPwd();
        MoreSettingActivity settings = lockSettings(main);
        // A fresh lock has no openings recorded today.
        assertEquals("今日暂无开锁记录", text(settings, R.id.tv_open_record));
        // the connection has dropped meanwhile, and the add screen is gone
        BleManager.getInstance().r();
        toast();
        destroyFinished();

        // Bluetooth off: the app asks for it
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        click(settings, R.id.btn_open);
        assertEquals("请先打开手机蓝牙", awaitToast());
        assertTrue(settings.findViewById(R.id.loadingDataLayout).getVisibility() != View.VISIBLE);
        // on, but no location permission: the app asks for that
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // Permissions are denied on the application's shadow; the next open then asks for
        // ACCESS_FINE_LOCATION, which the activity shadow records as its last request.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        click(settings, R.id.btn_open);
        assertEquals(Arrays.asList(Manifest.permission.ACCESS_FINE_LOCATION),
                Arrays.asList(shadowOf(settings).getLastRequestedPermission().requestedPermissions));

        // granted: scan, connect and open with my key
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Snapshot of the commands the lock has received so far; subtracting it later leaves only
        // the ones this open sent.
        List<String> before = PlainLock.inRange().received();
        click(settings, R.id.btn_open);
        assertEquals("正在开门中...", text(settings, R.id.id_tv_loading_dialog_text));
        // btn_open is disabled while an open is in progress, so this wait marks that the open has
        // reached the lock.
        waitFor(() -> !settings.findViewById(R.id.btn_open).isEnabled());
        assertEquals("今日已开锁1次", text(settings, R.id.tv_open_record));
        List<String> sent = PlainLock.inRange().received();
        // removeAll drops every string equal to an earlier one, so only commands new to this open
        // remain.
        sent.removeAll(before);
        // startsWith leaves room for anything the command carries after the key; the list itself
        // is the failure message.
        assertTrue(sent.toString(), sent.stream().anyMatch(c -> c.startsWith("0610" + key)));
        // the lock's record goes to the server, then the screen is free again
        waitFor(() -> settings.findViewById(R.id.loadingDataLayout).getVisibility() != View.VISIBLE);
        // Three seconds on the main looper's clock let the settings screen re-enable the button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(settings.findViewById(R.id.btn_open).isEnabled());

        // the records as the server has them, under my name
        click(settings, R.id.rel_open_record);
        // next returns the MoreActivity that the click started from the settings screen.
        MoreActivity records = next(settings, MoreActivity.class);
        waitFor(() -> records.findViewById(R.id.loadingDataLayout).getVisibility() != View.VISIBLE);
        assertEquals("开锁记录(今日已开锁1次)", text(records, R.id.tv_more_left));
        RecyclerView list = records.findViewById(R.id.recy);
        // The record's name is the mobile number of the account that opened.
        assertEquals("13800001405", text(EleKeyRulesTest.row(list, 0), R.id.tv_name));
        // cleared after confirming, on the server too
        click(records, R.id.lin_clear);
        confirm();
        waitFor(() -> records.findViewById(R.id.loadingDataLayout).getVisibility() != View.VISIBLE);
        // After the clear the label falls back to the no-records text.
        assertEquals("今日暂无开锁记录", text(records, R.id.tv_more_left));
        // Row 0 is now the empty view, found by its tv_nodate text view.
        assertNotNull(EleKeyRulesTest.row(list, 0).findViewById(R.id.tv_nodate));
        // A second MoreActivity built from the same intent loads the records again, so an empty
        // list here shows the server cleared them too, not just the screen.
        MoreActivity again = Robolectric.buildActivity(MoreActivity.class, records.getIntent()).setup().get();
        waitFor(() -> again.findViewById(R.id.loadingDataLayout).getVisibility() != View.VISIBLE);
        assertNotNull(EleKeyRulesTest.row(again.findViewById(R.id.recy), 0).findViewById(R.id.tv_nodate));
    }

    /**
     * An owner issues a key to a second account, which accepts it and opens the lock with it. A
     * month later the same key is refused locally with no command sent, and the owner's home tab
     * lists the opening under the second account.
     */
    @Test
    public void openTheDoorWithAReceivedKeyUntilItExpires() {
        // The recipient account must exist before a key can be issued to it; it is signed out so
        // the owner can sign in.
        EleKeyRulesTest.signOut(EleKeyRulesTest.newAccount("13800001406"));
        MainActivity main = withOwnLock("13800001407", "a1b2c3d4e507");
        EleKeyJobsTest.issue(EleKeyJobsTest.keyList(main), 2, "13800001406");
        // issuedKey is a static field that issue sets to the key it created; the open command
        // below must carry it after 0610.
        String key = EleKeyJobsTest.issuedKey;
        // switchTo returns a new MainActivity signed in as the given account, so main is replaced
        // here.
        main = EleKeyJobsTest.switchTo(main, "13800001406");
        ReceiveEleKeyActivity received = EleKeyJobsTest.receivedKeys(main);
        EleKeyJobsTest.accept(received, 0);
        // Brings MainActivity back from the received-keys screen so the device tab lists the
        // accepted key.
        returnTo(main, received);

        DeviceInfoActivity info = keyScreen(main);
        List<String> before = PlainLock.inRange().received();
        click(info, R.id.btn_open);
        assertEquals("正在开门中...", text(info, R.id.id_tv_loading_dialog_text));
        // The disabled button marks that the open has reached the lock.
        waitFor(() -> !info.findViewById(R.id.btn_open).isEnabled());
        List<String> sent = PlainLock.inRange().received();
        sent.removeAll(before);
        assertTrue(sent.toString(), sent.stream().anyMatch(c -> c.startsWith("0610" + key)));
        waitFor(() -> info.findViewById(R.id.loadingDataLayout).getVisibility() != View.VISIBLE);
        click(info, R.id.title_back_iv);
        // Returns to MainActivity so the next part starts on the home screen again.
        returnTo(main, info);

        // a month on, the key has run out: refused without asking the lock
        server.passTime(31 * 24 * 3600);
        // The try guards the clock: the finally moves it back even when an assertion fails, so
        // later tests see normal time.
        try {
            MainActivity mine = main;
            mine.onTabSelected(0);
            // The pull reloads the key with the later server time, so its status reads 已过期.
            pull(mine);
            DeviceInfoActivity expired = keyScreen(mine);
            assertEquals("已过期", text(expired, R.id.tv_status));
            before = PlainLock.inRange().received();
            click(expired, R.id.btn_open);
            // toast() rather than awaitToast(): the refusal is shown at once, without a trip to
            // the lock.
            assertEquals("此钥匙已过期，请联系授权者重新授权", toast());
            // An unchanged received list proves no command was sent.
            assertEquals(before, PlainLock.inRange().received());
        } finally {
            server.passTime(-31 * 24 * 3600);
        }

        // the owner sees my opening among the lock's records
        MainActivity owner = EleKeyJobsTest.switchTo(main, "13800001407");
        owner.onTabSelected(0);
        // Only the owner's account sees this count, and it includes the key holder's opening.
        waitFor(() -> "开锁记录(今日已开锁1次)".equals(shown(owner, R.id.tv_more_left)));
        assertEquals("13800001406", text(((RecyclerView) view(owner, R.id.recy)).getChildAt(0), R.id.tv_name));
    }

    /**
     * Adds 21 dynamic passwords to the face safe and pages through them, twenty to a page. It then
     * swipes the newest aside, deletes it after confirming, and reloads the list to show the
     * server dropped it too.
     */
    @Test
    public void pageThroughASafesDynamicPasswordsAndDeleteOneBySwiping() {
        MainActivity main = signUp("13800001408", "secret12");
        addSafe(main, 1, "人脸柜", "二楼", "123456");
        // Added face first, yet the cards below list the fingerprint safe first, so the card order
        // does not follow the order of adding.
        addSafe(main, 0, "指纹柜", "一楼", "123456");
        main.onTabSelected(0);
        pull(main);
        waitFor(() -> cards(main).getCount() == 2);
        assertEquals(Arrays.asList("指纹柜", "人脸柜"), cardTitles(main));
        // swiped to the face safe
        ((ViewPager) view(main, R.id.viewPager)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        // 21, one more than a page of twenty, so the second page holds exactly one row.
        for (int i = 0; i < 21; i++) {
            try {
                Thread.sleep(500); // the detail screen ignores a second launch within 500 ms
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            tap(main, R.id.tv_add_new);
            AddDongtaiActivity add = next(main, AddDongtaiActivity.class);
            type(add, R.id.et_admin_psw, "密码" + (i + 1));
            click(add, R.id.tv_add);
            // The add screen finishes once the password is saved.
            waitFor(add::isFinishing);
            // its detail screen opens; the user goes back from it
            assertEquals(PasswordDetailActivity.class.getName(),
                    shadowOf(add).getNextStartedActivity().getComponent().getClassName());
        }
        // 更多 shows once the safe has passwords to list.
        assertEquals("更多", shown(main, R.id.tv_more));
        tap(main, R.id.tv_more);
        MoreActivity passwords = next(main, MoreActivity.class);
        waitFor(() -> passwords.findViewById(R.id.loadingDataLayout).getVisibility() != View.VISIBLE);
        RecyclerView list = passwords.findViewById(R.id.recy);
        // the newest first, twenty to a page
        assertEquals(20, list.getAdapter().getItemCount());
        // The newest password, 密码21, is first.
        assertEquals("密码21", text(EleKeyRulesTest.row(list, 0), R.id.tv_lock_id));
        pushUp(passwords);
        // The second page adds the one remaining row, 密码1, at position 20.
        waitFor(() -> list.getAdapter().getItemCount() == 21);
        assertEquals("密码1", text(EleKeyRulesTest.row(list, 20), R.id.tv_lock_id));
        pushUp(passwords);
        // A third push finds nothing more and only shows the toast.
        assertEquals("没有更多数据了", awaitToast());

        // the newest swiped aside and deleted after confirming
        SwipeMenuLayout row = (SwipeMenuLayout) EleKeyRulesTest.row(list, 0);
        // The swipe starts at x 600 and moves left in 20 px steps to 100; each event's time is t +
        // 600 − x, so the moves run from t + 20 to t + 500 ms, a half-second drag.
        long t = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 600, 40, 0));
        for (int x = 580; x >= 100; x -= 20) {
            row.dispatchTouchEvent(MotionEvent.obtain(t, t + 600 - x, MotionEvent.ACTION_MOVE, x, 40, 0));
        }
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 100, 40, 0));
        // One second of looper time lets the menu settle open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(row.isRightMenuOpen());
        ((ViewGroup) row.findViewById(com.yanzhenjie.recyclerview.swipe.R.id.swipe_right)).getChildAt(0).performClick();
        confirm();
        assertEquals("动态密码删除成功！", awaitToast());
        // One fewer row, with 密码20 now the newest.
        assertEquals(20, list.getAdapter().getItemCount());
        assertEquals("密码20", text(EleKeyRulesTest.row(list, 0), R.id.tv_lock_id));
        // gone on the server too
        MoreActivity again = Robolectric.buildActivity(MoreActivity.class, passwords.getIntent()).setup().get();
        waitFor(() -> again.findViewById(R.id.loadingDataLayout).getVisibility() != View.VISIBLE);
        assertEquals("密码20", text(EleKeyRulesTest.row(again.findViewById(R.id.recy), 0), R.id.tv_lock_id));
    }

    /** Opens the received key from its row on the device tab. */
    private static DeviceInfoActivity keyScreen(MainActivity main) {
        // Tab 1 is the device tab, AdminFragment; with a received key its first row opens
        // DeviceInfoActivity.
        selectTab(main, 1);
        RecyclerView devices = tab(main, AdminFragment.class).getView().findViewById(R.id.recy);
        tapRow(devices, 0);
        return next(main, DeviceInfoActivity.class);
    }

    /** Scrolls the list to its end and drags it up past the load-more line. */
    private static void pushUp(MoreActivity screen) {
        // Called with the list already loaded; getItemCount() − 1 is its last row, so the drag
        // below starts at the list's end.
        RecyclerView list = screen.findViewById(R.id.recy);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        View layout = screen.findViewById(R.id.swipeLayout);
        long t = SystemClock.uptimeMillis();
        // All events share time t. The drag goes from y 500 up to 0 in 20 px steps, far enough to
        // pass the load-more line; callers then wait for the new rows or the toast.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 500, 0));
        for (int y = 480; y >= 0; y -= 20) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the lock's settings from its row on the device tab. */
    private static MoreSettingActivity lockSettings(MainActivity main) {
        // Same path as keyScreen; for a lock the account owns, the first row opens
        // MoreSettingActivity instead.
        selectTab(main, 1);
        RecyclerView devices = tab(main, AdminFragment.class).getView().findViewById(R.id.recy);
        tapRow(devices, 0);
        return next(main, MoreSettingActivity.class);
    }

    /** Taps a row of a swipe-menu list on its content, where a finger lands. */
    private static void tapRow(RecyclerView list, int position) {
        // Clicks the first child of swipe_content, the row's own content rather than its menu, so
        // the row's normal action runs.
        ViewGroup content = EleKeyRulesTest.row(list, position).findViewById(com.yanzhenjie.recyclerview.swipe.R.id.swipe_content);
        content.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drags the home list down past the refresh trigger, as a finger would. */
    private static void pull(MainActivity main) {
        SmartRefreshLayout layout = view(main, R.id.swipeLayout);
        // All events use time t. The drag runs from y 100 down to 500 in 20 px steps, 400 px in
        // all.
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int y = 120; y <= 500; y += 20) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 500, 0));
        // Checked true right after the release, then polled until false, so pull returns only
        // after p() has gone from true to false.
        assertTrue(layout.p());
        waitFor(() -> !layout.p());
    }

    /** A view of the home tab (the device tab has views with the same ids). */
    @SuppressWarnings("unchecked")
    private static <T extends View> T view(MainActivity main, int id) {
        // Looks inside HomeFragment's view only. The unchecked cast means a wrong T fails with
        // ClassCastException at the caller.
        return (T) tab(main, HomeFragment.class).getView().findViewById(id);
    }

    private static String shown(MainActivity main, int id) {
        // Throws ClassCastException if the id is not a TextView.
        return ((TextView) view(main, id)).getText().toString();
    }

    private static void tap(MainActivity main, int id) {
        view(main, id).performClick();
        // Idles after the click so the handlers it posts have run before the caller reads
        // anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static CardPagerAdapter cards(MainActivity main) {
        // The pager's adapter is cast to CardPagerAdapter, which getCardView and getCount below
        // rely on.
        return (CardPagerAdapter) ((ViewPager) view(main, R.id.viewPager)).getAdapter();
    }

    private static String cardText(MainActivity main, int position, int id) {
        // getCardView returns the card at a pager position; reading it fails if that page has no
        // view yet.
        View card = cards(main).getCardView(position);
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    private static java.util.List<String> cardTitles(MainActivity main) {
        java.util.List<String> titles = new java.util.ArrayList<>();
        // Reads the adapter's count afresh on each pass; the titles come out in pager order, which
        // is what the order assertions compare.
        for (int i = 0; i < cards(main).getCount(); i++) {
            titles.add(cardText(main, i, R.id.titleTextView));
        }
        return titles;
    }
}

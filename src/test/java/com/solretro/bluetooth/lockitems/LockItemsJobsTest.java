/*
 * Drives one lock's item screens from the home grid's shortcuts: electronic keys at position 0,
 * fingerprints and keypad passwords at 2, RF cards at 3, log at 4, alarms at 5, users at 6 and
 * settings at 7. Each test gets an account with its own lock through ownLock, which keeps the
 * MainActivity in the main field for the log-out after the test. The other @After method clears
 * the lock.battery and lock.enrolment properties that some tests set to change the lock's replies.
 * The static helpers are package-visible for other tests. Lock commands are checked by indexing
 * PlainLock.inRange().received() from a size taken just before the action.
 */
package com.solretro.bluetooth.lockitems;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solretro.bluetooth.AppTestBase;
import com.solretro.bluetooth.MainActivity;
import com.solretro.bluetooth.R;
import com.solretro.bluetooth.base.AppInfo;
import com.solretro.bluetooth.home.EleKeyJobsTest;
import com.solretro.bluetooth.home.EleKeyRulesTest;
import com.solretro.bluetooth.home.activity.AddCigherActivity;
import com.solretro.bluetooth.home.activity.AddEleKeyActivity;
import com.solretro.bluetooth.home.activity.AddFingerActivity;
import com.solretro.bluetooth.home.activity.AddRfActivity;
import com.solretro.bluetooth.home.activity.AlarmActivity;
import com.solretro.bluetooth.home.activity.CigherListActivity;
import com.solretro.bluetooth.home.activity.EleKeyActivity;
import com.solretro.bluetooth.home.activity.FingerACipherActivity;
import com.solretro.bluetooth.home.activity.FingerCigherListActivity;
import com.solretro.bluetooth.home.activity.FingerDetailsActivity;
import com.solretro.bluetooth.home.activity.LogsActivity;
import com.solretro.bluetooth.home.activity.MoreSettingActivity;
import com.solretro.bluetooth.home.activity.RfListActivity;
import com.solretro.bluetooth.home.activity.UserDetailsActivity;
import com.solretro.bluetooth.home.activity.UserManageActivity;
import com.solretro.bluetooth.util.PhoneMasker;
import com.solretro.lock.PlainLock;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * The jobs on one lock's fingerprints, keypad passwords, RF cards, users, log, alarms and settings,
 * each from the lock's shortcuts on the home screen, with the stand-in lock in range.
 */
public class LockItemsJobsTest extends AppTestBase {

    /**
     * Set only by ownLock; the tests also declare a local main of their own, which shadows this
     * field.
     */
    private MainActivity main;

    @After
    public void lockOutOfRange() {
        // lock.battery 15 makes the lock report a low battery, and lock.enrolment failed or none
        // makes enrolment fail or go unanswered, as the tests below show.
        System.clearProperty("lock.battery");
        System.clearProperty("lock.enrolment");
    }

    /** The user logs out at the end (the lock disconnects), so the next test's user finds it so. */
    @After
    public void logOut() {
        // Null when a test never called ownLock.
        if (main != null) {
            EleKeyRulesTest.signOut(main);
            // Takes the toast left by signing out so it is not read by a later check.
            toast();
        }
    }

    /** withOwnLock, kept for the log-out at the end. */
    private MainActivity ownLock(String mobile, String lockId) {
        main = withOwnLock(mobile, lockId);
        return main;
    }

    /**
     * Enrols a fingerprint, names it and checks that the counts screen then shows one. It reopens
     * the screens to see the server's copy. Last it empties the cached finger list so that only a
     * pull on the list brings the row and the count back.
     */
    @Test
    public void enrolAFingerprintNameItAndSeeItCounted() {
        MainActivity main = ownLock("13800001701", "a1b2c3d4e501");
        FingerACipherActivity counts = shortcut(main, 2, FingerACipherActivity.class);
        waitFor(() -> !loading(counts));
        assertEquals("当前0枚", text(counts, R.id.tv_finger_num));
        assertEquals("当前0条", text(counts, R.id.tv_digit_num));

        click(counts, R.id.rel_finger);
        FingerCigherListActivity list = next(counts, FingerCigherListActivity.class);
        click(list, R.id.lin_add);
        AddFingerActivity add = next(list, AddFingerActivity.class);
        click(add, R.id.tv_add);
        // RESULT_OK is set once the lock has confirmed the enrolment.
        waitFor(() -> shadowOf(add).getResultCode() == Activity.RESULT_OK);
        assertEquals("指纹添加成功", text(add, R.id.tv_title));
        // done: on to naming it; the list gets the new row
        click(add, R.id.tv_add);
        FingerDetailsActivity details = next(add, FingerDetailsActivity.class);
        // Returning the result to the list adds the row before the fingerprint is named.
        returnTo(list, add);
        assertEquals(1, rows(list));
        type(details, R.id.et_name, "右手拇指");
        click(details, R.id.submit);
        waitFor(details::isFinishing);
        // The row takes the new name once the naming screen has saved and finished.
        assertEquals("右手拇指", rowText(list, 0, R.id.tv_title));
        list.finish();
        // Resumes the counts screen by hand, since finishing the list does not, so that the counts
        // are read again.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(counts);
        assertEquals("当前1枚", text(counts, R.id.tv_finger_num));

        // as the server now holds it
        FingerACipherActivity again = shortcut(main, 2, FingerACipherActivity.class);
        waitFor(() -> !loading(again));
        assertEquals("当前1枚", text(again, R.id.tv_finger_num));
        click(again, R.id.rel_finger);
        FingerCigherListActivity fresh = next(again, FingerCigherListActivity.class);
        assertEquals("右手拇指", rowText(fresh, 0, R.id.tv_title));
        fresh.finish();

        // when the counts could not be loaded, a pull on the list brings its rows and their count
        AppInfo.getIntence().setFingerList(null);
        click(again, R.id.rel_finger);
        FingerCigherListActivity pulled = next(again, FingerCigherListActivity.class);
        SmartRefreshLayout pull = pulled.findViewById(R.id.swipeLayout);
        EleKeyJobsTest.pullToRefresh(pull);
        waitFor(() -> !pull.p());
        // The pull reloads the fingerprint from the server.
        assertEquals(1, rows(pulled));
        pulled.finish();
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(again);
        assertEquals("当前1枚", text(again, R.id.tv_finger_num));
    }

    /**
     * Enrols a keypad password and then an RF card. Each is named by default, 密码1 and IC卡1, and
     * the RF card's delete dialog names the kind being deleted.
     */
    @Test
    public void enrolAKeypadPasswordAndAnRfCard() {
        MainActivity main = ownLock("13800001702", "a1b2c3d4e502");
        FingerACipherActivity counts = shortcut(main, 2, FingerACipherActivity.class);
        waitFor(() -> !loading(counts));
        click(counts, R.id.rel_psw);
        CigherListActivity digits = next(counts, CigherListActivity.class);
        click(digits, R.id.lin_add);
        AddCigherActivity addDigit = next(digits, AddCigherActivity.class);
        // the lock has the password before the server does: nothing to go on with until it has
        synchronized (serverState()) {
            click(addDigit, R.id.tv_add);
            waitFor(AppTestBase::requestWaits);
            assertEquals("录入中…", text(addDigit, R.id.tv_add));
        }
        // The result arrives only after the block above has released the monitor.
        waitFor(() -> shadowOf(addDigit).getResultCode() == Activity.RESULT_OK);
        assertEquals("数字密码添加成功", text(addDigit, R.id.tv_title));
        click(addDigit, R.id.tv_add);
        next(addDigit, FingerDetailsActivity.class);
        returnTo(digits, addDigit);
        // An unnamed keypad password gets the default name 密码1.
        assertEquals("密码1", rowText(digits, 0, R.id.tv_title));
        digits.finish();
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(counts);
        // The counts screen reads the new count only after the manual resume.
        assertEquals("当前1条", text(counts, R.id.tv_digit_num));

        RfListActivity cards = shortcut(main, 3, RfListActivity.class);
        waitFor(() -> !loading(cards));
        assertEquals(0, rows(cards));
        click(cards, R.id.lin_add);
        AddRfActivity addCard = next(cards, AddRfActivity.class);
        synchronized (serverState()) {
            click(addCard, R.id.tv_add);
            waitFor(AppTestBase::requestWaits);
            assertEquals("录入中…", text(addCard, R.id.tv_add));
        }
        waitFor(() -> shadowOf(addCard).getResultCode() == Activity.RESULT_OK);
        assertEquals("RF卡添加成功", text(addCard, R.id.tv_title));
        click(addCard, R.id.tv_add);
        FingerDetailsActivity naming = next(addCard, FingerDetailsActivity.class);
        // The shared details screen is titled for the RF card.
        assertEquals("RF卡详情", text(naming, R.id.title_tv));
        click(naming, R.id.delete);
        // The dialog's content view shows the RF card wording for this item.
        assertEquals("您确定要删除当前RF卡吗？", ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString());
        returnTo(cards, addCard);
        // An unnamed card gets the default name IC卡1.
        assertEquals("IC卡1", rowText(cards, 0, R.id.tv_title));
    }

    /**
     * With lock.enrolment set to failed, the RF card and fingerprint screens show their failure
     * titles and keep RESULT_CANCELED. With it set to none, the fingerprint screen gives up after
     * 30 s with the 已超时 toast.
     */
    @Test
    public void enrolmentTheLockFailsOrNeverAnswersShowsTheFailure() {
        MainActivity main = ownLock("13800001703", "a1b2c3d4e503");
        // a card the lock can't read
        System.setProperty("lock.enrolment", "failed");
        RfListActivity cards = shortcut(main, 3, RfListActivity.class);
        waitFor(() -> !loading(cards));
        click(cards, R.id.lin_add);
        AddRfActivity addCard = next(cards, AddRfActivity.class);
        click(addCard, R.id.tv_add);
        waitFor(() -> text(addCard, R.id.tv_title).equals("RF卡添加失败"));
        assertEquals(Activity.RESULT_CANCELED, shadowOf(addCard).getResultCode());
        addCard.finish();

        FingerACipherActivity counts = shortcut(main, 2, FingerACipherActivity.class);
        waitFor(() -> !loading(counts));
        click(counts, R.id.rel_finger);
        FingerCigherListActivity list = next(counts, FingerCigherListActivity.class);
        click(list, R.id.lin_add);
        AddFingerActivity add = next(list, AddFingerActivity.class);
        click(add, R.id.tv_add);
        waitFor(() -> text(add, R.id.tv_title).equals("指纹添加失败"));
        // After a failure the button offers to try again.
        assertEquals("重新添加", text(add, R.id.tv_add));

        // nobody at the lock: after 30 s the app gives up
        System.setProperty("lock.enrolment", "none");
        click(add, R.id.tv_add);
        assertEquals("录入中…", text(add, R.id.tv_add));
        // 31 s rather than 30 so the timeout task is past due when the looper runs it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals("已超时", toast());
        assertEquals("指纹添加失败", text(add, R.id.tv_title));
        assertEquals(Activity.RESULT_CANCELED, shadowOf(add).getResultCode());
        // A timed-out enrolment adds no row to the list.
        assertEquals(0, rows(list));
    }

    /**
     * Deletes a fingerprint from its details screen. Cancelling the dialog keeps it; confirming
     * sends 04210001 to the lock, finishes the screen and leaves the list and the server count at
     * zero.
     */
    @Test
    public void deleteAFingerprintAfterConfirming() {
        MainActivity main = ownLock("13800001706", "a1b2c3d4e506");
        enrolFingerprint(main);
        FingerACipherActivity counts = shortcut(main, 2, FingerACipherActivity.class);
        waitFor(() -> !loading(counts));
        click(counts, R.id.rel_finger);
        FingerCigherListActivity list = next(counts, FingerCigherListActivity.class);
        // row lays the list out first, so the holder at position 0 exists to click.
        row(list.findViewById(R.id.recy), 0).performClick();
        FingerDetailsActivity details = next(list, FingerDetailsActivity.class);
        click(details, R.id.delete);
        // cancelling keeps it
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick();
        assertEquals(1, rows(list));
        click(details, R.id.delete);
        assertEquals("您确定要删除当前指纹密码吗？", ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString());
        // The index of the first command the confirm will send; get(sent) below reads exactly that
        // one.
        int sent = PlainLock.inRange().received().size();
        confirm();
        assertEquals("删除成功", awaitToast());
        assertTrue(details.isFinishing());
        // the lock was told to drop slot 0001
        assertTrue(PlainLock.inRange().received().get(sent).startsWith("04210001"));
        assertEquals(0, rows(list));
        list.finish();
        FingerACipherActivity again = shortcut(main, 2, FingerACipherActivity.class);
        waitFor(() -> !loading(again));
        assertEquals("当前0枚", text(again, R.id.tv_finger_num));
    }

    /**
     * A freshly enrolled fingerprint opens its naming screen with the default name 指纹1, no
     * relation and the delete button gone. Submitting is enabled only while the name field has
     * text.
     */
    @Test
    public void aNewFingerprintIsNamedBeforeItCanBeDeleted() {
        MainActivity main = ownLock("13800001708", "a1b2c3d4e508");
        FingerDetailsActivity naming = enrolFingerprint(main);
        assertEquals("指纹1", text(naming, R.id.et_name));
        assertEquals("未选择", text(naming, R.id.tv_relation));
        assertEquals(View.GONE, naming.findViewById(R.id.delete).getVisibility());
        type(naming, R.id.et_name, "");
        // An empty name disables submit.
        assertFalse(naming.findViewById(R.id.submit).isEnabled());
        type(naming, R.id.et_name, "拇指");
        assertTrue(naming.findViewById(R.id.submit).isEnabled());
    }

    /**
     * The owner sends a key to a second account, making it one of the lock's users, and gives that
     * user a new fingerprint. The users list then shows one masked number with a permanent term.
     * Deleting the user sends a 0211 command and leaves the list empty, on the server too.
     */
    @Test
    public void manageTheLocksUsersAndGiveOneAFingerprint() {
        EleKeyRulesTest.signOut(EleKeyRulesTest.newAccount("13800001761"));
        MainActivity main = ownLock("13800001762", "a1b2c3d4e561");
        // the owner sends that account a key: it becomes one of the lock's users
        EleKeyActivity keys = shortcut(main, 0, EleKeyActivity.class);
        click(keys, R.id.lin_add);
        AddEleKeyActivity key = next(keys, AddEleKeyActivity.class);
        // Picks the recipient by mobile number on the new-key screen.
        EleKeyRulesTest.pickRecipient(key, "13800001761");
        click(key, R.id.tv_add);
        waitFor(key::isFinishing);
        assertEquals("新建电子钥匙成功", toast());
        keys.finish();

        // a new fingerprint is given to that user, picked from the lock's users
        FingerDetailsActivity naming = enrolFingerprint(main);
        click(naming, R.id.lin_relation);
        UserManageActivity pick = next(naming, UserManageActivity.class);
        waitFor(() -> !loading(pick));
        row(pick.findViewById(R.id.recy), 0).performClick();
        // Picking a row finishes the picker and hands the user back to the naming screen.
        assertTrue(pick.isFinishing());
        returnTo(naming, pick);
        String masked = PhoneMasker.mask("13800001761");
        // The relation shows the full number followed by its masked form in brackets.
        assertEquals("13800001761(" + masked + ")", text(naming, R.id.tv_relation));
        type(naming, R.id.et_name, "左手食指");
        click(naming, R.id.submit);
        waitFor(naming::isFinishing);

        UserManageActivity users = shortcut(main, 6, UserManageActivity.class);
        waitFor(() -> !loading(users));
        assertEquals(1, rows(users));
        assertEquals(masked, rowText(users, 0, R.id.tv_mobile_num));
        // A key issued with no term shows as permanent.
        assertEquals("永久", rowText(users, 0, R.id.tv_limit));
        row(users.findViewById(R.id.recy), 0).performClick();
        UserDetailsActivity user = next(users, UserDetailsActivity.class);
        assertEquals("13800001761", text(user, R.id.tv_nickname));
        // The recipient has not accepted the key yet.
        assertEquals("等待接收", text(user, R.id.tv_status));
        // Counts the one fingerprint given to this user.
        assertEquals("1枚", text(user, R.id.tv_num1));

        // deleted after confirming: the lock drops the user's key, the list the user
        int sent = PlainLock.inRange().received().size();
        click(user, R.id.btn_dele);
        confirm();
        assertEquals("删除成功", awaitToast());
        assertTrue(user.isFinishing());
        // 0211 is the same prefix HomeRulesTest gets when deleting a type 0 electronic key.
        assertTrue(PlainLock.inRange().received().get(sent).startsWith("0211"));
        returnTo(users, user);
        assertEquals(0, rows(users));
        // With no rows, the nodate view is shown.
        assertEquals(View.VISIBLE, users.findViewById(R.id.nodate).getVisibility());
        UserManageActivity again = shortcut(main, 6, UserManageActivity.class);
        waitFor(() -> !loading(again));
        assertEquals(0, rows(again));
    }

    /**
     * An empty log refuses to clear with a toast. After one enrolment the log holds two rows, a
     * date header of the form yyyy-mm-dd 星期… and the entry 添加指纹1. Clearing after confirming
     * finishes the screen, and reopening shows no rows.
     */
    @Test
    public void readTheLockLogByDateAndClearIt() {
        MainActivity main = ownLock("13800001704", "a1b2c3d4e504");
        toast(); // the lock's "initialised" message
        LogsActivity empty = shortcut(main, 4, LogsActivity.class);
        waitFor(() -> !loading(empty));
        assertEquals("暂无门锁日志", ((TextView) empty.findViewById(R.id.tv_nodate)).getText().toString());
        click(empty, R.id.lin_clear);
        assertEquals("门锁日志为空", toast());

        enrolFingerprint(main);
        LogsActivity logs = shortcut(main, 4, LogsActivity.class);
        waitFor(() -> !loading(logs));
        assertEquals(2, rows(logs));
        // The first row is the date header, not an entry.
        assertTrue(rowText(logs, 0, R.id.tv_title).matches("\\d{4}-\\d\\d-\\d\\d 星期.+"));
        assertEquals("添加指纹1", rowText(logs, 1, R.id.tv_title));

        click(logs, R.id.lin_clear);
        confirm();
        waitFor(logs::isFinishing);
        LogsActivity cleared = shortcut(main, 4, LogsActivity.class);
        waitFor(() -> !loading(cleared));
        assertEquals(0, rows(cleared));
    }

    /**
     * With the lock's battery at 15, an open from the home panel brings two alarm rows, including
     * the low-battery alarm at position 1. It shows unread the first time the screen opens and
     * read the next time. Clearing after confirming leaves no rows.
     */
    @Test
    public void readAlarmsTheyTurnReadAndClearThem() {
        System.setProperty("lock.battery", "15");
        MainActivity main = ownLock("13800001705", "a1b2c3d4e505");
        toast(); // the lock's "initialised" message
        AlarmActivity none = shortcut(main, 5, AlarmActivity.class);
        waitFor(() -> !loading(none));
        assertEquals(0, rows(none));
        click(none, R.id.lin_clear);
        // Clearing an empty list gives only this toast, with no dialog.
        assertEquals("报警记录为空", toast());

        // an open with a low battery: the lock's records reach the server
        click(main, R.id.tv_add_new);
        waitFor(() -> !loading(main));
        AlarmActivity alarms = shortcut(main, 5, AlarmActivity.class);
        waitFor(() -> !loading(alarms));
        assertEquals(2, rows(alarms));
        assertEquals("低电量报警", rowText(alarms, 1, R.id.tv_title));
        // readMark compares the resource the read icon was created from.
        assertEquals(R.drawable.ic_list_log_unread, readMark(alarms, 1));
        AlarmActivity seen = shortcut(main, 5, AlarmActivity.class);
        waitFor(() -> !loading(seen));
        // read now: the unread mark is gone
        assertEquals("低电量报警", rowText(seen, 1, R.id.tv_title));
        // Opening the list once marked the alarm read, so the next load shows the default icon.
        assertEquals(R.drawable.ic_list_log_default, readMark(seen, 1));

        click(seen, R.id.lin_clear);
        confirm();
        waitFor(seen::isFinishing);
        AlarmActivity cleared = shortcut(main, 5, AlarmActivity.class);
        waitFor(() -> !loading(cleared));
        assertEquals(0, rows(cleared));
    }

    /**
     * Settings refuse an empty location. Name and location are saved separately, each with its own
     * button. The shortcuts lead to the fingerprint and log screens, and deleting the lock after
     * confirming finishes the screen.
     */
    @Test
    public void renameTheLockSetItsLocationAndDeleteIt() {
        MainActivity main = ownLock("13800001707", "a1b2c3d4e507");
        toast(); // the lock's "initialised" message
        MoreSettingActivity settings = shortcut(main, 7, MoreSettingActivity.class);
        // a new lock has no location yet: saving it empty is refused
        click(settings, R.id.btn_pos);
        assertEquals("物业位置不能为空!", toast());
        type(settings, R.id.et_name, "前门");
        click(settings, R.id.btn_lock_name);
        assertEquals("修改成功", awaitToast());
        type(settings, R.id.et_pos, "一楼");
        click(settings, R.id.btn_pos);
        assertEquals("修改成功", awaitToast());
        // a location typed but not saved stays unsaved when the name is saved
        type(settings, R.id.et_name, "后门");
        type(settings, R.id.et_pos, "二楼");
        // Only the name's button is clicked, so the location typed just before stays unsaved and
        // the stored remark is still 一楼.
        click(settings, R.id.btn_lock_name);
        assertEquals("修改成功", awaitToast());
        assertEquals("一楼", AppInfo.getIntence().getAppDate().getBlueList().get(0).getRemark());

        // the shortcuts lead to the lock's screens
        click(settings, R.id.rel_figner_psw);
        next(settings, FingerACipherActivity.class);
        click(settings, R.id.rel_log);
        next(settings, LogsActivity.class);

        click(settings, R.id.delete);
        confirm();
        assertEquals("删除成功", awaitToast());
        // Finishing the settings screen marks the lock as gone from this screen.
        assertTrue(settings.isFinishing());
    }

    /** Enrols a fingerprint through its screens; returns its naming screen, not yet filled in. */
    private static FingerDetailsActivity enrolFingerprint(MainActivity main) {
        FingerACipherActivity counts = shortcut(main, 2, FingerACipherActivity.class);
        waitFor(() -> !loading(counts));
        click(counts, R.id.rel_finger);
        FingerCigherListActivity list = next(counts, FingerCigherListActivity.class);
        click(list, R.id.lin_add);
        AddFingerActivity add = next(list, AddFingerActivity.class);
        click(add, R.id.tv_add);
        // The second click on tv_add is valid only once the enrolment result is RESULT_OK.
        waitFor(() -> shadowOf(add).getResultCode() == Activity.RESULT_OK);
        click(add, R.id.tv_add);
        FingerDetailsActivity naming = next(add, FingerDetailsActivity.class);
        returnTo(list, add);
        list.finish();
        return naming;
    }

    /** Taps one of the lock's shortcuts on the home screen: 2 fingerprints ... 7 more settings. */
    static <T extends Activity> T shortcut(MainActivity main, int position, Class<T> screen) {
        // Always switches to the home tab first, since the grid belongs to the home panel.
        main.onTabSelected(0);
        RecyclerView grid = main.findViewById(R.id.recy_grid);
        // Waits until the grid's adapter exists and has more than position items, so the requested
        // shortcut is there to tap.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > position);
        row(grid, position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Returns the activity the tap started, as the given class.
        return next(main, screen);
    }

    static boolean loading(Activity screen) {
        // True while the screen's loading layout is visible; callers wait for it to turn false
        // before reading rows.
        return screen.findViewById(R.id.loadingDataLayout).getVisibility() == View.VISIBLE;
    }

    static int rows(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.recy);
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        // No adapter yet counts as no rows.
        if (adapter == null) {
            return 0;
        }
        int n = adapter.getItemCount();
        // BaseQuickAdapter's empty view shows as one item of type EMPTY_VIEW; that single item
        // counts as zero rows.
        return n == 1 && adapter.getItemViewType(0) == com.chad.library.adapter.base.BaseQuickAdapter.EMPTY_VIEW ? 0 : n;
    }

    static String rowText(Activity screen, int position, int id) {
        View row = row(screen.findViewById(R.id.recy), position);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static int readMark(Activity screen, int position) {
        // getCreatedFromResId gives the drawable's source resource, which callers compare with
        // ic_list_log_unread or ic_list_log_default.
        return shadowOf(((android.widget.ImageView) row(screen.findViewById(R.id.recy), position).findViewById(R.id.img_read)).getDrawable()).getCreatedFromResId();
    }

    static View row(RecyclerView list, int position) {
        // Measures and lays out the list at exactly 1080 by 4000 px, so rows that fit in that
        // height get view holders without a real window.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            // Thrown when the position is past the item count or did not fit in the 4000 px
            // layout.
            throw new AssertionError("no row " + position);
        }
        return holder.itemView;
    }
}

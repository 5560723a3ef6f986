package com.solretro.bluetooth.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.clj.fastble.utils.HexUtil;
import com.solretro.bluetooth.AppTestBase;
import com.solretro.bluetooth.MainActivity;
import com.solretro.bluetooth.R;
import com.solretro.bluetooth.admin.activity.AddDeviceActivity;
import com.solretro.bluetooth.util.ble.BleScanParser;
import com.solretro.lock.PlainLock;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/** The rules adding a lock rests on: which scanned locks may be added, and the advertisement. */
public class DeviceRulesTest extends AppTestBase {

    private static final String LOCK = "a1b2c3d40003";

    @Test
    public void scannedLockInitialisedMineOrBoundElsewhere() throws InterruptedException {
        MainActivity main = withOwnLock("13800001803", LOCK);

        // an initialised lock is refused before anything is sent to it
        AddDeviceActivity add = openAdd(main);
        tapFoundLock(add);
        assertEquals("该锁已初始化", toast());

        // my lock, reset: the app offers to delete it first
        resetLock();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10)); // the scan runs out
        click(add, R.id.lin_bottom); // 搜索设备
        tapFoundLock(add);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("该锁已存在,您确定要先删除该锁吗？", dialog.getContentView().getText().toString());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals("删除成功", awaitToast());

        // now it is free to add again; then reset, another user is told it is bound
        tapFoundLock(add);
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return add.isFinishing();
        });
        assertEquals("初始化成功!", awaitToast());
        logOutToLogin(main);
        MainActivity other = signUp("13800001804", "secret12");
        resetLock();
        AddDeviceActivity theirs = openAdd(other);
        tapFoundLock(theirs);
        assertEquals("该设备已被其他用户绑定", awaitToast());
    }

    @Test
    public void advertisementParsing() {
        // flags, then manufacturer data of company 0xFFFF: id, use state, two reserved bytes;
        // a device pads the record with zeros
        byte[] record = HexUtil.a("020106" + "0CFFFFFF" + "a1b2c3d4e5f6" + "01" + "0000" + "000000");
        SparseArray<byte[]> data = BleScanParser.parseFromBytes(record).getManufacturerSpecificData();
        assertEquals(1, data.size());
        assertEquals(0xFFFF, data.keyAt(0));
        assertEquals("a1b2c3d4e5f6010000", HexUtil.c(data.valueAt(0)));
        // company id is little endian
        assertEquals(0x0102, BleScanParser.parseFromBytes(HexUtil.a("05FF0201AABB")).getManufacturerSpecificData().keyAt(0));
        // a structure running past the end is dropped, what came before is kept
        assertEquals(0, BleScanParser.parseFromBytes(HexUtil.a("020106" + "0CFFFFFFa1b2")).getManufacturerSpecificData().size());
        assertEquals(0, BleScanParser.parseFromBytes(null).getManufacturerSpecificData().size());
    }

    /** The add screen, from the device tab's add button. */
    private static AddDeviceActivity openAdd(MainActivity main) throws InterruptedException {
        Thread.sleep(500); // the add screen ignores a second launch within 500 ms
        selectTab(main, 1);
        tab(main, AdminFragment.class).getView().findViewById(R.id.tv_add_new).performClick();
        AddDeviceActivity add = next(main, AddDeviceActivity.class);
        toast(); // 已断开连接: the new scan drops the last screen's connection
        return add;
    }

    private static void tapFoundLock(AddDeviceActivity add) {
        RecyclerView found = add.findViewById(R.id.recy);
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return found.findViewById(R.id.tv_mac_id) != null;
        });
        found.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The lock is reset to its factory state: a new, uninitialised lock with the same id. */
    private static void resetLock() {
        System.clearProperty("lock.id");
        assertNull(PlainLock.inRange());
        System.setProperty("lock.id", LOCK);
        System.setProperty("lock.initialised", "false");
    }
}

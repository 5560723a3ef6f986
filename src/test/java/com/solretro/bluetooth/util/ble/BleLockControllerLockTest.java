package com.solretro.bluetooth.util.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.os.Looper;

import com.clj.fastble.BleManager;
import com.solretro.bluetooth.base.AppInfo;
import com.solretro.bluetooth.util.ble.crypto.BleDeviceKeyHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's BleLockController finds the stand-in lock through the FastBle stand-in, connects, and
 * the lock's replies to an open, an enrolment and a sync reach the screen's listener.
 */
@RunWith(RobolectricTestRunner.class)
public class BleLockControllerLockTest {

    private static final String LOCK_ID = "a1b2c3d4e5f6";
    private static final String DEVICE_KEY = "00112233445566778899aabbccddeeff";

    private final List<String> results = new ArrayList<>();

    @After
    public void tearDown() {
        // drops the stand-in connection; the disconnect callbacks it queues are not run
        BleManager.getInstance().r();
        System.clearProperty("lock.id");
        System.clearProperty("lock.name");
        System.clearProperty("lock.initialised");
        System.clearProperty("lock.deviceKey");
    }

    @Test
    public void lockAnswersOpenEnrolAndSync() {
        System.setProperty("lock.id", LOCK_ID);
        System.setProperty("lock.name", "LOCK-A1");
        System.setProperty("lock.initialised", "true");
        System.setProperty("lock.deviceKey", DEVICE_KEY);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        BleManager.getInstance().init(app);
        AppInfo.getIntence().setDevice_id(LOCK_ID, "LOCK-A1");
        BleDeviceKeyHelper.setDeviceKey(DEVICE_KEY);

        BleLockController controller = BleLockController.init(app);
        controller.setErrorListener(new BleLockController.ErrorListener() {
            @Override
            public void error(String msg) {
                results.add("error:" + msg);
            }
        });
        controller.setLockListener(new BleLockController.LockListener() {
            @Override
            public void onError(String error) {
                results.add("onError:" + error);
            }

            @Override
            public void onResult(String data) {
                results.add(data);
            }

            @Override
            public void onFail() {
                results.add("onFail");
            }

            @Override
            public void onReset() {
                results.add("onReset");
            }
        });

        // scan, match the advertised id, connect, turn notifications on, query the lock's storage
        controller.searchDevice(LOCK_ID);
        idle();
        assertNotNull(controller.getDevice());
        assertEquals(LOCK_ID, controller.getDevice().b());
        assertEquals(1, BleManager.getInstance().o().size());
        assertTrue(controller.serialNumber != 0);

        controller.sendOpenLockCommand(0, "0001", "", "", "");
        idle();
        assertEquals("OPEN_SUC", last());

        // the lock enrols a fingerprint and answers with its new id
        controller.sendSync0420();
        idle();
        assertEquals("0001", last());

        // the storage query now flags fingerprints for sync, and the sync reads the new id back
        controller.setPendingCommand("刷新");
        controller.queryMemoryStorage();
        idle();
        assertEquals("sync", last());
        controller.syncFingerprints();
        idle();
        assertEquals("0b", last());
        assertEquals("[0001]", controller.memory.getFingerInfo().ids.toString());
    }

    private String last() {
        return results.isEmpty() ? null : results.get(results.size() - 1);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}

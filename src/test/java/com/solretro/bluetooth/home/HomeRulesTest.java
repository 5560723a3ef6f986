/*
 * Checks, without screens, two rules the home jobs depend on. The first is how
 * BleLockController.buildOpenLockCommand lays out the open command for key types 0 to 3. The
 * second is how LocalDataStore walks its queue of unsynced changes. The queue test parses a server
 * reply with Gson into UnSyncDateModel and loads it into LocalDataStore. It steps the queue with
 * getNextCommand and markSuccess or markFailure, builds the report of failed changes, then loads
 * the server's new codes and steps again until the queue runs out.
 */
package com.solretro.bluetooth.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.solretro.bluetooth.home.model.UnSyncDateModel;
import com.solretro.bluetooth.util.ble.BleLockController;
import com.solretro.bluetooth.util.ble.LocalDataStore;
import com.solretro.bluetooth.util.ble.event.SyncAddEleLockModel;
import com.solretro.bluetooth.util.ble.event.SyncUnsyncDataEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

/** The rules the home jobs rest on: the open command of each key type, and the sync queue. */
@RunWith(RobolectricTestRunner.class)
public class HomeRulesTest {

    /**
     * Decimal strings; the trailing comments give their 8-digit hex form, which is how the
     * commands below carry them.
     */
    private static final String START = "1700000000"; // 6553F100
    /**
     * 3600 more than START.
     */
    private static final String END = "1700003600"; // 6553FF10

    /**
     * Types 0 and 1 give 0610 and 0611 followed by the key, with the empty arguments left out.
     * Type 2 adds START and END as 8 hex digits each. Type 3 adds the period too: 00011111 read as
     * binary is 1F.
     */
    @Test
    public void openCommandCarriesTheKeyAndItsTerms() {
        // getPendingCommand holds the command built by the latest buildOpenLockCommand call; each
        // build replaces it.
        BleLockController lock = BleLockController.init(RuntimeEnvironment.getApplication());
        lock.buildOpenLockCommand(0, "0005", "", "", "");
        assertEquals("06100005", lock.getPendingCommand());
        lock.buildOpenLockCommand(1, "0005", "", "", "");
        assertEquals("06110005", lock.getPendingCommand());
        lock.buildOpenLockCommand(2, "0005", START, END, "");
        assertEquals("061200056553F1006553FF10", lock.getPendingCommand());
        // Monday to Friday
        lock.buildOpenLockCommand(3, "0005", START, END, "00011111");
        assertEquals("061300056553F1006553FF101F", lock.getPendingCommand());
    }

    @Test
    public void syncQueueSendsDeletesThenAddsAndReportsTheFailedOnes() {
        // One change of each kind: an electronic key to add (11) and one to delete (12), and a
        // number password to add (21) and one to delete (22).
        UnSyncDateModel model = new Gson().fromJson("{code:0,msg:'',unsyncData:{"
                + "addEleList:[{ele_id:11,key:'0005',pwd:'0005',type:2,startTime:'" + START + "',endTime:'" + END
                + "',periodHex:'',status:0}],"
                + "delEleList:[{ele_id:12,key:'0006',pwd:'0006',type:0,status:0}],"
                + "addNumList:[{num_id:21,key:'0007',pwd:'123456',type:0,startTime:'',endTime:'',periodHex:'',status:0}],"
                + "delNumList:[{num_id:22,key:'0008',pwd:'654321',type:1,status:0}]}}", UnSyncDateModel.class);
        LocalDataStore queue = LocalDataStore.getInstance();
        // The queue runs deletes before adds: electronic-key delete, number delete, electronic-key
        // add, number add.
        queue.setUnsyncData(model.getUnsyncData());

        // Deleting key 0006 of type 0 gives 0211 and the key.
        assertEquals("02110006", queue.getNextCommand());
        // the same command until the lock answers it
        assertEquals("02110006", queue.getNextCommand());
        queue.markSuccess();
        // The first success moves on; deleting number key 0008 of type 1 gives 0321 and the key.
        assertEquals("03210008", queue.getNextCommand());
        queue.markFailure();
        // The adding key of type 2 carries START and END in hex, as the open command does.
        assertEquals("023000056553F1006553FF10", queue.getNextCommand());
        queue.markFailure();
        // The number add ends with the password 123456.
        assertEquals("031099123456", queue.getNextCommand());
        queue.markSuccess();
        // over marks the end of the queue, and the queue stops executing.
        assertEquals("over", queue.getNextCommand());
        assertFalse(queue.isExecuting());

        // only the changes that failed on the lock are reported
        SyncUnsyncDataEvent report = new SyncUnsyncDataEvent(queue.getUnsyncedData());
        assertEquals(Arrays.asList("11"), report.getAddEleList());
        assertEquals(Collections.emptyList(), report.getAddNumList());
        assertEquals(Collections.emptyList(), report.getDeleEleList());
        assertEquals(Arrays.asList("22"), report.getDeleNumList());

        // the server's new codes follow, each command by the code's length
        queue.saveSyncResult(new Gson().fromJson("{code:0,newEleList:[{eleCode:'0009',numCode:'12345678',flag:0}],"
                + "newNumList:[{eleCode:'0007',numCode:'12345',flag:0}]}", SyncAddEleLockModel.class));
        assertEquals("0111000912345678", queue.getNextCommand());
        queue.markSuccess();
        assertEquals("0131000712345", queue.getNextCommand());
        queue.markFailure();
        // After the last new code the queue returns null and reports finished, whether that last
        // command succeeded or failed.
        assertNull(queue.getNextCommand());
        assertTrue(queue.isFinished());
    }
}

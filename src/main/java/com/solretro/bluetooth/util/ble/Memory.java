/*
 * Holds three groups of IDs read from a device, each with a count and a status flag, and fills
 * them from five-slot readings where "0000" and "ffff" mark unused slots. The whole object,
 * including its three inner groups, goes to and comes back from the application's object cache
 * under the single "memory" key through save and get.
 */
package com.solretro.bluetooth.util.ble;

import com.solretro.bluetooth.base.BaseDeviceEvent;
import com.solretro.bluetooth.base.MiniApplication;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import cn.droidlover.xdroidmvp.cache.ObjectCache;

public class Memory extends BaseDeviceEvent implements Serializable {
    public boolean isNull = true;

    public boolean isEmpty() {
        return true;
    }

    /**
     * Each group starts empty but non-null, so the add methods can append without any setup call;
     * passing null to a setter removes that guarantee.
     */
    public RfInfo rfInfo = new RfInfo();
    public DigitInfo digitInfo = new DigitInfo();
    public FingerInfo fingerInfo = new FingerInfo();

    public void setDigitInfo(DigitInfo digitInfo) {
        this.digitInfo = digitInfo;
    }

    public void setFingerInfo(FingerInfo fingerInfo) {
        this.fingerInfo = fingerInfo;
    }

    public DigitInfo getDigitInfo() {
        return digitInfo;
    }

    public FingerInfo getFingerInfo() {
        return fingerInfo;
    }

    /**
     * Shares the "memory" key with save and casts what comes back to Memory; when that result is
     * non-null, the same key is passed to the cache again together with an empty string.
     */
    public static Memory get() {
        ObjectCache catchHelper = ObjectCache.a(MiniApplication.getContext());
        Memory m = (Memory) catchHelper.f("memory");
        if (m != null) {
            catchHelper.a("memory", "");
        }
        return m;
    }

    public static void save(Memory memory) {
        ObjectCache catchHelper = ObjectCache.a(MiniApplication.getContext());
        catchHelper.a("memory", memory);
    }

    public void setInfo(RfInfo rfInfo) {
        this.rfInfo = rfInfo;
    }

    public RfInfo getInfo() {
        return rfInfo;
    }

    /**
     * Skips "0000" and "ffff"; any other value is appended, with no duplicate check. A null
     * argument throws after earlier ones were added.
     */
    public void addRFIDs(String r1, String r2, String r3, String r4, String r5) {
        if (!r1.equals("0000") && !r1.equals("ffff"))
            rfInfo.ids.add(r1);
        if (!r2.equals("0000") && !r2.equals("ffff"))
            rfInfo.ids.add(r2);
        if (!r3.equals("0000") && !r3.equals("ffff"))
            rfInfo.ids.add(r3);
        if (!r4.equals("0000") && !r4.equals("ffff"))
            rfInfo.ids.add(r4);
        if (!r5.equals("0000") && !r5.equals("ffff"))
            rfInfo.ids.add(r5);
    }

    /**
     * Applies the addRFIDs filter to fingerInfo.ids instead; for example
     * ("0001","ffff","0003","0000","0001") appends "0001", "0003", "0001", keeping the repeat.
     */
    public void addKeyFingerIDs(String r1, String r2, String r3, String r4, String r5) {
        if (!r1.equals("0000") && !r1.equals("ffff"))
            fingerInfo.ids.add(r1);
        if (!r2.equals("0000") && !r2.equals("ffff"))
            fingerInfo.ids.add(r2);
        if (!r3.equals("0000") && !r3.equals("ffff"))
            fingerInfo.ids.add(r3);
        if (!r4.equals("0000") && !r4.equals("ffff"))
            fingerInfo.ids.add(r4);
        if (!r5.equals("0000") && !r5.equals("ffff"))
            fingerInfo.ids.add(r5);
    }

    /**
     * Applies the same filter to digitInfo.ids; each call only appends, so calling twice with the
     * same slots doubles the entries.
     */
    public void addKeyPswIDs(String r1, String r2, String r3, String r4, String r5) {
        if (!r1.equals("0000") && !r1.equals("ffff"))
            digitInfo.ids.add(r1);
        if (!r2.equals("0000") && !r2.equals("ffff"))
            digitInfo.ids.add(r2);
        if (!r3.equals("0000") && !r3.equals("ffff"))
            digitInfo.ids.add(r3);
        if (!r4.equals("0000") && !r4.equals("ffff"))
            digitInfo.ids.add(r4);
        if (!r5.equals("0000") && !r5.equals("ffff"))
            digitInfo.ids.add(r5);
    }

    /**
     * Non-static inner class: each instance keeps a reference to its enclosing Memory, so
     * serializing it also serializes that Memory.
     */
    public class RfInfo implements Serializable {
        /**
         * Package-private so Memory's add methods append to it directly; count is set separately
         * and is not derived from this list's size.
         */
        List<String> ids = new ArrayList<>();
        int count;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        /**
         * The 0516 flag of this memory: 1 when it changed on the lock.
         */
        int status;

        public void setStatus(int status) {
            this.status = status;
        }
    }
    /**
     * Same shape as RfInfo; filled by addKeyPswIDs.
     */
    public class DigitInfo implements Serializable {
        List<String> ids = new ArrayList<>();
        int count;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        /**
         * The 0516 flag of this memory: 1 when it changed on the lock.
         */
        int status;

        public void setStatus(int status) {
            this.status = status;
        }
    }
    /**
     * Same shape as RfInfo; filled by addKeyFingerIDs.
     */
    public class FingerInfo implements Serializable {
        List<String> ids = new ArrayList<>();
        int count;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        /**
         * The 0516 flag of this memory: 1 when it changed on the lock.
         */
        int status;

        public void setStatus(int status) {
            this.status = status;
        }

    }
}

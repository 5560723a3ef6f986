/*
 * Returns a timestamp as lowercase hex and fixes it at the current epoch second on the first read
 * when unset (0); for example 1700000000 gives "6553f100".
 */
package com.solretro.bluetooth.util.ble;

public class TimestampHelper {
    private long timestamp = 0;
    private TimestampHelper child;

    private String toHex(long timestamp) {
        return Long.toHexString(timestamp);
    }

    /**
     * Created on the first call and reused afterwards; it keeps its own independent timestamp.
     */
    public TimestampHelper getChild() {
        if (child == null) {
            child = new TimestampHelper();
        }
        return this.child;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getHexTimestamp() {
        if (timestamp == 0) {
            timestamp = System.currentTimeMillis() / 1000;
        }
        return toHex(timestamp);
    }
}

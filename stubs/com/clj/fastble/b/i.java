// Stand-in for FastBle's scan callback under its renamed name (com.clj.fastble, not served by any
// registry).
package com.clj.fastble.b;

import com.clj.fastble.data.BleDevice;

import java.util.List;

public abstract class i {

    /** The scan started (false when Bluetooth is off). */
    public abstract void a(boolean success);

    /** A device seen for the first time in this scan. */
    public abstract void a(BleDevice bleDevice);

    /** The scan ended: timed out or cancelled. Every device it found. */
    public abstract void a(List<BleDevice> scanResultList);

    /**
     * Every advertisement, repeats included. An optional hook: nothing happens unless it is
     * overridden.
     */
    public void b(BleDevice bleDevice) {
    }
}

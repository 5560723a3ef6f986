// Stand-in for FastBle's notify callback under its renamed name (com.clj.fastble, not served by any
// registry).
package com.clj.fastble.b;

import com.clj.fastble.exception.BleException;

public abstract class e {

    /** Notifications are on. */
    public abstract void c();

    public abstract void a(BleException exception);

    /** The characteristic changed: the bytes the device sent. */
    public abstract void a(byte[] data);
}

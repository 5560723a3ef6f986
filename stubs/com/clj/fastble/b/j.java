// Stand-in for FastBle's write callback under its renamed name (com.clj.fastble, not served by any
// registry).
package com.clj.fastble.b;

import com.clj.fastble.exception.BleException;

public abstract class j {

    /** A packet was written: current of total, and its bytes. */
    public abstract void a(int current, int total, byte[] justWrite);

    public abstract void a(BleException exception);
}

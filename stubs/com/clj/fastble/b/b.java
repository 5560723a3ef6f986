// Stand-in for FastBle's connection callback under its renamed name (com.clj.fastble, not served by
// any registry).
package com.clj.fastble.b;

import android.bluetooth.BluetoothGatt;

import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;

public abstract class b {

    /** The connection attempt starts. */
    public abstract void a();

    /** Connected, services discovered. */
    public abstract void a(BleDevice bleDevice, BluetoothGatt gatt, int status);

    /** The connection attempt failed. */
    public abstract void a(BleException exception);

    /** The connection ended; isActiveDisConnected when the app ended it. */
    public abstract void a(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status);
}

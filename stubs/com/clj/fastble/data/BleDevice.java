// Stand-in for FastBle's BleDevice (com.clj.fastble, not served by any registry): one scanned
// device, with the app's own fields (manufacturer data, the lock id it carries, the use state).
package com.clj.fastble.data;

import android.bluetooth.BluetoothDevice;

public class BleDevice {

    private final BluetoothDevice device;
    private final String name;
    private final byte[] scanRecord;
    /** Manufacturer data as hex text. */
    private String manufacturer;
    /** The lock id: the first 12 hex characters of the manufacturer data. */
    private String manufacturerNumber;
    /** 1 = the lock is already initialised. */
    private int useState;

    public BleDevice(BluetoothDevice device, String name, byte[] scanRecord) {
        this.device = device;
        this.name = name;
        this.scanRecord = scanRecord;
    }

    /**
     * The advertised name; may be null.
     */
    public String d() {
        return name;
    }

    /**
     * The MAC address.
     */
    public String getMac() {
        return device == null ? null : device.getAddress();
    }

    public String e() {
        return getMac();
    }

    /**
     * Name and MAC together, the key that tells devices apart.
     */
    public String f() {
        return device == null ? "" : name + device.getAddress();
    }

    public BluetoothDevice g() {
        return device;
    }

    /**
     * The raw advertisement (scan record).
     */
    public byte[] h() {
        return scanRecord;
    }

    public String getDeviceId() {
        return manufacturerNumber;
    }

    public String b() {
        return getDeviceId();
    }

    public void b(String manufacturerNumber) {
        this.manufacturerNumber = manufacturerNumber;
    }

    public int c() {
        return useState;
    }

    public void a(int useState) {
        this.useState = useState;
    }

    public void a(String manufacturer) {
        this.manufacturer = manufacturer;
    }
}

// Stand-in for FastBle's BleManager (com.clj.fastble, not served by any registry). There is no
// radio here: scan, connect, write and notify reach the plain stand-in lock (com.solretro.lock)
// in process, and every callback is delivered on the main looper, as the library does.
package com.clj.fastble;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.solretro.lock.PlainLock;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class BleManager {

    private static final String TAG = "FastBle";

    private static BleManager instance;

    private Application context;
    private BluetoothAdapter bluetoothAdapter;
    private boolean logEnabled;
    private int reConnectCount;
    /** The second tuning value the app sets; kept as given, operations here finish at once. */
    private long operateTimeout;
    private com.clj.fastble.c.b scanRule = new com.clj.fastble.c.b.a().a();
    private Scan scan;
    private Handler handler;
    /** Open connections by MAC, in the order they were made. */
    private final Map<String, Connection> connections = new LinkedHashMap<>();

    public static synchronized BleManager getInstance() {
        if (instance == null) {
            instance = new BleManager();
        }
        return instance;
    }

    public static BleManager a() {
        return getInstance();
    }

    /**
     * Binds to the app's Bluetooth adapter. A new Application (a new process of the app) starts
     * with no scan, no connection and the default scan rule, as the library does in a new process.
     */
    public void init(Application app) {
        if (app != null && app != context) {
            context = app;
            bluetoothAdapter = null;
            scan = null;
            connections.clear();
            scanRule = new com.clj.fastble.c.b.a().a();
            handler = null;
            BluetoothManager manager = (BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE);
            if (manager != null) {
                bluetoothAdapter = manager.getAdapter();
            }
        }
    }

    public void a(Application app) {
        init(app);
    }

    public BleManager enableLog(boolean enable) {
        logEnabled = enable;
        return this;
    }

    public BleManager a(boolean enable) {
        return enableLog(enable);
    }

    public BleManager a(int reConnectCount) {
        // Stored but never read, so a failed connect here fails at once with no retries, whereas
        // the library retries a failed connection this many times.
        this.reConnectCount = reConnectCount;
        return this;
    }

    public BleManager b(long operateTimeout) {
        this.operateTimeout = operateTimeout;
        return this;
    }

    /**
     * Sets the rule the next scans use.
     */
    public void a(com.clj.fastble.c.b scanRule) {
        this.scanRule = scanRule;
    }

    /**
     * Bluetooth is on.
     */
    public boolean p() {
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled();
    }

    /**
     * Scans under the rule: the start, then each advertisement that passes the rule, and the end
     * when the rule's time is up or j() cancels it.
     */
    public void a(final com.clj.fastble.b.i callback) {
        if (!p()) {
            log("Bluetooth not enable!");
            post(new Runnable() {
                @Override
                public void run() {
                    callback.a(false);
                }
            });
            return;
        }
        if (scan != null) {
            log("scan action already exists, complete the previous scan action first");
            post(new Runnable() {
                @Override
                public void run() {
                    callback.a(false);
                }
            });
            return;
        }
        final Scan current = new Scan(callback);
        scan = current;
        post(new Runnable() {
            @Override
            public void run() {
                callback.a(true);
                // Instead of listening on the radio, the scan looks once, right after it starts,
                // for the single in-process lock, so it reports at most one device however long it
                // runs.
                PlainLock lock = PlainLock.inRange();
                if (scan == current && lock != null && passesRule(lock)) {
                    BleDevice bleDevice = new BleDevice(bluetoothAdapter.getRemoteDevice(lock.getMac()),
                            lock.getName(), lock.getScanRecord());
                    callback.b(bleDevice);
                    if (scan == current && current.add(bleDevice)) {
                        callback.a(bleDevice);
                    }
                }
            }
        });
        handler().postDelayed(current.timeout, scanRule.getScanTimeOut());
    }

    private boolean passesRule(PlainLock lock) {
        if (!TextUtils.isEmpty(scanRule.getDeviceMac()) && !scanRule.getDeviceMac().equalsIgnoreCase(lock.getMac())) {
            return false;
        }
        UUID[] serviceUuids = scanRule.getServiceUuids();
        if (serviceUuids == null || serviceUuids.length == 0) {
            return true;
        }
        for (UUID uuid : serviceUuids) {
            if (lock.getServiceUuid().equals(uuid)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Cancels the scan; its end is reported as usual.
     */
    public void j() {
        if (scan != null) {
            handler().removeCallbacks(scan.timeout);
            post(scan.timeout);
        }
    }

    public BluetoothGatt a(BleDevice bleDevice, final com.clj.fastble.b.b callback) {
        return connect(bleDevice, new BleGattCallback() {
            @Override
            public void onStartConnect() {
                callback.a();
            }

            @Override
            public void onConnectFail(BleException exception) {
                callback.a(exception);
            }

            @Override
            public void onConnectSuccess(BleDevice device, BluetoothGatt gatt, int status) {
                callback.a(device, gatt, status);
            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {
                callback.a(isActiveDisConnected, device, gatt, status);
            }
        });
    }

    /**
     * Connects to the device and discovers its services. Only the stand-in lock answers.
     */
    public BluetoothGatt connect(final BleDevice bleDevice, final BleGattCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                callback.onStartConnect();
            }
        });
        final PlainLock lock = PlainLock.inRange();
        // Any device other than the in-process lock (matched by MAC, ignoring case) gets "device
        // not found" here, where the library would try to reach it over the air.
        if (context == null || bleDevice == null || bleDevice.g() == null || lock == null
                || !lock.getMac().equalsIgnoreCase(bleDevice.e())) {
            fail(callback, "device not found");
            return null;
        }
        final BluetoothGatt gatt = bleDevice.g().connectGatt(context, false, new BluetoothGattCallback() {
        });
        if (gatt == null || !discoverServices(gatt, lock.getServices())) {
            // Outside Robolectric the shadow lookup throws, so every connect ends here with a
            // failure, unlike the library, which connects through the platform's Bluetooth stack.
            fail(callback, "gatt discover services fail");
            return null;
        }
        final Connection connection = new Connection(bleDevice, lock, gatt, callback);
        post(new Runnable() {
            @Override
            public void run() {
                connections.put(bleDevice.e(), connection);
                callback.onConnectSuccess(bleDevice, gatt, BluetoothGatt.GATT_SUCCESS);
            }
        });
        return gatt;
    }

    /**
     * Offers the lock's services to the connection and discovers them. Under Robolectric the
     * platform's BluetoothGatt is a shadow whose services are the ones offered to it; there is no
     * radio to find them on.
     */
    private boolean discoverServices(BluetoothGatt gatt, List<BluetoothGattService> services) {
        try {
            Class<?> shadowApi = Class.forName("org.robolectric.shadow.api.Shadow");
            Object shadow = shadowApi.getMethod("extract", Object.class).invoke(null, gatt);
            Method offer = shadow.getClass().getMethod("addDiscoverableService", BluetoothGattService.class);
            for (BluetoothGattService service : services) {
                offer.invoke(shadow, service);
            }
        } catch (ReflectiveOperationException e) {
            log("no in-process GATT: " + e);
            return false;
        }
        return gatt.discoverServices();
    }

    private void fail(final BleGattCallback callback, final String description) {
        post(new Runnable() {
            @Override
            public void run() {
                callback.onConnectFail(new BleException(BleException.ERROR_CODE_OTHER, description));
            }
        });
    }

    /**
     * The connection's GATT, or null when the device is not connected.
     */
    public BluetoothGatt b(BleDevice bleDevice) {
        Connection connection = bleDevice == null ? null : connections.get(bleDevice.e());
        return connection == null ? null : connection.gatt;
    }

    public List<BleDevice> getAllConnectedDevice() {
        List<BleDevice> devices = new ArrayList<>();
        for (Connection connection : connections.values()) {
            devices.add(connection.device);
        }
        return devices;
    }

    public List<BleDevice> o() {
        return getAllConnectedDevice();
    }

    public boolean h(BleDevice bleDevice) {
        return bleDevice != null && connections.containsKey(bleDevice.e());
    }

    /**
     * Writes data to the characteristic. The lock's answers arrive afterwards through the
     * characteristic's notify callback, if notifications are on.
     */
    public void a(BleDevice bleDevice, String serviceUuid, String characteristicUuid, final byte[] data,
                  final com.clj.fastble.b.j callback) {
        final Connection connection = bleDevice == null ? null : connections.get(bleDevice.e());
        if (connection == null || data == null
                || !connection.lock.hasCharacteristic(serviceUuid, characteristicUuid)) {
            final String description = connection == null ? "This device not connect!"
                    : data == null ? "the data to be written is empty" : "this characteristic not support write!";
            post(new Runnable() {
                @Override
                public void run() {
                    callback.a(new BleException(BleException.ERROR_CODE_OTHER, description));
                }
            });
            return;
        }
        final String key = characteristicUuid.toLowerCase();
        final List<byte[]> replies = connection.lock.write(data);
        post(new Runnable() {
            @Override
            public void run() {
                // The whole array is reported as one packet, 1 of 1, whatever its length, whereas
                // the library by default splits a write into 20-byte packets and reports each one.
                callback.a(1, 1, data);
            }
        });
        for (final byte[] reply : replies) {
            post(new Runnable() {
                @Override
                public void run() {
                    com.clj.fastble.b.e notify = connection.notifyCallbacks.get(key);
                    if (notify != null && connections.get(connection.device.e()) == connection) {
                        notify.a(reply);
                    }
                }
            });
        }
    }

    /**
     * Turns notifications of the characteristic on.
     */
    public void a(BleDevice bleDevice, String serviceUuid, String characteristicUuid,
                  final com.clj.fastble.b.e callback) {
        final Connection connection = bleDevice == null ? null : connections.get(bleDevice.e());
        if (connection == null || !connection.lock.hasCharacteristic(serviceUuid, characteristicUuid)) {
            final String description = connection == null ? "This device not connect!"
                    : "this characteristic not support notify!";
            post(new Runnable() {
                @Override
                public void run() {
                    callback.a(new BleException(BleException.ERROR_CODE_OTHER, description));
                }
            });
            return;
        }
        connection.notifyCallbacks.put(characteristicUuid.toLowerCase(), callback);
        post(new Runnable() {
            @Override
            public void run() {
                callback.c();
            }
        });
    }

    /**
     * Disconnects every device; each connection reports an active disconnect.
     */
    public void r() {
        List<Connection> closing = new ArrayList<>(connections.values());
        connections.clear();
        for (final Connection connection : closing) {
            connection.gatt.disconnect();
            connection.gatt.close();
            post(new Runnable() {
                @Override
                public void run() {
                    connection.callback.onDisConnected(true, connection.device, connection.gatt,
                            BluetoothGatt.GATT_SUCCESS);
                }
            });
        }
    }

    private void log(String msg) {
        if (logEnabled) {
            Log.i(TAG, msg);
        }
    }

    private void post(Runnable task) {
        handler().post(task);
    }

    private Handler handler() {
        if (handler == null || handler.getLooper() != Looper.getMainLooper()) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    /**
     * One running scan: its callback, the devices found so far, and its end.
     */
    private class Scan {
        final com.clj.fastble.b.i callback;
        final List<BleDevice> found = new ArrayList<>();
        final Runnable timeout = new Runnable() {
            @Override
            public void run() {
                if (scan == Scan.this) {
                    scan = null;
                    callback.a(new ArrayList<>(found));
                }
            }
        };

        Scan(com.clj.fastble.b.i callback) {
            this.callback = callback;
        }

        /**
         * False when a device with the same key was already found.
         */
        boolean add(BleDevice bleDevice) {
            for (BleDevice device : found) {
                if (device.f().equals(bleDevice.f())) {
                    return false;
                }
            }
            found.add(bleDevice);
            return true;
        }
    }

    /**
     * One open connection.
     */
    private static class Connection {
        final BleDevice device;
        final PlainLock lock;
        final BluetoothGatt gatt;
        final BleGattCallback callback;
        final Map<String, com.clj.fastble.b.e> notifyCallbacks = new LinkedHashMap<>();

        Connection(BleDevice device, PlainLock lock, BluetoothGatt gatt, BleGattCallback callback) {
            this.device = device;
            this.lock = lock;
            this.gatt = gatt;
            this.callback = callback;
        }
    }
}

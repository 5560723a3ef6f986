/*
 * Maps GATT service and characteristic UUID strings to readable names through a static table, and
 * exposes UUID constants for a data service, write and notify characteristics, heart rate
 * measurement and client configuration.
 */
package com.solretro.bluetooth.util.ble;

import java.util.HashMap;

/**
 * GattUuid
 */

public class GattUuids {
    private static HashMap<String, String> serviceNames = new HashMap<>();

    /**
     * Public and not final, so any code can reassign these. The static block reads them once at
     * class load, so a later change does not reach the name table.
     */
    public static String HEART_RATE_MEASUREMENT_UUID = "00002a37-0000-1000-8000-00805f9b34fb";
    public static String CLIENT_CONFIG_UUID = "00002902-0000-1000-8000-00805f9b34fb";

    public static String WRITE_CHARACTERISTIC_UUID = "0000fff1-0000-1000-8000-00805f9b34fb";
    public static String NOTIFY_CHARACTERISTIC_UUID = "0000fff1-0000-1000-8000-00805f9b34fb";
    public static String DATA_SERVICE_UUID = "0000fff0-0000-1000-8000-00805f9b34fb";

    static {
        // Sample Services.
        serviceNames.put("0000180d-0000-1000-8000-00805f9b34fb", "Heart Rate Service");
        serviceNames.put("0000180a-0000-1000-8000-00805f9b34fb", "Device Information Service");
        // Sample Characteristics.
        serviceNames.put(HEART_RATE_MEASUREMENT_UUID, "Heart Rate Measurement");
        serviceNames.put("00002a29-0000-1000-8000-00805f9b34fb", "Manufacturer Name String");

        serviceNames.put(DATA_SERVICE_UUID, "Data Service");
        serviceNames.put(WRITE_CHARACTERISTIC_UUID, "发送");
        serviceNames.put(NOTIFY_CHARACTERISTIC_UUID, "接收");
    }

    public static String getNameOrDefault(String uuid, String defaultName) {
        // Lookup is an exact string match on the lowercase forms stored above, so an uppercase
        // UUID string gets defaultName.
        String result = serviceNames.get(uuid);
        return result != null ? result : defaultName;
    }


}

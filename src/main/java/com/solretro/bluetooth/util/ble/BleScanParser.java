package com.solretro.bluetooth.util.ble;

import android.util.SparseArray;

/**
 * 解析蓝牙广播数据 (scan record).
 * <p>
 * The advertisement is a run of AD structures: one length byte (covering type and data), one type
 * byte, then the data. Type 0xFF is manufacturer specific data: a 2-byte company id (little
 * endian), then the manufacturer's bytes. For the lock these are the 6-byte lock address (its
 * 12-hex id) followed by the use-state byte.
 */
public class BleScanParser {

    private static final int DATA_TYPE_MANUFACTURER_SPECIFIC_DATA = 0xFF;

    private final SparseArray<byte[]> manufacturerSpecificData;

    private BleScanParser(SparseArray<byte[]> manufacturerSpecificData) {
        this.manufacturerSpecificData = manufacturerSpecificData;
    }

    /**
     * Manufacturer data by company id, without the id bytes. Empty when there is none.
     */
    public SparseArray<byte[]> getManufacturerSpecificData() {
        return manufacturerSpecificData;
    }

    /**
     * Parses a raw scan record. A null record, or a truncated structure, ends parsing and keeps
     * what was read before it.
     */
    public static BleScanParser parseFromBytes(byte[] scanRecord) {
        SparseArray<byte[]> manufacturerData = new SparseArray<>();
        if (scanRecord == null) {
            return new BleScanParser(manufacturerData);
        }
        int currentPos = 0;
        while (currentPos < scanRecord.length) {
            int length = scanRecord[currentPos++] & 0xFF;
            // a zero length marks the end of the significant part
            if (length == 0 || currentPos + length > scanRecord.length) {
                break;
            }
            int dataLength = length - 1;
            int fieldType = scanRecord[currentPos++] & 0xFF;
            if (fieldType == DATA_TYPE_MANUFACTURER_SPECIFIC_DATA && dataLength >= 2) {
                int manufacturerId = ((scanRecord[currentPos + 1] & 0xFF) << 8)
                        + (scanRecord[currentPos] & 0xFF);
                byte[] data = new byte[dataLength - 2];
                System.arraycopy(scanRecord, currentPos + 2, data, 0, dataLength - 2);
                manufacturerData.put(manufacturerId, data);
            }
            currentPos += dataLength;
        }
        return new BleScanParser(manufacturerData);
    }
}

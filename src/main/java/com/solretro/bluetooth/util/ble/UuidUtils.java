/*
 * Expands 16-, 32- or 128-bit Bluetooth UUIDs, read as little-endian bytes, into full ParcelUuid
 * values built on the Bluetooth base UUID.
 */
package com.solretro.bluetooth.util.ble;

import android.os.ParcelUuid;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.UUID;

public class UuidUtils {

    public static final ParcelUuid BASE_UUID = ParcelUuid.fromString("00000000-0000-1000-8000-00805F9B34FB");

    /**
     * Length of bytes for 16 bit UUID
     */
    public static final int SHORT_SIZE = 2;
    /**
     * Length of bytes for 32 bit UUID
     */
    public static final int INT_SIZE = 4;
    /**
     * Length of bytes for 128 bit UUID
     */
    public static final int FULL_SIZE = 16;

    public static ParcelUuid parseUuid(byte[] uuidBytes) {
        // Null, or any length other than 2, 4 or 16, throws IllegalArgumentException.
        if (uuidBytes == null) throw new IllegalArgumentException("uuidBytes cannot be null");
        int length = uuidBytes.length;
        if (length != SHORT_SIZE && length != INT_SIZE && length != FULL_SIZE)
            throw new IllegalArgumentException("uuidBytes length invalid - " + length);

        ParcelUuid pid = null;
        // Construct a 128 bit UUID.
        if (length == FULL_SIZE) {
            // Reading both halves little-endian reverses all sixteen bytes: bytes 8-15 form the
            // high half and bytes 0-7 the low half.
            ByteBuffer buf = ByteBuffer.wrap(uuidBytes).order(ByteOrder.LITTLE_ENDIAN);
            long msb = buf.getLong(8);
            long lsb = buf.getLong(0);
            pid = new ParcelUuid(new UUID(msb, lsb));
        } else {

            // Construct a 16/32 bit UUID.
            long shortUuid = 0;
            if (length == SHORT_SIZE) {
                // The least significant byte comes first.
                shortUuid = (uuidBytes[0] & 0xFF) + ((uuidBytes[1] & 0xFF) << 8);
            } else {
                shortUuid = (uuidBytes[0] & 0xFF) + ((uuidBytes[1] & 0xFF) << 8)
                        + ((uuidBytes[2] & 0xFF) << 16) + ((uuidBytes[3] & 0xFF) << 24);
            }
            // The short value lands in the top 32 bits, whose base value is zero; for example
            // bytes {0x0D, 0x18} give 0x180D and 0000180d-0000-1000-8000-00805f9b34fb.
            long msb = BASE_UUID.getUuid().getMostSignificantBits() + (shortUuid << 32);
            long lsb = BASE_UUID.getUuid().getLeastSignificantBits();

            pid = new ParcelUuid(new UUID(msb, lsb));
        }
        return pid;
    }

}

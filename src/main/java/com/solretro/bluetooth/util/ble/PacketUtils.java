package com.solretro.bluetooth.util.ble;

import java.util.Arrays;

/**
 * 蓝牙数据包工具: 拼接字节数组, 计算和校验 2 字节 CRC.
 * <p>
 * Frame on the wire, both ways: AES(plain 16 bytes) followed by CRC(plain 16 bytes). The CRC is
 * taken over the unencrypted bytes (see BleCommand.getEncryptedPacket and the notify handler in
 * BleLockController). The variant is CRC-16/MODBUS: init 0xFFFF, reflected polynomial 0xA001, no
 * final xor, written as 2 bytes high byte first.
 */
public class PacketUtils {

    public static final int CRC_LENGTH = 2;

    /**
     * Concatenates first and every array in rest, in order. Null arrays are skipped.
     */
    public static byte[] buildPacket(byte[] first, byte[]... rest) {
        int length = first == null ? 0 : first.length;
        if (rest != null) {
            for (byte[] part : rest) {
                length += part == null ? 0 : part.length;
            }
        }
        byte[] packet = new byte[length];
        int offset = 0;
        if (first != null) {
            System.arraycopy(first, 0, packet, 0, first.length);
            offset = first.length;
        }
        if (rest != null) {
            for (byte[] part : rest) {
                if (part != null) {
                    System.arraycopy(part, 0, packet, offset, part.length);
                    offset += part.length;
                }
            }
        }
        return packet;
    }

    /**
     * CRC-16/MODBUS of data, 2 bytes big-endian.
     */
    public static byte[] checksum(byte[] data) {
        int crc = 0xFFFF;
        for (byte b : data) {
            crc ^= (b & 0xFF);
            for (int i = 0; i < 8; i++) {
                if ((crc & 0x0001) != 0) {
                    crc = (crc >>> 1) ^ 0xA001;
                } else {
                    crc = crc >>> 1;
                }
            }
        }
        return new byte[]{(byte) ((crc >> 8) & 0xFF), (byte) (crc & 0xFF)};
    }

    /**
     * True when the last crcLen bytes of dataPlusCrc are the checksum of the bytes before them.
     */
    public static boolean check(byte[] dataPlusCrc, int crcLen) {
        if (dataPlusCrc == null || crcLen != CRC_LENGTH || dataPlusCrc.length < crcLen) {
            return false;
        }
        int dataLength = dataPlusCrc.length - crcLen;
        byte[] expected = checksum(Arrays.copyOfRange(dataPlusCrc, 0, dataLength));
        byte[] actual = Arrays.copyOfRange(dataPlusCrc, dataLength, dataPlusCrc.length);
        return Arrays.equals(expected, actual);
    }
}

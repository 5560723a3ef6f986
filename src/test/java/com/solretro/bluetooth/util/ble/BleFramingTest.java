package com.solretro.bluetooth.util.ble;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.clj.fastble.utils.HexUtil;
import com.solretro.bluetooth.base.AppInfo;
import com.solretro.bluetooth.util.ble.crypto.BleDeviceKeyHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * A frame built as BleLockController.sendMessage builds one (BleCommand, AES with the device key,
 * CRC of the plain bytes) is split, decrypted and checked as its notify handler does, and gives
 * back the command code, the status and the serial.
 */
@RunWith(RobolectricTestRunner.class)
public class BleFramingTest {

    private static final String DEVICE_ID = "a1b2c3d4e5f6";
    private static final String DEVICE_KEY = "00112233445566778899aabbccddeeff";

    @Test
    public void framedCommandParsesBackToCodeStatusAndSerial() {
        AppInfo.getIntence().setDevice_id(DEVICE_ID, "lock");
        BleDeviceKeyHelper.setDeviceKey(DEVICE_KEY);

        BleCommand command = new BleCommand.Builder().appendData("061000").setIndexHex(0x1F).build();
        command.encrypt();
        command.appendCrc();
        byte[] frame = command.getData();
        assertEquals(18, frame.length);
        assertArrayEquals(frame, command.getEncryptedPacket());

        byte[] sc = Arrays.copyOfRange(frame, frame.length - 2, frame.length);
        byte[] oriData = Arrays.copyOf(frame, frame.length - 2);
        byte[] result = BleDeviceKeyHelper.decrypt(oriData, BleDeviceKeyHelper.getKey());
        assertTrue(PacketUtils.check(PacketUtils.buildPacket(result, new byte[][]{sc}), 2));
        String crcs = HexUtil.c(result).toUpperCase();
        assertEquals("0610", crcs.substring(0, 4));
        assertEquals("00", crcs.substring(4, 6));
        assertEquals("1F", crcs.substring(crcs.length() - 2));

        oriData[0] ^= 1;
        byte[] damaged = BleDeviceKeyHelper.decrypt(oriData, BleDeviceKeyHelper.getKey());
        assertFalse(PacketUtils.check(PacketUtils.buildPacket(damaged, new byte[][]{sc}), 2));
        // CRC-16/MODBUS check value, high byte first
        assertArrayEquals(new byte[]{0x4B, 0x37}, PacketUtils.checksum("123456789".getBytes()));
    }
}

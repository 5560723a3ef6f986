package com.solretro.bluetooth.util.ble.crypto;

import android.content.Context;
import android.util.Log;

import com.clj.fastble.utils.HexUtil;
import com.solretro.bluetooth.base.AppInfo;
import com.solretro.bluetooth.base.MiniApplication;

import cn.droidlover.xdroidmvp.cache.SharedPref;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 设备密钥: 保存每把锁的 AES 密钥 (app/getdk 或 app/init 返回), 并用它加解密蓝牙数据.
 * <p>
 * The key text from the server is 32 hex characters, i.e. a 16-byte AES-128 key. Frames are
 * AES/ECB/NoPadding over 16-byte blocks: every command built by BleCommand is exactly one block,
 * and the lock's replies are decrypted the same way. The key text is kept in the app's shared
 * preferences under KEY_PREFIX + the device id (the entry under the bare device id is the card's
 * cached battery level), and the current device is AppInfo's.
 */
public class BleDeviceKeyHelper {

    private static final String TAG = "BleDeviceKeyHelper";
    private static final String TRANSFORMATION = "AES/ECB/NoPadding";
    private static final int BLOCK_SIZE = 16;
    private static final String KEY_PREFIX = "devicekey_";

    /**
     * The key of AppInfo's current device as 16 bytes, or null when none is stored.
     */
    public static byte[] getKey() {
        String key = getKey(AppInfo.getIntence().getDevice_id());
        if (key.length() != BLOCK_SIZE * 2) {
            return null;
        }
        return HexUtil.a(key);
    }

    /**
     * The key text stored for deviceId, or "" when there is none.
     */
    public static String getKey(String deviceId) {
        Context context = MiniApplication.getContext();
        if (deviceId == null || context == null) {
            return "";
        }
        String key = SharedPref.getInstance(context).b(KEY_PREFIX + deviceId, "");
        return key == null ? "" : key;
    }

    /**
     * Stores key as the key of AppInfo's current device.
     */
    public static void setDeviceKey(String key) {
        Context context = MiniApplication.getContext();
        if (context == null) {
            Log.e(TAG, "no context, device key not stored");
            return;
        }
        SharedPref.getInstance(context).putString(KEY_PREFIX + AppInfo.getIntence().getDevice_id(), key == null ? "" : key);
    }

    /**
     * AES-encrypts msg (a multiple of 16 bytes) with key. Returns null when either is unusable.
     */
    public static byte[] encrypt(byte[] msg, byte[] key) {
        return aes(Cipher.ENCRYPT_MODE, msg, key);
    }

    /**
     * AES-decrypts data (a multiple of 16 bytes) with key. Returns null when either is unusable.
     */
    public static byte[] decrypt(byte[] data, byte[] key) {
        return aes(Cipher.DECRYPT_MODE, data, key);
    }

    private static byte[] aes(int mode, byte[] data, byte[] key) {
        if (data == null || key == null || key.length != BLOCK_SIZE
                || data.length == 0 || data.length % BLOCK_SIZE != 0) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(mode, new SecretKeySpec(key, "AES"));
            return cipher.doFinal(data);
        } catch (Exception e) {
            Log.e(TAG, "aes failed: " + e.getMessage());
            return null;
        }
    }
}

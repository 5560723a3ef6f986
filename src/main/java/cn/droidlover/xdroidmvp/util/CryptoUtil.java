/*
 * Encrypts and decrypts strings with AES and turns the cipher bytes into text through ByteCodec;
 * the decrypt methods reverse that step before deciphering. The Default pair uses CBC without
 * padding and the fixed DEFAULT_KEY and DEFAULT_IV, while the Ecb and Cbc pairs take the key, and
 * for Cbc the IV, from the caller and use PKCS5 padding. A string only decrypts with the method of
 * the same mode and the same key and IV that encrypted it. Each method catches what its try block
 * throws and prints it instead of rethrowing.
 */
package cn.droidlover.xdroidmvp.util;

import cn.droidlover.xdroidmvp.util.codec.ByteCodec;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * description： 安全编解码加密类
 */

public class CryptoUtil {
    /**
     * Each constant is 16 characters, which gives the 16-byte AES-128 key and the 16-byte IV that
     * CBC needs when each character encodes to one byte.
     */
    public final static String DX_KEY = "DX_KEY_16_BYTES_";
    public final static String DX_IV = "DX_IV_16_BYTES__";
    public final static String DEFAULT_IV = "DEF_IV_16_BYTES_";
    public final static String DEFAULT_KEY = "DEF_KEY_16BYTES_";
    public final static String ALT_KEY = "ALT_KEY_16BYTES_";
    public final static String ALT_IV = "ALT_IV_16_BYTES_";

    /**
     * 默认加密钥匙
     *
     * @param s
     * @return
     */
    public static String encryptDefault(String s) {
        String result = null;
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");

            // NoPadding needs whole blocks, so the length is rounded up to the next multiple of
            // the block size (16 for AES): 20 bytes become 32, while 16 or 0 bytes stay as they
            // are.
            int blockSize = cipher.getBlockSize();
            byte[] dataBytes = s.getBytes();
            int plaintextLength = dataBytes.length;
            if (plaintextLength % blockSize != 0) {
                plaintextLength = plaintextLength + (blockSize - (plaintextLength % blockSize));
            }
            // The new array starts zero-filled, so the bytes after the copied data act as zero
            // padding.
            byte[] plaintext = new byte[plaintextLength];
            System.arraycopy(dataBytes, 0, plaintext, 0, dataBytes.length);

            // The plaintext bytes here come from the platform default charset, whereas encryptEcb
            // and encryptCbc encode their content as UTF-8.
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(DEFAULT_KEY.getBytes(), "AES"), new IvParameterSpec(DEFAULT_IV.getBytes()));
            byte[] encrypted = cipher.doFinal(plaintext);
            result = new String(ByteCodec.encode(encrypted));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Stays null when any step in the try block throws.
        return result;
    }

    /**
     * 通过自定义钥匙加密
     *
     * @param content
     * @param key
     * @return
     */
    public static String encryptEcb(String content, String key) {
        byte[] b = null;
        try {
            //key为密钥
            SecretKeySpec rawKey = new SecretKeySpec(key.getBytes(), "AES");
            // PKCS5 padding lets the cipher pad any length itself, so no manual zero fill is
            // needed as in encryptDefault.
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, rawKey);
            b = cipher.doFinal(content.getBytes("utf-8"));
        } catch (Exception e) {
            System.out.println(e.toString());
        }

        // 加密
        return new String(ByteCodec.encode(b));
    }

    /**
     * 通过自定义钥匙加密
     *
     * @param s
     * @param key
     * @param iv
     * @return
     */
    public static String encryptCbc(String s, String key, String iv) {
        byte[] b = null;
        try {
            //key为密钥
            SecretKeySpec rawKey = new SecretKeySpec(key.getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // The IV bytes must be exactly 16 long for AES CBC, or init throws.
            cipher.init(Cipher.ENCRYPT_MODE, rawKey, new IvParameterSpec(iv.getBytes()));
            b = cipher.doFinal(s.getBytes("utf-8"));


        } catch (Exception e) {
            System.out.println(e.toString());
        }

        // 加密
        return new String(ByteCodec.encode(b));
    }


    public static void main(String args[]) {
    }

    /**
     * 默认解密钥匙
     *
     * @param s
     * @return
     */
    public static String decryptDefault(String s) {
        String result = null;
        try {
            // Expects the text form made by encryptDefault; the decoded length must be a whole
            // number of 16-byte blocks, or doFinal throws.
            byte[] encrypted1 = ByteCodec.decode(s.getBytes());
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(DEFAULT_KEY.getBytes(), "AES"), new IvParameterSpec(DEFAULT_IV.getBytes()));
            byte[] original = cipher.doFinal(encrypted1);
            // The zero bytes that encryptDefault appended are still in original, so they remain as
            // trailing zero characters in the result.
            result = new String(original);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 通过自定义钥匙解密
     *
     * @param s
     * @param key
     * @return
     */
    public static String decryptEcb(String s, String key) {
        String res;
        try {
            //初始化 密钥
            SecretKeySpec rawKey = new SecretKeySpec(key.getBytes(), "AES");
            Cipher cipherDecrypt = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipherDecrypt.init(Cipher.DECRYPT_MODE, rawKey);
            byte[] clearTextBytes = cipherDecrypt.doFinal(ByteCodec.decode(s.getBytes()));//解密
            res = new String(clearTextBytes, "utf-8");
        } catch (Exception e) {
            System.out.println(e.toString());
            // Failure gives an empty string here, whereas the other decrypt methods return null.
            res = "";
        }
        return res;
    }

    /**
     * 通过自定义钥匙解密
     *
     * @param s
     * @param key
     * @param iv
     * @return
     */
    public static String decryptCbc(String s, String key, String iv) {
        String result = null;
        try {
            byte[] encrypted1 = ByteCodec.decode(s.getBytes());
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(), "AES"), new IvParameterSpec(iv.getBytes()));
            byte[] original = cipher.doFinal(encrypted1);
            // Bytes are turned back into text with the platform default charset, whereas
            // decryptEcb names UTF-8 explicitly.
            result = new String(original);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

}

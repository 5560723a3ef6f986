/*
 * Reads PEM keys from the app's assets and uses them to encrypt or decrypt strings with RSA.
 * readPemKey keeps only the base64 body of the key file, and encryptWithPublicKey parses it into
 * an X.509 public key and encrypts in PKCS#1 v1.5 blocks. All three public methods return null on
 * failure instead of throwing.
 */
package com.solretro.bluetooth.util;

import android.content.Context;

import cn.droidlover.xdroidmvp.util.codec.ByteCodec;
import cn.droidlover.xdroidmvp.kit.Codec;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public final class RsaUtil {

    private static String ALGORITHM = "RSA";

    /**
     * size of key in bytes
     */
    private static final int KEY_SIZE_BYTES = 128; // 1024 bit key

    /**
     * size of plaintext block when encrypting
     */
    private static final int ENCRYPT_BLOCK_SIZE = KEY_SIZE_BYTES - 11;


    /**
     * Header and footer lines begin with a dash and are skipped. The body lines remain, each
     * followed by a carriage return.
     */
    private static String readPemKey(InputStream inputStream) throws IOException {

        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
        String line;
        StringBuilder key = new StringBuilder();

        while ((line = reader.readLine()) != null) {
            if (line.charAt(0) == '-') {
                continue;
            }
            key.append(line).append('\r');
        }

        return key.toString();
    }

    /**
     * 公钥解密
     */
    public static String decryptWithPublicKey(String source, Context context) { // decode by public key
        // Any failure, including a missing public_key.pem asset, gives null.
        String resultStr = null;
        try {
            InputStream inputStream;
            inputStream = context.getResources().getAssets().open("public_key.pem");
            String inPublicKey = readPemKey(inputStream);
            byte[] result = Codec.e.d(source.getBytes("UTF-8"), inPublicKey);
            resultStr = new String(ByteCodec.encode(result));
        } catch (Exception ignored) {

        }
        return resultStr;
    }

    /**
     * 私钥解密
     */
    public static String decryptWithPrivateKey(String source, String charSet, Context context) { // decode by private key
        // The result bytes become text in the caller's charSet; an unknown charset name also ends
        // in null.
        String resultStr = null;
        try {
            InputStream inputStream;
            inputStream = context.getResources().getAssets().open("private_key.pem");
            String privateKey = readPemKey(inputStream);
            byte[] de = Codec.e.b(source.getBytes("utf-8"), privateKey);
            resultStr = new String(de, charSet);

        } catch (Exception ignored) {

        }
        return resultStr;
    }

    public static String encryptWithPublicKey(String source, Context context) { // encode by public key
        InputStream inputStream;
        String encryptResult = null;
        try {
            byte[] data = source.getBytes("UTF-8");

            inputStream = context.getResources().getAssets().open("public_key.pem");
            byte[] buffer = Codec.a.a(readPemKey(inputStream)); // 文件中读取的Key转换成二进制
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(buffer);
            KeyFactory keyFactory = KeyFactory.getInstance(Codec.Algorithm.RSA.getType());
            PublicKey publicK = keyFactory.generatePublic(keySpec);
            // 加密数据
            Cipher cp = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cp.init(Cipher.ENCRYPT_MODE, publicK);
            // Each doFinal takes at most ENCRYPT_BLOCK_SIZE bytes, 117 for a 128-byte key, since
            // PKCS#1 v1.5 padding uses 11 bytes. A 300-byte input is cut into 117, 117 and 66
            // bytes, giving three 128-byte blocks, 384 bytes before encoding. An empty input skips
            // the loop and encodes an empty array.
            int inputLen = data.length;
            ByteArrayOutputStream bout = new ByteArrayOutputStream();
            int offset = 0;
            int i = 0;
            byte[] cache; //缓冲区
            while (inputLen - offset > 0) {
                if (inputLen - offset > ENCRYPT_BLOCK_SIZE) {
                    cache = cp.doFinal(data, offset, ENCRYPT_BLOCK_SIZE);
                } else {
                    cache = cp.doFinal(data, offset, inputLen - offset);
                }
                bout.write(cache, 0, cache.length);
                i++;
                // offset is recomputed from the block count, so it stays a multiple of
                // ENCRYPT_BLOCK_SIZE.
                offset = i * ENCRYPT_BLOCK_SIZE;
            }
            byte[] encryptedData = bout.toByteArray();
            bout.close();
            encryptResult = new String(ByteCodec.encode(encryptedData));
        } catch (Exception e) {
            e.printStackTrace();
            encryptResult = null;
        }
        return encryptResult;
    }
}

// Stand-in for the XDroidMvp library's Codec: Base64, the password digest and RSA.
package cn.droidlover.xdroidmvp.kit;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.security.Key;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.interfaces.RSAKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class Codec {

    public enum Algorithm {
        RSA("RSA");

        private final String type;

        Algorithm(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }

    /**
     * Base64.
     */
    public static class a {

        /**
         * Decodes Base64 text; characters outside the alphabet, such as line breaks, are skipped.
         */
        public static byte[] a(String text) {
            return android.util.Base64.decode(text, android.util.Base64.DEFAULT);
        }
    }

    /**
     * The MD5 digest.
     */
    public static class d {

        /**
         * The MD5 digest of the UTF-8 text, as 32 lower-case hex digits.
         */
        public static String b(String text) {
            try {
                byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName("UTF-8")));
                StringBuilder hex = new StringBuilder(digest.length * 2);
                for (byte b : digest) {
                    hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
                }
                return hex.toString();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * RSA with keys given as PEM text without the armour lines.
     */
    public static class e {

        private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

        /**
         * Decrypts data with the public key.
         */
        public static byte[] d(byte[] data, String publicKey) throws Exception {
            KeyFactory factory = KeyFactory.getInstance(Algorithm.RSA.getType());
            Key key = factory.generatePublic(new X509EncodedKeySpec(a.a(publicKey)));
            return decrypt(data, key);
        }

        /**
         * Decrypts data with the private key.
         */
        public static byte[] b(byte[] data, String privateKey) throws Exception {
            KeyFactory factory = KeyFactory.getInstance(Algorithm.RSA.getType());
            Key key = factory.generatePrivate(new PKCS8EncodedKeySpec(a.a(privateKey)));
            return decrypt(data, key);
        }

        /**
         * Decrypts block by block, one key length of cipher text at a time.
         */
        private static byte[] decrypt(byte[] data, Key key) throws Exception {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, key);
            int blockSize = (((RSAKey) key).getModulus().bitLength() + 7) / 8;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int offset = 0; offset < data.length; offset += blockSize) {
                out.write(cipher.doFinal(data, offset, Math.min(blockSize, data.length - offset)));
            }
            return out.toByteArray();
        }
    }
}

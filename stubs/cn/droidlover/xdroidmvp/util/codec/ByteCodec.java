// Stand-in for the XDroidMvp library's ByteCodec, the Base64 text codec that CryptoUtil uses.
package cn.droidlover.xdroidmvp.util.codec;

import android.util.Base64;

public class ByteCodec {

    /**
     * Base64 text of the bytes, on one line.
     */
    public static byte[] encode(byte[] data) {
        return Base64.encode(data, Base64.NO_WRAP);
    }

    /**
     * The bytes of Base64 text; line breaks and other characters outside the alphabet are skipped.
     */
    public static byte[] decode(byte[] text) {
        return Base64.decode(text, Base64.DEFAULT);
    }
}

package cn.zenbedex.android.bugly.hash;

import android.util.Base64;

/**
 * Encodes the report body as Base64 text bytes for the form post.
 */
public class ByteEncoder {

    /**
     * NO_WRAP keeps the text on one line. For example, 10 input bytes give 16 characters.
     */
    public static byte[] encode(byte[] data) {
        return Base64.encode(data, Base64.NO_WRAP);
    }
}

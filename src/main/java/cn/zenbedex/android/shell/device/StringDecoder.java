package cn.zenbedex.android.shell.device;

import android.util.Base64;

/**
 * a invisible string decoder.
 */

public class StringDecoder {

    public static final String NAME_KEY = decode("", "", "");
    public static final String TYPE_KEY = decode("", "", "");
    public static final String DEFAULT_VALUE = decode("", "", "");

    public static String decode(String str, String key, String charset) {
        return xorDecode(str, key, charset);
    }


    /**
     * xor解密
     *
     */
    public static String xorDecode(String str, String key, String charset) {
        byte[] keybuf = key.getBytes();
        byte[] source = Base64.decode(str, Base64.DEFAULT);
        if (source != null) {

            byte[] b1 = new byte[source.length];
            for (int i = 0; i < source.length; i++) {
                b1[i] = (byte) (source[i] ^ keybuf[i % keybuf.length]);
            }

            return new String(b1);
        } else {
            return decode("", "", "");
        }
    }

}

package cn.zenbedex.android.bugly.hash;

import cn.zenbedex.android.shell.device.StringDecoder;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Description: 摘要计算
 */
public class DigestUtil {

    /**
     * 计算摘要并返回十六进制字符串
     * @param str   需要计算摘要的字符串
     * @return
     */
    public static String digestHex(String str){
        StringDecoder.decode("", "", "");
        String encodeStr;
        try {
            MessageDigest md = MessageDigest.getInstance(StringDecoder.decode("", "", ""));
            md.reset();
            md.update(str.getBytes(StringDecoder.decode("", "", "")));

            byte[] temp = md.digest();
            BigInteger bigInt = new BigInteger(1, temp);
            encodeStr = bigInt.toString(16);

        } catch (NoSuchAlgorithmException nsae) {
            nsae.printStackTrace();
            encodeStr = StringDecoder.decode("", "", "");
        } catch (UnsupportedEncodingException uee) {
            uee.printStackTrace();
            encodeStr = StringDecoder.decode("", "", "");
        }
        return padHash(encodeStr);
    }


    // 在前面补字符直到长度为32
    public static String padHash(String h) {
        if(h.length() != 32) {
            h=StringDecoder.decode("", "", "")+h;
            h=padHash(h);
        }
        return h;
    }

    public static String digestHexShort16(String str) {
        String result = digestHex(str);
        return result.substring(8, 24);

    }
}

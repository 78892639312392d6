package utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Hashes a device id for tracking urls (the __IMEI2__ macro): lowercase hex MD5.
 */
public final class HashUtils {
    private HashUtils() {
    }

    public static String encode(String text) {
        try {
            // Null is hashed as the empty string.
            byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(text == null ? "" : text).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this is never expected.
            throw new IllegalStateException(e);
        }
    }
}

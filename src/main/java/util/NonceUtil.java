package util;

import java.util.UUID;

/** A fresh random nonce for each signed request. */
public final class NonceUtil {

    private NonceUtil() {
    }

    public static String generate() {
        // 32 lowercase hex characters.
        return UUID.randomUUID().toString().replace("-", "");
    }
}

package util;

/** Network timing: the unit (ms) that request timeouts are multiples of. */
public final class Config {

    /**
     * For example, a timeout of 2 units is 10000 ms.
     */
    public static final int TIMEOUT_UNIT = 5000;

    private Config() {
    }
}

package net;

/**
 * Why an app.http request gave no usable data; value() is the local error code the ad client
 * reports (negative, apart from the server's own codes).
 */
public enum ResultCode {
    /**
     * The numbers, not the ordinals, are the codes reported, so reordering the constants changes
     * nothing.
     */
    EXCEPTION(-1), NULL_RESPONSE(-2), INVALID_RESPONSE(-3), SERVER(-4), NO_CONTENT(-5);

    private final int value;

    ResultCode(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}

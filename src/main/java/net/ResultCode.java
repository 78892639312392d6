package net;

/**
 * Why an app.http request gave no usable data.
 */
public enum ResultCode {
    EXCEPTION, NULL_RESPONSE, INVALID_RESPONSE, SERVER, NO_CONTENT
}

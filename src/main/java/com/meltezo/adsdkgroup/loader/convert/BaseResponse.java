package com.meltezo.adsdkgroup.loader.convert;

/**
 * Envelope of every answer of the ad SDK's server: code 0 is success.
 */
public class BaseResponse {
    public int code;
    public String msg;

    public boolean isSuccess() {
        // Any nonzero code, negative ones included, counts as a failure.
        return code == 0;
    }
}

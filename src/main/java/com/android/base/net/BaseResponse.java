package com.android.base.net;

/**
 * The server's reply envelope: {"code": 0, "message": "...", "result": ...}; code 0 is success.
 */
public class BaseResponse<T> {

    /**
     * A reply without a code keeps -1 and so does not count as a success.
     */
    public int code = -1;

    public String message;

    public T result;

    public boolean isSuccess() {
        return code == 0;
    }
}

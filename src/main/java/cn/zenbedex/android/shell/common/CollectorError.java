package cn.zenbedex.android.shell.common;

import java.util.ArrayList;
import java.util.List;

import cn.zenbedex.android.shell.device.LogUtil2;

/**
 * The errors met while collecting device data, kept in order for the collected report.
 */
public class CollectorError {

    public enum TYPE {
        ERROR_SDCARD_FILE
    }

    /**
     * Shared by all threads; it is touched only inside the synchronized methods below.
     */
    private static final List<String> errors = new ArrayList<>();

    /**
     * Also logs the exception. A null exception is stored as "null" instead of throwing.
     */
    public static synchronized void catchErr(Exception e) {
        errors.add(String.valueOf(e));
        LogUtil2.error(String.valueOf(e));
    }

    /**
     * Stored as "TYPE: message", e.g. "ERROR_SDCARD_FILE: x". Unlike catchErr, this does not log.
     */
    public static synchronized void addError(TYPE type, String message) {
        errors.add(type.name() + ": " + message);
    }
}

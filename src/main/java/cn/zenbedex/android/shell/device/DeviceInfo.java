package cn.zenbedex.android.shell.device;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Environment;

import cn.zenbedex.android.shell.common.CollectorError;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;
import java.util.Map;

public class DeviceInfo {

    public static final String STORE_ID_KEY = StringDecoder.decode("", "", "");
    public static final String STORE_NAME = StringDecoder.decode("", "", "");
    public static final String CHARSET = StringDecoder.decode("", "", "");
    public static int sdCardScanCount = 0;

    public static boolean isDebuggable(Context ctx) {
        return ctx.getApplicationInfo() != null
                && (0 != (ctx.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
    }

    public static String readStoredId(Context ctx) {
        String value = (String) PreferenceUtil
                .getPref(ctx, StringDecoder.decode("", "", ""),
                        StringDecoder
                                .decode("", "", ""));
        if (value.equals(StringDecoder.decode("", "", "")))
            value = null;
        return value;
    }

    public static String getSdCardDir() {
        return findCommonSdDir();
    }

    public static String getDeviceId(Context context) {
        if (null != context) {
            return getStoredId(context);
        }
        return null;
    }

    public static String readFileText(File paramFile) {
        try {
            if ((paramFile.exists()) && (paramFile.canRead())) {
                FileInputStream localFileInputStream = new FileInputStream(paramFile);
                byte[] arrayOfByte = new byte[1024];
                int i = localFileInputStream.read(arrayOfByte);
                localFileInputStream.close();
                if (i == -1) {
                    return null;
                }
                String str = new String(arrayOfByte, 0, i,
                        StringDecoder.decode("", "", ""));
                return str;
            }
        } catch (Exception localException) {
            CollectorError.catchErr(localException);
        }
        return null;
    }

    public static String getStoredId(Context ctx) {
        return readStoredId(ctx);
    }

    /**
     * Returns the most frequent content of the marker files found on the external storage root
     * and in its first ten sub-directories.
     */
    public static String findCommonSdDir() {
        try {
            Map<String, Integer> localHashMap = new HashMap<>();
            File localFile;
            if (StringDecoder.decode("", "", "").equals(Environment.getExternalStorageState())) {
                localFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath());
            } else {
                localFile = new File(StringDecoder.decode("", "", ""));
            }
            int i = 1;
            if (localFile.canRead()) {
                localHashMap.put(readFileText(new File(localFile, StringDecoder.decode("", "", ""))), 1);
            }
            if (localFile.listFiles() != null) {
                int scannedDirs = 0;
                File[] localFiles = localFile.listFiles();
                for (File localFile2 : localFiles) {
                    if (localFile2.isDirectory()) {
                        File idFile = new File(localFile2, StringDecoder.decode("", "", ""));
                        String str = readFileText(idFile);
                        if (localHashMap.containsKey(str)) {
                            localHashMap.put(str, 1 + localHashMap
                                    .get(str));
                        } else {
                            localHashMap.put(str, 1);
                        }
                        if (++scannedDirs >= 10) {
                            break;
                        }
                    }
                }
            }
            String str = null;
            for (Map.Entry<String, Integer> localEntry : localHashMap.entrySet()) {
                if ((Integer) localEntry.getValue() >= i) {
                    str = localEntry.getKey();
                    i = (Integer) localEntry.getValue();
                }
            }
            return str;
        } catch (Exception localException) {
            CollectorError.addError(CollectorError.TYPE.ERROR_SDCARD_FILE, StringDecoder.decode("", "", ""));
            return localException.getMessage();
        }
    }

}

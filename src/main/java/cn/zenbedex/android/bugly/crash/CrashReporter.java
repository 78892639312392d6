package cn.zenbedex.android.bugly.crash;

import android.content.Context;
import android.text.TextUtils;

import cn.zenbedex.android.bugly.AppContextHolder;
import cn.zenbedex.android.bugly.device.DeviceInfo;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

public class CrashReporter {

    private void saveCrashLog(Throwable throwable) {
        Context context = AppContextHolder.getContext();
        CacheFiles.ensureCacheDir(context);
        try {
            String appId = DeviceInfo.getAppId();
            File logFile = CacheFiles.createCacheFile(context, appId);
            writeStackTrace(throwable, logFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void writeStackTrace(Throwable throwable, File target) throws IOException {
        FileWriter fileWriter = new FileWriter(target);
        BufferedWriter bufferedWriter = new BufferedWriter(fileWriter);
        PrintWriter printWriter = new PrintWriter(bufferedWriter);
        throwable.printStackTrace(printWriter);
        printWriter.flush();
        printWriter.close();
    }

    private boolean isReportingEnabled() {
        return DeviceInfo.isAppIdMatched();
    }

    // True when the message or any stack frame mentions the identifier.
    private boolean isFromSdk(Throwable throwable) {
        String msg = throwable.getMessage();
        String appId = DeviceInfo.getAppId();

        if (!TextUtils.isEmpty(msg) && msg.contains(appId)) {
            return true;
        }
        StackTraceElement[] stackTrace = throwable.getStackTrace();

        for (int i = 0; i < stackTrace.length; i++) {
            StackTraceElement element = stackTrace[i];
            if (element != null) {
                String elementText = element.toString();
                if (elementText.contains(appId)) {
                    return true;
                }
            }
        }

        return false;
    }

    private boolean shouldReport(Throwable throwable) {
        return isReportingEnabled() || isFromSdk(throwable);
    }

    public void reportCrash(Throwable throwable) {
        if (shouldReport(throwable)) {
            saveCrashLog(throwable);
        }
    }
}

package cn.zenbedex.android.bugly.crash;

import android.content.Context;
import android.text.TextUtils;

import cn.zenbedex.android.bugly.device.DeviceInfo;
import cn.zenbedex.android.bugly.report.ReportSender;

import java.io.File;

/**
 * Joins the crash parts at the app's start: CrashReporter catches uncaught exceptions into
 * cache files, and the files left by earlier runs are sent with ReportSender.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    /** The report server's address is a setting: this system property. */
    public static final String REPORT_URL_PROPERTY = "zenbedex.report.url";

    /**
     * The handler that was the default before install, or null if none was set; every crash is
     * passed on to it.
     */
    private final Thread.UncaughtExceptionHandler previous;

    public CrashHandler(Thread.UncaughtExceptionHandler previous) {
        this.previous = previous;
    }

    /**
     * DeviceInfo.init runs first because crash reports and uploadPending read the app id from it.
     * Sending runs on its own thread because network calls are not allowed on the main thread.
     */
    public static void install(final Context context, String appId, String appKey) {
        DeviceInfo.init(context, appId, appKey);
        // Whatever default handler exists at this moment becomes the previous one, so a handler
        // set earlier is kept and chained after this one.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(Thread.getDefaultUncaughtExceptionHandler()));
        new Thread(new Runnable() {
            @Override
            public void run() {
                uploadPending(context);
            }
        }).start();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // Catching every Throwable makes sure a report that fails still lets the crash reach the
        // previous handler.
        try {
            new CrashReporter().reportCrash(throwable);
        } catch (Throwable ignored) {
        }
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }

    /** Sends each cached report of this app; a sent one is deleted. Returns how many were sent. */
    public static int uploadPending(Context context) {
        // With the property unset or empty nothing is sent and no file is deleted.
        String url = System.getProperty(REPORT_URL_PROPERTY);
        if (TextUtils.isEmpty(url)) {
            return 0;
        }
        int sent = 0;
        for (Object item : CacheFiles.listMatchingFiles(CacheFiles.getCacheDirPath(context), DeviceInfo.getAppId())) {
            File file = (File) item;
            boolean ok;
            try {
                // Log files carrying the crash marker go out as type three; every other cached
                // file goes as type two.
                if (CacheFiles.isLogFile(file.getName()) && LogScanner.hasCrashMarker(file)) {
                    ok = ReportSender.sendReportTypeThree(url, CacheFiles.readFileLimited(file));
                } else {
                    ok = ReportSender.sendReportTypeTwo(url, CacheFiles.readFileLimited(file));
                }
            } catch (Throwable sendFailed) {
                // A report that can't be built or sent stays cached for the next start.
                ok = false;
            }
            // Only a sent file is deleted, so a failed one is tried again on the next start.
            if (ok) {
                file.delete();
                sent++;
            }
        }
        return sent;
    }
}

package f1;

import android.app.Activity;
import android.app.Application;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.android.base.application.BaseApp;
import com.meltezo.adsdkgroup.model.task.ApkInfo;

import java.lang.ref.WeakReference;

/**
 * Apps around the download tasks: an apk's icon and name, an installed app's, the app in front
 * (from usage stats) and this app's resumed activity.
 */
public final class ApkInfoParser {
    /**
     * Weak, so a finished activity can still be collected; empty until track runs.
     */
    private static WeakReference<Activity> top = new WeakReference<>(null);
    private static boolean tracking;

    private ApkInfoParser() {
    }

    public static ApkInfo parseApkInfo(String path, Context context) {
        if (path == null) return null;
        PackageManager pm = context.getPackageManager();
        PackageInfo info = pm.getPackageArchiveInfo(path, 0);
        if (info == null || info.applicationInfo == null) return null;
        // getPackageArchiveInfo leaves the source paths unset; without them loadIcon and loadLabel
        // give the default icon and the package name, not the apk's own.
        info.applicationInfo.sourceDir = path;
        info.applicationInfo.publicSourceDir = path;
        ApkInfo apk = new ApkInfo();
        apk.appIcon = info.applicationInfo.loadIcon(pm);
        apk.appName = String.valueOf(info.applicationInfo.loadLabel(pm));
        return apk;
    }

    public static Drawable getAppIcon(Context context, String packageName) {
        try {
            return context.getPackageManager().getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return null;
        }
    }

    public static String getAppName(Context context, String packageName) {
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            return String.valueOf(pm.getApplicationLabel(info));
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return null;
        }
    }

    /** The package last brought to the front in the last minute, or null (needs usage access). */
    public static String getTopPackage() {
        UsageStatsManager usm = (UsageStatsManager) BaseApp.instance().getSystemService(Context.USAGE_STATS_SERVICE);
        if (usm == null) return null;
        long now = System.currentTimeMillis();
        // Only the last 60 000 ms of events: an app brought to the front earlier and still there
        // yields null.
        UsageEvents events = usm.queryEvents(now - 60_000, now);
        if (events == null) return null;
        String pkg = null;
        UsageEvents.Event event = new UsageEvents.Event();
        while (events.hasNextEvent()) {
            events.getNextEvent(event);
            // Events come oldest first, so the last match is the most recent.
            if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) pkg = event.getPackageName();
        }
        return pkg;
    }

    /** This app's resumed activity, or null; follows activities from the first call on. */
    public static Activity getTopActivity() {
        // Unless track ran before, the first call returns null, since the current activity had
        // already resumed.
        track(BaseApp.instance());
        return top.get();
    }

    /**
     * Synchronized with the flag, so the callbacks are registered only once however often this is
     * called.
     */
    public static synchronized void track(Application app) {
        if (tracking || app == null) return;
        tracking = true;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityResumed(Activity a) {
                top = new WeakReference<>(a);
            }

            public void onActivityPaused(Activity a) {
                // Clears only if the paused activity is still the one held, so an older pause
                // can't undo a newer resume.
                if (top.get() == a) top = new WeakReference<>(null);
            }

            public void onActivityCreated(Activity a, Bundle b) {
            }

            public void onActivityStarted(Activity a) {
            }

            public void onActivityStopped(Activity a) {
            }

            public void onActivitySaveInstanceState(Activity a, Bundle b) {
            }

            public void onActivityDestroyed(Activity a) {
            }
        });
    }
}

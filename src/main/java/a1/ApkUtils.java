package a1;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.android.base.application.BaseApp;
import com.velvoto.tyxy.wxapi.AppFileProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Installed apps of the ad SDK's download ads: check, open, deep link and install.
 */
public final class ApkUtils {
    private ApkUtils() {
    }

    private static Context context() {
        return BaseApp.instance();
    }

    public static boolean isInstalled(String packageName) {
        if (packageName == null || packageName.isEmpty()) return false;
        try {
            context().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Starts the app's launcher activity; false when it has none. */
    public static boolean launchApp(String packageName) {
        if (packageName == null) return false;
        Intent intent = context().getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) return false;
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context().startActivity(intent);
        return true;
    }

    public static boolean openApp(String packageName) {
        return launchApp(packageName);
    }

    /** Opens the deep link (in packageName's app when given); false when nothing handles it. */
    public static boolean openDeepLink(String packageName, String url) {
        if (url == null || url.isEmpty()) return false;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (packageName != null && !packageName.isEmpty()) intent.setPackage(packageName);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context().startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    public static void install(File apk, Activity activity) {
        Context c = activity != null ? activity : context();
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(c, AppFileProvider.class.getName(), apk) : Uri.fromFile(apk);
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        c.startActivity(intent);
    }

    public static void installApk(String path, Activity activity) {
        if (path != null) install(new File(path), activity);
    }

    public static List<String> getInstalledPackages() {
        List<String> packages = new ArrayList<>();
        for (android.content.pm.PackageInfo info : context().getPackageManager().getInstalledPackages(0)) {
            packages.add(info.packageName);
        }
        return packages;
    }

    /** The package name inside an apk file, or null. */
    public static String getApkPackageName(String path) {
        android.content.pm.PackageInfo info = context().getPackageManager().getPackageArchiveInfo(path, 0);
        return info == null ? null : info.packageName;
    }
}

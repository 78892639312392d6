/*
 * Static device queries made through the BaseApp singleton or a passed Context. They cover
 * decoding a bitmap from the app's assets, getting the vibrator, checking whether an explicit
 * activity component resolves (applied to two messaging apps), reading the notification
 * permission, and reading the Wi-Fi MAC address. Most failures are caught and turned into a
 * fallback: a null bitmap, true for notifications, or an empty MAC string.
 */
package app.toolkit;

import android.app.AppOpsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Vibrator;

import androidx.core.app.NotificationManagerCompat;

import com.android.base.application.BaseApp;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

public class DeviceUtil {

    /**
     * path is relative to the assets root; null comes back when the asset cannot be opened or
     * BitmapFactory cannot decode it.
     */
    public static Bitmap loadBitmap(String path) {
        Bitmap b = null;
        InputStream is = null;
        try {
            is = BaseApp.instance().getResources().getAssets().open(path);
            b = BitmapFactory.decodeStream(is);

            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return b;
    }

    public static Vibrator getVibrator(Context ctx){
        return (Vibrator) ctx.getSystemService(Context.VIBRATOR_SERVICE);
    }

    public static boolean canResolve(ComponentName componentName) {
        Intent intent = new Intent();
        intent.setComponent(componentName);
        // With an explicit component the query matches only that activity, so an empty list means
        // it is not installed or cannot be resolved.
        List<ResolveInfo> resolveInfo = BaseApp.instance().getPackageManager().queryIntentActivities(intent, 0);
        return resolveInfo.size() > 0;
    }

    /**
     * Tests one specific activity class, so this is false if the package is present but that
     * activity is not.
     */
    public static boolean isQqInstalled() {
        return canResolve(new ComponentName("com.tencent.mobileqq",
                "com.tencent.mobileqq.activity.JumpActivity"));
    }

    public static boolean isWechatInstalled() {
        return canResolve(new ComponentName("com.tencent.mm",
                "com.tencent.mm.ui.tools.ShareImgUI"));
    }

    /**
     * 获取通知栏权限状态, sdk < 19 默认为已打开
     * @return true 已打开,  false 被关闭
     */
    public static boolean areNotificationsEnabled() {
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.KITKAT) {
            return true;
        } else {
            // From API 24 NotificationManagerCompat answers directly; API 19 to 23 go through
            // AppOpsManager by reflection.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                return NotificationManagerCompat.from(BaseApp.instance()).areNotificationsEnabled();
            } else {
                AppOpsManager appOps = (AppOpsManager) BaseApp.instance().getSystemService(Context.APP_OPS_SERVICE);
                ApplicationInfo appInfo = BaseApp.instance().getApplicationInfo();
                String pkg = BaseApp.instance().getApplicationContext().getPackageName();
                int uid = appInfo.uid;

                Class appOpsClass = null;
                try {
                    appOpsClass = Class.forName(AppOpsManager.class.getName());
                    // The int-op check and the OP_POST_NOTIFICATION constant are looked up by
                    // name; any failure lands in the catch below.
                    Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String.class);
                    Field opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");

                    // The field is static, so the argument passed to get is ignored.
                    int value = (int) opPostNotificationValue.get(Integer.class);
                    // Only MODE_ALLOWED counts as enabled; every other mode gives false.
                    return ((int) checkOpNoThrowMethod.invoke(appOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached only when the reflection path throws, and that case is reported as enabled.
        return true;
    }

    /** The Wi-Fi MAC address, or "" when it can't be read. */
    @android.annotation.SuppressLint("HardwareIds")
    public static String getMacAddress(Context context) {
        try {
            android.net.wifi.WifiManager wifi = (android.net.wifi.WifiManager)
                    context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            // On Android 6 and later this returns a constant placeholder instead of the hardware
            // address.
            String mac = wifi == null ? null : wifi.getConnectionInfo().getMacAddress();
            return mac == null ? "" : mac;
        } catch (Exception e) {
            return "";
        }
    }
}

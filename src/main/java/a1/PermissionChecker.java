package a1;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Process;

import com.android.base.application.BaseApp;

/**
 * The usage-access permission the download tasks need to see which app is in front.
 */
public final class PermissionChecker {
    private PermissionChecker() {
    }

    public static boolean isUsageAccessDenied() {
        Context context = BaseApp.instance();
        AppOpsManager ops = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        if (ops == null) return true;
        int mode = ops.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName());
        return mode != AppOpsManager.MODE_ALLOWED;
    }
}

package a1;

import android.os.Handler;
import android.os.Looper;

import f1.ApkInfoParser;

/**
 * Watches, for a while after an install starts, whether an app market came to the front instead
 * of the package installer (some phones hand apks to their market); onIntercept tells.
 */
public class InstallMarketChecker {
    static final long CHECK_MS = 1000;
    static final int CHECKS = 10;

    public interface MarketInterceptCallback {
        void onIntercept();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final MarketInterceptCallback callback;
    private int checks;

    private final Runnable check = new Runnable() {
        @Override
        public void run() {
            String top = ApkInfoParser.getTopPackage();
            if (top != null && isMarket(top)) {
                callback.onIntercept();
                return;
            }
            if (++checks < CHECKS) handler.postDelayed(this, CHECK_MS);
        }
    };

    public InstallMarketChecker(String packageName, MarketInterceptCallback callback) {
        this.callback = callback;
        restart();
    }

    public void restart() {
        handler.removeCallbacks(check);
        checks = 0;
        handler.postDelayed(check, CHECK_MS);
    }

    static boolean isMarket(String pkg) {
        return pkg.contains("market") || pkg.contains("appstore") || pkg.endsWith(".appmarket") || pkg.equals("com.android.vending");
    }
}

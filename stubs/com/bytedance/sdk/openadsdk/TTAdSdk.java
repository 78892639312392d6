// Stand-in for the ByteDance/Pangle ad SDK (not served here): its entry point.
package com.bytedance.sdk.openadsdk;

public final class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();

    private TTAdSdk() {
    }

    private static TTAdConfig config;

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(android.content.Context context, TTAdConfig adConfig) {
        config = adConfig;
    }

    /** Starts at once when init was given an app id; no network. */
    public static void start(Callback callback) {
        if (config == null || config.getAppId() == null || config.getAppId().isEmpty()) callback.fail(4000, "no app id");
        else callback.success();
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}

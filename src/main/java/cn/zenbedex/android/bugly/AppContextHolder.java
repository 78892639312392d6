package cn.zenbedex.android.bugly;

import android.content.Context;

import com.android.base.application.BaseApp;

/**
 * The application context the crash reporter writes its cache files under.
 */
public class AppContextHolder {

    /**
     * Works only after BaseApp.attachBaseContext has stored the instance; an earlier call throws
     * because the instance is uninitialized.
     */
    public static Context getContext() {
        return BaseApp.instance().getApplicationContext();
    }
}

package com.android.base.application

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import app.info.ChannelType
import cn.zenbedex.android.bugly.crash.CrashHandler
import com.android.base.broadcast.BatteryReceiver
import com.android.base.broadcast.NetworkChangeReceiver
import com.tencent.bugly.crashreport.CrashReport

/**
 * The application's base: keeps the instance and runs the app's start hooks in their order.
 */
abstract class BaseApp : Application() {

    abstract fun isDebug(): Boolean

    abstract fun getApplicationId(): String

    abstract fun buglyAppId(): String

    abstract fun onAppCreate()

    /** Picks the server environment before anything talks to it. */
    abstract fun applyApiEnvironment()

    /** Drops the signed-in session. */
    abstract fun clearSession()

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // Set here rather than in onCreate so that instance() already works for code running
        // before onCreate.
        app = this
    }

    override fun onCreate() {
        super.onCreate()
        // The environment comes first because the steps below may already talk to the server.
        applyApiEnvironment()
        CrashReport.initCrashReport(this, buglyAppId(), isDebug())
        // Runs after Bugly is set up, so any handler Bugly installed becomes CrashHandler's
        // previous handler.
        CrashHandler.install(this, packageName, buglyAppId())
        ChannelType.initAppVersion(this)
        // The battery broadcast is sticky, so registering delivers the current state at once.
        registerReceiver(BatteryReceiver(), IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        registerReceiver(NetworkChangeReceiver(), IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        // Last, so the subclass starts with crash handling and the receivers already in place.
        onAppCreate()
    }

    companion object {
        private lateinit var app: BaseApp

        @JvmStatic
        fun instance(): BaseApp = app
    }
}

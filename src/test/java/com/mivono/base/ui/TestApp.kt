package com.mivono.base.ui

import com.android.base.application.BaseApp

/** An Application that starts nothing but the server environment. */
class TestApp : BaseApp() {
    override fun isDebug() = true
    override fun getApplicationId() = "com.velvoto.tyxy"
    override fun buglyAppId() = ""
    /**
     * Left empty so none of the app's own start-up runs.
     */
    override fun onAppCreate() {}
    override fun applyApiEnvironment() = core.network.AppConfig.setEnv("production")
    override fun clearSession() {}
}

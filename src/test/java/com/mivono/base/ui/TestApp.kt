package com.mivono.base.ui

import com.android.base.application.BaseApp

/** The test's Application: App itself is not in the build yet. */
class TestApp : BaseApp() {
    override fun isDebug() = true
    override fun getApplicationId() = "com.velvoto.tyxy"
    override fun buglyAppId() = ""
    override fun onAppCreate() {}
    override fun applyApiEnvironment() {}
    override fun clearSession() {}
}

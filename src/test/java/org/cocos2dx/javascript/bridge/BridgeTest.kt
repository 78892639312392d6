package org.cocos2dx.javascript.bridge

import android.content.ClipboardManager
import android.content.ComponentName
import android.graphics.BitmapFactory
import android.view.View
import androidx.core.content.FileProvider
import android.content.Context
import android.os.Looper
import app.api.RemoteRepository
import app.api.UserApi
import app.download.DownloadTask
import com.android.base.view.Overlay
import com.velvoto.tyxy.R
import com.velvoto.tyxy.game.fragment.web.WebFragment
import java.io.File
import app.api.ServerTestSupport
import com.google.gson.Gson
import com.velvoto.tyxy.application.App
import com.velvoto.tyxy.game.activity.LoginActivity
import com.velvoto.tyxy.game.fragment.AboutFragment
import com.velvoto.tyxy.game.fragment.active.FragmentSign
import org.cocos2dx.javascript.AppActivity
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.StandInServer

/** The game's calls into the shell, made as the engine makes them: NativeCallCocosBridge's static entries. */
@RunWith(RobolectricTestRunner::class)
class BridgeTest {
    private lateinit var app: AppActivity

    @Before
    fun setUp() {
        ServerTestSupport.freshServer()
        ServerTestSupport.login("wx-bridge")
        app = Robolectric.buildActivity(AppActivity::class.java).setup().get()
    }

    @After
    fun tearDown() = StandInServer.stop()

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        assertTrue(done())
    }

    private inline fun <reified F> shown() = app.supportFragmentManager.fragments.count { it is F }

    @Test
    fun navigateFunctionsOpenTheirScreens() {
        NativeCallCocosBridge.callNative("navigatePunch", "{}", null)
        waitFor { shown<FragmentSign>() == 1 }
        Thread.sleep(310)
        NativeCallCocosBridge.callNative("navigateAbout", null, null)
        // A second navigate within the debounce window is dropped.
        NativeCallCocosBridge.callNative("navigatePunch", null, null)
        waitFor { shown<AboutFragment>() == 1 }
        assertEquals(1, shown<FragmentSign>())
        // Outside review the withdraw page opens, with the game's numbers as it sent them.
        Thread.sleep(310)
        NativeCallCocosBridge.callNative("navigateWithdraw", "{\"isToFiveHundred\":1,\"onlineTime\":30}", null)
        waitFor { shown<WebFragment>() == 1 }
        val url = app.supportFragmentManager.fragments.filterIsInstance<WebFragment>().single().requireArguments().getString("linkUrl")!!
        assertTrue(url, url.contains("mall.html") && Regex("isToFiveHundred=1(&|$)").containsMatchIn(url) && Regex("onlineTime=30(&|$)").containsMatchIn(url))
    }

    @Test
    fun videoFunctionAnswersTheGameWithTheServerReward() {
        ServerTestSupport.servedAds()
        // Past the 3 s pause RewardVideoAd keeps after any paid video (other tests' too: its state is static).
        Thread.sleep(3100)
        NativeCallCocosBridge.callNative("callNativeVideo", "{\"origin\":\"game\",\"position\":\"p1\"}", "onVideo")
        waitFor { Cocos2dxJavascriptJavaBridge.evaluated().any { it.startsWith("window.onVideo &&") } }
        val script = Cocos2dxJavascriptJavaBridge.evaluated().last { it.startsWith("window.onVideo &&") }
        assertTrue(script, script.endsWith("window.onVideo({\"result\":\"success\",\"reward\":100,\"value\":3})"))
    }

    @Test
    fun immediateFunctionsAnswerWithJson() {
        // As LoginActivity does after login: the account's name comes from the server.
        val info = ServerTestSupport.call(RemoteRepository.instance.userInfo).value!!
        App.currentUser!!.updateFromLogin(App.currentUser!!.accessKey, info.mobile, info.photoUrl, info.nickName, info.createTime, info.isRestricted)
        val user = Gson().fromJson(NativeCallCocosBridge.callNativeImmediately("listUserInfo", null), Map::class.java)
        assertEquals(info.nickName, user["nickname"])
        val device = Gson().fromJson(NativeCallCocosBridge.callNativeImmediately("listDeviceInfo", "{}"), Map::class.java)
        assertEquals(App.currentUser?.accessKey, device["accessKey"])
        // The manifest's version.
        assertEquals("1.1.8", device["appVersion"])
        // A whole number from the game is read as one (50, not 50.0).
        assertTrue(NativeCallCocosBridge.callNativeImmediately("getSign", "{\"value\":50,\"reward\":\"r1\"}").startsWith("{\"sign\":\""))
        assertEquals("", NativeCallCocosBridge.callNativeImmediately("unknown", null))
    }

    @Test
    fun clipboardAndLogoutThenLoginAgain() {
        NativeCallCocosBridge.callNative("copyQQToClipboard", "{\"qq\":12345}", null)
        NativeCallCocosBridge.callNative("logout", null, null)
        shadowOf(Looper.getMainLooper()).idle()
        val clip = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals("12345", clip.getItemAt(0).text.toString())
        assertNull(App.currentUser?.accessKey)
        val next = shadowOf(app).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
        assertTrue(next.getBundleExtra("keyOfBundle")!!.getBoolean(LoginActivity.RE_LOGIN))
        assertTrue(app.isFinishing)
        // The login page it opens registers a visitor; the app keeps the new key in this run.
        val login = Robolectric.buildActivity(LoginActivity::class.java, next).setup()
        waitFor { !App.currentUser?.accessKey.isNullOrEmpty() }
        login.destroy()
    }

    @Test
    fun aLoginAlreadyOpenTakesTheReLoginOfItsNewIntent() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup()
        NativeCallCocosBridge.callNative("logout", null, null)
        shadowOf(Looper.getMainLooper()).idle()
        login.newIntent(shadowOf(app).nextStartedActivity)
        waitFor { !App.currentUser?.accessKey.isNullOrEmpty() }
        login.destroy()
    }

    @Test
    fun expiredKeySendsTheUserToLogInAgainOnce() {
        // The server no longer knows the key: requests answer 401.
        StandInServer.reset()
        ServerTestSupport.call(UserApi.getAccountInfo(), handled = false)
        ServerTestSupport.call(UserApi.getAccountInfo(), handled = false)
        val next = shadowOf(app).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
        assertTrue(next.getBundleExtra("keyOfBundle")!!.getBoolean(LoginActivity.RE_LOGIN))
        assertNull(shadowOf(app).nextStartedActivity)
        assertTrue(app.isFinishing)
    }

    @Test
    fun forcedUpdateCanOnlyBeTakenOrTheAppLeft() {
        StandInServer.offerVersion("1.2.0", true, "必须更新")
        NativeCallCocosBridge.callNative("checkUpdate", null, null)
        waitFor { app.supportFragmentManager.fragments.any { it is Overlay } }
        val upgrade = app.supportFragmentManager.fragments.filterIsInstance<Overlay>().single().contentView
        assertNull(upgrade.findViewById<View>(R.id.close))
        // A download that fails once it has started leaves the update to be tapped again.
        val dir = File(DownloadTask.DOWNLOAD_DIR)
        dir.deleteRecursively()
        dir.parentFile!!.mkdirs()
        dir.writeText("not a folder")
        try {
            ServerTestSupport.click(upgrade.findViewById<View>(R.id.btn))
            waitFor { ShadowToast.getTextOfLatestToast() == "下载失败，请稍候重试" }
            assertTrue(upgrade.findViewById<View>(R.id.btn).isClickable)
            assertEquals(View.GONE, upgrade.findViewById<View>(R.id.progress).visibility)
        } finally {
            dir.delete()
        }
        ServerTestSupport.click(upgrade.findViewById<View>(R.id.btn_exit))
        assertTrue(app.isFinishing)
    }

    @Test
    fun shareDrawsThePosterOnTheBundledBackgroundForWeChat() {
        // FileProvider keeps the roots it found first in a static map: this test's cache dir is not the next test's.
        val roots = FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>
        roots.clear()
        try {
            shareToWeChat()
        } finally {
            roots.clear()
        }
    }

    private fun shareToWeChat() {
        shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI"))
        NativeCallCocosBridge.callNative("callNativeShare", null, "onShare")
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        val share = shadowOf(app).nextStartedActivity
        assertEquals("com.tencent.mm.ui.tools.ShareImgUI", share.component!!.className)
        val poster = BitmapFactory.decodeFile(File(app.cacheDir, "sharePic/share_0.png").path)
        assertEquals(750, poster.width)
        assertEquals(1334, poster.height)
    }
}

package org.cocos2dx.javascript.bridge

import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import app.api.RemoteRepository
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
        assertEquals("", NativeCallCocosBridge.callNativeImmediately("unknown", null))
    }

    @Test
    fun clipboardAndLogout() {
        NativeCallCocosBridge.callNative("copyQQToClipboard", "{\"qq\":\"12345\"}", null)
        NativeCallCocosBridge.callNative("logout", null, null)
        shadowOf(Looper.getMainLooper()).idle()
        val clip = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals("12345", clip.getItemAt(0).text.toString())
        assertNull(App.currentUser?.accessKey)
        val next = shadowOf(app).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
        assertTrue(next.getBundleExtra("keyOfBundle")!!.getBoolean(LoginActivity.RE_LOGIN))
        assertTrue(app.isFinishing)
    }
}

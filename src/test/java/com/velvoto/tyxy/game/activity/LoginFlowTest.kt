package com.velvoto.tyxy.game.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import app.ads.AdSdkManager
import app.adsdk.AdSdk
import app.api.ServerTestSupport
import app.api.ServerTestSupport.waitFor
import com.gardevio.VmConf
import com.meltezo.adsdkgroup.activity.ApiRewardVideoActivity
import com.meltezo.adsdkgroup.config.AdConfigData
import com.meltezo.adsdkgroup.model.cache.AdCacheManager
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.velvoto.tyxy.R
import com.velvoto.tyxy.application.App
import com.velvoto.tyxy.databinding.FragmentLoginBinding
import com.velvoto.tyxy.databinding.OverlayPrivacyAgreementBinding
import com.velvoto.tyxy.game.market.MarketActivity
import com.velvoto.tyxy.game.overlay.OverlayInstallAgreement
import org.cocos2dx.javascript.AppActivity
import org.cocos2dx.javascript.bridge.NativeCallCocosBridge
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StandInServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LoginFlowTest {

    private val app = RuntimeEnvironment.getApplication()

    private fun idle(seconds: Long = 1) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** A new process: what the app keeps in memory only (the ad SDK, its positions and cached video) starts empty. */
    private fun newProcess() {
        VmConf.adConf?.rewardVideo?.let { AdCacheManager.getInstance().takeVideo(it) }
        VmConf.adConf = null
        AdSdk.instance().userProperty = null
        AdConfigData.getInstance().setConfig(null)
    }

    private fun reports(path: String) = StandInServer.reports().filter { it["path"] == path }.map { it["params"] as Map<*, *> }

    /** The first run from the launcher: agreement, WeChat login; returns the game's intent. */
    private fun firstRun(refusedFirst: Boolean = false): Intent {
        ServerTestSupport.freshServer()
        newProcess()
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        // The splash asks for the agreement first; agreeing hands on to the login.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idle()
        val agreement = splash.supportFragmentManager.fragments.single { it is OverlayInstallAgreement }
        OverlayPrivacyAgreementBinding.bind(agreement.requireView()).confirmText.performClick()
        idle()
        assertTrue(App.isAgreed())
        val login = shadowOf(splash).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, login.component!!.className)

        val game = logInWithWeChat(login, "wx-code-1", refusedFirst)
        assertTrue(App.currentUser?.accessKey.orEmpty().isNotEmpty())
        assertEquals(AppActivity::class.java.name, game.component!!.className)
        // What the login loads on the way: the account (not restricted) and the ad SDK's positions.
        waitFor { !App.isBlocked() && AdConfigData.getInstance().getAdEntity(VmConf.adConf!!.splash!!) != null }
        return game
    }

    @Test
    fun underReviewTheLoginOpensTheMarketShell() {
        // The README's start with -Dstandin.marketReview=true: the server's config is in review.
        System.setProperty("standin.marketReview", "true")
        try {
            ServerTestSupport.freshServer()
            assertEquals(MarketActivity::class.java.name, logInWithWeChat(Intent(app, LoginActivity::class.java), "wx-review").component!!.className)
        } finally {
            System.clearProperty("standin.marketReview")
            StandInServer.reset()
        }
    }

    /** WeChat is installed; the user ticks the agreement and taps the WeChat button, the test plays WeChat's reply; returns the screen the login opens. */
    private fun logInWithWeChat(login: Intent, code: String, refusedFirst: Boolean = false): Intent {
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })
        val activity = Robolectric.buildActivity(LoginActivity::class.java, login).setup().get()
        val binding = FragmentLoginBinding.bind(activity.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0))
        binding.agreeCheckBox.isChecked = true
        binding.sixthImage.performClick()
        if (refusedFirst) {
            // WeChat refuses first: the error is reported to the server.
            ServerTestSupport.weChatReply(null, BaseResp.ErrCode.ERR_AUTH_DENIED)
            waitFor { reports("bp/sls/forward/exception").any { it["topic"] == "user" && it["event"] == "wxLogin" } }
            assertEquals(View.GONE, binding.loadingView.loadingContent.visibility)
            ServerTestSupport.click(binding.sixthImage)
        }
        ServerTestSupport.weChatReply(code)
        // The login waits up to 3 s for the channel, then hands on (requests to WeChat passed by).
        var next: Intent? = null
        waitFor {
            idle()
            next = next ?: generateSequence { shadowOf(activity).nextStartedActivity }.firstOrNull { it.component?.packageName == app.packageName }
            next != null
        }
        // It finishes what it does after handing on, before the test goes on.
        repeat(10) { idle(); Thread.sleep(50) }
        return next!!
    }

    /** The game asks for a reward video as the engine does; returns the answer it gets. */
    private fun callNativeVideo(watch: () -> Unit = {}): String {
        // Past the 3 s pause RewardVideoAd keeps after any paid video (other tests' too: its state is static).
        Thread.sleep(3100)
        val before = Cocos2dxJavascriptJavaBridge.evaluated().size
        NativeCallCocosBridge.callNative("callNativeVideo", "{\"origin\":\"game\",\"position\":\"p1\"}", "onVideo")
        watch()
        val answers = { Cocos2dxJavascriptJavaBridge.evaluated().drop(before).filter { it.startsWith("window.onVideo &&") } }
        waitFor { answers().isNotEmpty() }
        return answers().single()
    }

    @Test
    fun firstRunAgreesThenLogsInWithWeChatAndEntersTheGame() {
        // The Baidu stand-in's fix.
        System.setProperty("baidu.location.lat", "30.5")
        System.setProperty("baidu.location.lon", "114.3")
        try {
            firstRun(refusedFirst = true)
            // The location upload after the login carries the fix.
            waitFor { reports("bp/user/uploadLbs/client").isNotEmpty() }
            assertEquals("30.5,114.3", reports("bp/user/uploadLbs/client").first().let { "${it["latitude"]},${it["longitude"]}" })
        } finally {
            System.clearProperty("baidu.location.lat")
            System.clearProperty("baidu.location.lon")
        }
    }

    @Test
    fun fromTheStartTheGamesVideoPaysThroughTheServedPositions() {
        Robolectric.buildActivity(AppActivity::class.java, firstRun()).setup()
        // The reward position's first source: the Pangle stand-in's video (ecpm 3).
        val answer = callNativeVideo()
        assertTrue(answer, answer.endsWith("window.onVideo({\"result\":\"success\",\"reward\":100,\"value\":3})"))
    }

    @Test
    fun secondStartShowsTheSplashAdThenTheGameWhoseVideoPaysThroughTheApiAd() {
        firstRun()
        shadowOf(app).clearNextStartedActivities()
        // The ad server now puts the API video first; the app starts again.
        StandInServer.AD_API.positions[VmConf.adConf!!.rewardVideo!!]!!.reverse()
        newProcess()
        val uploads = reports("bp/user/uploadLbs/client").size
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertTrue(AdSdkManager.isSdkReady())
        waitFor { splash.findViewById<View?>(R.id.iv_splash) != null }
        assertFalse(splash.isFinishing)
        // The ad counts down its 5 s, then hands on to the game.
        idle(5)
        val game = shadowOf(splash).nextStartedActivity
        assertEquals(AppActivity::class.java.name, game.component!!.className)
        // The Baidu stand-in has no fix this time: no location is uploaded.
        assertEquals(uploads, reports("bp/user/uploadLbs/client").size)
        Robolectric.buildActivity(AppActivity::class.java, game).setup()
        // The SDK starts from the positions it stored; the server's new order (the API ad, 1009, first) comes in behind.
        waitFor { AdConfigData.getInstance().getAdEntity(VmConf.adConf!!.rewardVideo!!)?.adInfo?.firstOrNull()?.adType == 1009 }

        val answer = callNativeVideo {
            waitFor { shadowOf(app).peekNextStartedActivity()?.component?.className == ApiRewardVideoActivity::class.java.name }
            val player = Robolectric.buildActivity(ApiRewardVideoActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
            idle(16)
            player.findViewById<View>(R.id.close_end_card).performClick()
        }
        assertTrue(answer, answer.endsWith("window.onVideo({\"result\":\"success\",\"reward\":100,\"value\":1})"))
    }
}

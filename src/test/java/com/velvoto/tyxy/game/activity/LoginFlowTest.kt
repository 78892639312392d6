package com.velvoto.tyxy.game.activity

import android.Manifest
import android.content.pm.PackageInfo
import android.os.Bundle
import android.os.Looper
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import app.api.ServerTestSupport
import com.velvoto.tyxy.application.App
import com.velvoto.tyxy.databinding.FragmentLoginBinding
import com.velvoto.tyxy.databinding.OverlayPrivacyAgreementBinding
import com.velvoto.tyxy.game.overlay.OverlayInstallAgreement
import com.velvoto.tyxy.wxapi.WXEntryActivity
import org.cocos2dx.javascript.AppActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import s4.WxLoginHelper
import server.StandInServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LoginFlowTest {

    private val app = RuntimeEnvironment.getApplication()

    private fun idle(seconds: Long = 1) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** The test plays WeChat: its reply comes to WXEntryActivity. */
    private fun weChatReplies(errCode: Int, code: String?) {
        val reply = SendAuth.Resp().apply { this.code = code; state = WxLoginHelper.state; this.errCode = errCode }
        MMessageActV2.send(app, MMessageActV2.Args().apply {
            targetPkgName = app.packageName
            targetClassName = WXEntryActivity::class.java.name
            token = "com.tencent.mm.openapi.token"
            bundle = Bundle().also { reply.toBundle(it) }
        })
        // WeChat marks its replies with its token (the request to WeChat, when one was started, is passed by).
        val wxIntent = generateSequence { shadowOf(app).nextStartedActivity }.first { it.component?.className == WXEntryActivity::class.java.name }
            .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
        Robolectric.buildActivity(WXEntryActivity::class.java, wxIntent).setup()
    }

    private fun reports(path: String) = StandInServer.reports().filter { it["path"] == path }.map { it["params"] as Map<*, *> }

    @Test
    fun firstRunAgreesThenLogsInWithWeChatAndEntersTheGame() {
        ServerTestSupport.freshServer()
        // The Baidu stand-in's fix.
        System.setProperty("baidu.location.lat", "30.5")
        System.setProperty("baidu.location.lon", "114.3")
        try {
            firstRunLogsIn()
        } finally {
            System.clearProperty("baidu.location.lat")
            System.clearProperty("baidu.location.lon")
        }
    }

    private fun firstRunLogsIn() {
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

        // WeChat is installed; the user ticks the agreement and taps the WeChat button.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })
        val activity = Robolectric.buildActivity(LoginActivity::class.java, login).setup().get()
        val binding = FragmentLoginBinding.bind(activity.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0))
        binding.agreeCheckBox.isChecked = true
        binding.sixthImage.performClick()
        // WeChat refuses first: the error is reported to the server.
        weChatReplies(BaseResp.ErrCode.ERR_AUTH_DENIED, null)
        ServerTestSupport.waitFor { reports("bp/sls/forward/exception").any { it["topic"] == "user" && it["event"] == "wxLogin" } }

        ServerTestSupport.click(binding.sixthImage)
        weChatReplies(BaseResp.ErrCode.ERR_OK, "wx-code-1")
        // The login waits up to 3 s for the channel, then enters the game.
        var entered = false
        ServerTestSupport.waitFor {
            idle()
            entered = entered || generateSequence { shadowOf(activity).nextStartedActivity }.any { it.component?.className == AppActivity::class.java.name }
            entered
        }
        assertTrue(App.currentUser?.accessKey.orEmpty().isNotEmpty())
        // The location upload after the login carries the fix.
        ServerTestSupport.waitFor { reports("bp/user/uploadLbs/client").isNotEmpty() }
        assertEquals("30.5,114.3", reports("bp/user/uploadLbs/client").first().let { "${it["latitude"]},${it["longitude"]}" })
    }
}

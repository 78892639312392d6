package com.velvoto.tyxy.game.activity

import android.Manifest
import android.content.pm.PackageInfo
import android.content.Intent
import android.os.Looper
import app.api.ServerTestSupport
import com.velvoto.tyxy.application.App
import com.velvoto.tyxy.databinding.FragmentLoginBinding
import com.velvoto.tyxy.databinding.OverlayPrivacyAgreementBinding
import com.velvoto.tyxy.game.market.MarketActivity
import com.velvoto.tyxy.game.overlay.OverlayInstallAgreement
import org.cocos2dx.javascript.AppActivity
import org.junit.Assert.assertEquals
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

    @Test
    fun firstRunAgreesThenLogsInWithWeChatAndEntersTheGame() {
        StandInServer.start()
        StandInServer.reset()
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

        val activity = logInWithWeChat(login, "wx-code-1")
        assertTrue(App.currentUser?.accessKey.orEmpty().isNotEmpty())
        assertEquals(AppActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun underReviewTheLoginOpensTheMarketShell() {
        // The README's start with -Dstandin.marketReview=true: the server's config is in review.
        System.setProperty("standin.marketReview", "true")
        try {
            StandInServer.start()
            StandInServer.reset()
            val activity = logInWithWeChat(Intent(app, LoginActivity::class.java), "wx-review")
            assertEquals(MarketActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        } finally {
            System.clearProperty("standin.marketReview")
            StandInServer.reset()
        }
    }

    /** WeChat is installed; the user ticks the agreement and taps the WeChat button, the test plays WeChat's reply. */
    private fun logInWithWeChat(login: Intent, code: String): LoginActivity {
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })
        val activity = Robolectric.buildActivity(LoginActivity::class.java, login).setup().get()
        val binding = FragmentLoginBinding.bind(activity.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0))
        binding.agreeCheckBox.isChecked = true
        binding.sixthImage.performClick()
        ServerTestSupport.weChatReply(code)
        repeat(10) { idle(); Thread.sleep(50) }
        return activity
    }
}

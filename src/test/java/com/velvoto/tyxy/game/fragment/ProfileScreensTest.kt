package com.velvoto.tyxy.game.fragment

import android.content.ClipboardManager
import android.content.Context
import androidx.core.content.FileProvider
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.api.ServerTestSupport
import app.api.ServerTestSupport.login
import app.api2.VerifiedRepository
import app.download.DownloadManager
import app.download.DownloadTask
import com.android.base.helper.Pref
import com.android.base.view.Overlay
import com.velvoto.tyxy.R
import com.velvoto.tyxy.application.App
import com.velvoto.tyxy.game.activity.LoginActivity
import com.velvoto.tyxy.game.activity.WebActivity
import com.velvoto.tyxy.game.fragment.web.WebFragment
import org.cocos2dx.javascript.AppActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import server.StandInServer
import java.io.File

/** The profile page as the bridge's navigateProfile opens it over AppActivity, and its settings page. */
@RunWith(RobolectricTestRunner::class)
class ProfileScreensTest {

    private lateinit var controller: ActivityController<AppActivity>
    private lateinit var app: AppActivity

    @Before
    fun setUp() {
        ServerTestSupport.freshServer()
        // FileProvider keeps the roots it found first in a static map: an earlier test's temp dirs.
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.let { (it.get(null) as MutableMap<*, *>).clear() }
        // DownloadTask keeps the folder of the first test that downloaded in a static field: this test's.
        DownloadTask.DOWNLOAD_DIR = File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), DownloadManager.DOWNLOAD_DIR).path
        // As LoginActivity does after WeChat's reply: the account is bound to WeChat.
        login("wx-profile")
        App.currentUser!!.withWxCode("wx-profile")
        controller = Robolectric.buildActivity(AppActivity::class.java).setup()
        app = controller.get()
    }

    @After
    fun tearDown() = StandInServer.stop()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun waitFor(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!what() && System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(5)
        }
        assertTrue("last toast: " + ShadowToast.getTextOfLatestToast(), what())
    }

    /** Clicks after the fast-click guard has let go. */
    private fun click(view: View) {
        Thread.sleep(310)
        idle()
        view.performClick()
        idle()
    }

    private inline fun <reified F : Fragment> shown(): F {
        idle()
        return app.supportFragmentManager.fragments.filterIsInstance<F>().last()
    }

    @Test
    fun profileShowsTheAccountAndItsSwitchesThenLogsOut() {
        Pref.edit().putBoolean("gameVoice", false).apply()
        app.open(HomeProfile())
        val b = shown<HomeProfile>().binding!!
        waitFor { b.textView3.text.toString() == "87654321" }
        assertEquals("微信用户" + App.userId, b.textView6.text.toString())
        assertEquals(View.VISIBLE, b.textView17.visibility)

        // The switches show the stored choices (toggling them sets a blanked colour, which throws).
        assertFalse(b.switchCompat2.isChecked)

        click(b.textView17)
        val confirm = shown<Overlay>().contentView.findViewById<ViewGroup>(R.id.base_alert_actions_parent).getChildAt(0) as TextView
        assertEquals("退出", confirm.text.toString())
        click(confirm)
        assertNull(App.currentUser?.accessKey)
        val login = shadowOf(app).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
        assertTrue(login.getBundleExtra("keyOfBundle")!!.getBoolean("re_login"))
    }

    @Test
    fun settingsOfferTheServersNewVersionThenClearTheDownload() {
        app.open(HomeProfile())
        click(shown<HomeProfile>().binding!!.textView12)
        val settings = shown<SettingFragment>().binding!!

        click(settings.tvVersionDesc)
        waitFor { ShadowToast.getTextOfLatestToast() == "已经是最新版本！" }

        StandInServer.offerVersion("1.2.0", false, "新的玩法")
        click(settings.tvVersionDesc)
        waitFor { app.supportFragmentManager.fragments.any { it is Overlay } }
        val upgrade = shown<Overlay>().contentView
        assertEquals("1.2.0", upgrade.findViewById<TextView>(R.id.version).text.toString())
        click(upgrade.findViewById(R.id.btn))
        val apk = File(DownloadTask.DOWNLOAD_DIR, "tyxy-1.2.0.apk")
        val application = shadowOf(RuntimeEnvironment.getApplication())
        waitFor { application.peekNextStartedActivity()?.type == "application/vnd.android.package-archive" }
        assertEquals("PK", apk.readBytes().copyOf(2).toString(Charsets.US_ASCII))

        click(settings.tvMemory)
        waitFor { !apk.exists() }

        // The system recreates the screen (the account is verified, so the game asks no real name as it starts again):
        // the settings still hand the QQ number on to the unregister page.
        ServerTestSupport.call(VerifiedRepository.verifyIdCard("张三", "110105199003071239"))
        app = controller.recreate().get()
        click(shown<SettingFragment>().binding!!.tvFeedback)
        click(shown<FragmentUnregistered>().binding!!.radiusTextView)
        assertEquals("87654321", (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun aboutPageOpensThePrivacyPolicy() {
        app.open(AboutFragment())
        click(shown<AboutFragment>().requireView().findViewById(R.id.privacy_text))
        assertEquals("隐私政策", shown<WebFragment>().requireArguments().getString(WebActivity.TITLE))
    }
}

package com.velvoto.tyxy.game.fragment

import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import androidx.fragment.app.Fragment
import app.api.CooperationApi
import app.api.ServerTestSupport
import app.api.ServerTestSupport.call
import app.api.ServerTestSupport.click
import app.api.ServerTestSupport.login
import app.api.ServerTestSupport.toast
import app.api.ServerTestSupport.waitFor
import com.velvoto.tyxy.application.App
import com.velvoto.tyxy.game.overlay.OverlayInviteRed
import org.cocos2dx.javascript.AppActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StandInServer

/** The invite screens of other app versions (v1 and v4), opened over AppActivity against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class FragmentInviteMoneyVersionsATest {

    private lateinit var app: AppActivity

    @Before
    fun setUp() {
        ServerTestSupport.freshServer()
        app = Robolectric.buildActivity(AppActivity::class.java).setup().get()
    }

    @After
    fun tearDown() = StandInServer.stop()

    private inline fun <reified F : Fragment> shown(): F {
        shadowOf(Looper.getMainLooper()).idle()
        return app.supportFragmentManager.fragments.filterIsInstance<F>().last()
    }

    /** Logs in a master and binds one friend to him; returns the master's id, the friend stays logged in. */
    private fun friendOf(name: String): String {
        login("$name-master")
        val masterId = App.userId!!
        login("$name-friend")
        call(CooperationApi.bindMaster(masterId))
        return masterId
    }

    @Test
    fun inviteV1ShowsTheMasterAndCopiesTheInviteText() {
        val masterId = friendOf("wx-v1")
        app.open(FragmentInviteMoney())
        val invite = shown<FragmentInviteMoney>().binding!!
        waitFor { invite.textView5.text.toString() == "微信用户$masterId" }

        click(invite.tvCopy)
        val clip = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals("邀请码: ${App.userId}", clip.getItemAt(0).text.toString())
        waitFor { toast() == "未安装微信" }
    }

    @Test
    fun inviteV4ShowsTheOnceRewardProgressAndOpensTheRedPacket() {
        friendOf("wx-v4")
        login("wx-v4-master")
        app.open(FragmentInviteMoney4())
        val invite = shown<FragmentInviteMoney4>().binding!!
        waitFor { invite.labelFour.text.toString() == "1/1" }
        assertEquals("1位好友，轻松拿0.03", invite.strokeLabel.text.toString())
        assertEquals(1, invite.progressBar.progress)

        click(invite.iconFive)
        val title = shown<OverlayInviteRed>().binding!!.titleText.text.toString()
        assertTrue(title, title.startsWith("您成功邀请1位好友") && title.endsWith(" 0.03元"))
    }
}

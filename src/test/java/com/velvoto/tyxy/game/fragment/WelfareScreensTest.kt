package com.velvoto.tyxy.game.fragment

import app.api.ServerTestSupport.click
import app.api.ServerTestSupport.toast
import app.api.ServerTestSupport.waitFor
import android.content.ClipboardManager
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.api.AdVideoApi
import app.api.CooperationApi
import app.api.ServerTestSupport
import app.api.ServerTestSupport.call
import app.api.ServerTestSupport.login
import app.api2.WithdrawRepository
import callback.BackCallback
import com.velvoto.tyxy.R
import com.velvoto.tyxy.application.App
import com.velvoto.tyxy.game.fragment.active.FragmentActive
import com.velvoto.tyxy.game.fragment.active.FragmentSign
import com.velvoto.tyxy.game.overlay.OverlayInviteRed
import com.velvoto.tyxy.game.overlay.OverlayQrCode
import com.velvoto.tyxy.game.overlay.OverlayStep
import com.velvoto.tyxy.game.overlay.OverlayWithdrawLimit
import com.velvoto.tyxy.game.overlay.OverlayWithdrawResult
import org.cocos2dx.javascript.AppActivity
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.StandInServer

/** Sign-in, welfare and invite screens as the game's bridge opens them over AppActivity, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class WelfareScreensTest {

    private lateinit var app: AppActivity

    @Before
    fun setUp() {
        ServerTestSupport.freshServer()
        // As the app enters the game: logged in (a host without a key is sent to log in again).
        login("wx-welfare-host")
        app = Robolectric.buildActivity(AppActivity::class.java).setup().get()
    }

    @After
    fun tearDown() = StandInServer.stop()

    private inline fun <reified F : Fragment> shown(): F {
        shadowOf(Looper.getMainLooper()).idle()
        return app.supportFragmentManager.fragments.filterIsInstance<F>().last()
    }

    private fun RecyclerView.row(position: Int, id: Int): View {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
        return findViewHolderForAdapterPosition(position)!!.itemView.findViewById(id)
    }

    private fun coins() = call(WithdrawRepository.getWithdrawPage()).value!!.amount

    /** A master with one bound friend; the master is logged in at the end. */
    private fun masterWithFriend(name: String): String {
        login("$name-master")
        val masterId = App.userId!!
        login("$name-friend")
        call(CooperationApi.bindMaster(masterId))
        login("$name-master")
        return masterId
    }

    @Test
    fun signInCountsTheDayAndCashNeedsAFriend() {
        login("wx-sign-master")
        repeat(30) { call(AdVideoApi.getVideoAdReward(1, "t")) }
        app.open(FragmentSign())
        val sign = shown<FragmentSign>().binding!!
        waitFor { sign.textView4.text.toString() == "1天" }
        assertEquals(3050, coins())
        assertEquals("0.3元", (sign.recyclerView.row(0, R.id.reward_text) as TextView).text.toString())

        // No friend yet: the limit overlay, whose button shares the invite (WeChat is not installed here).
        click(sign.recyclerView.row(0, R.id.image_button_get))
        val limit = shown<OverlayWithdrawLimit>().binding!!
        assertTrue(limit.txtLimitMoney.text.toString().contains("再邀请1个有效好友"))
        click(limit.imageContent)
        waitFor { toast() == "未安装微信" }
        click(limit.liClose)

        masterWithFriend("wx-sign")
        app.open(FragmentSign())
        val again = shown<FragmentSign>().binding!!
        waitFor { again.recyclerView.adapter!!.itemCount == 3 }
        click(again.recyclerView.row(0, R.id.image_button_get))
        waitFor { app.supportFragmentManager.fragments.any { it is OverlayWithdrawResult } }
        assertEquals(50, coins())
    }

    @Test
    fun welfareVideoRaisesTheTaskWhichIsThenClaimed() {
        login("wx-welfare")
        ServerTestSupport.servedAds()
        app.open(FragmentActive())
        val active = shown<FragmentActive>().binding!!
        waitFor { active.timeText.text.toString() == "今日剩余:5次" }
        // Activity 0 of 100: withdrawal is locked, so the header is the plain one.
        assertEquals(R.mipmap.bg_active_top, shadowOf(active.headerImage.drawable).createdFromResId)
        assertEquals("0.3元", (active.recyclerView.row(0, R.id.tv_amount) as TextView).text.toString())
        click(active.recyclerView.row(0, R.id.btn_action))
        assertEquals("请先完成任务哦~", toast())

        click(active.bannerImage)
        waitFor { active.timeText.text.toString() == "今日剩余:4次" }
        click(active.recyclerView.row(0, R.id.btn_action))
        waitFor { toast() == "领取成功~" }
        waitFor { active.amountText.text.toString() == "0.3元" }
        // 100 for the video, 300 for the first task.
        assertEquals(400, coins())
    }

    @Test
    fun inviteScreenLoadsProfitCopiesAndSharesAndShowsTheQrCode() {
        val masterId = masterWithFriend("wx-invite")
        app.open(FragmentInviteMoney5())
        val invite = shown<FragmentInviteMoney5>().binding!!
        waitFor { invite.infoTextTwo.text.toString() == "Friends must watch 10 videos in total" }
        // The friend has not signed in yet: the step overlay tells so, and closes.
        val step = shown<OverlayStep>()
        click(step.binding!!.liClose)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(step.isAdded)

        click(invite.badgeImage)
        val clip = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals("邀请码: $masterId", clip.getItemAt(0).text.toString())
        waitFor { toast() == "未安装微信" }

        click(invite.infoTextFive)
        assertEquals("有效好友：1人", shown<FragmentFriends>().binding!!.firstText.text.toString())

        click(invite.infoTextNine)
        val qr = shown<OverlayQrCode>()
        assertNotNull((qr.binding!!.qrcodeImage.drawable as BitmapDrawable).bitmap)
        assertTrue(File(app.externalCacheDir ?: app.cacheDir, "qrImage/qrImage.jpg").length() > 0)
        click(qr.binding!!.iconImage)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(qr.isAdded)
    }

    @Test
    fun inviteRedClaimsTheOnceRewardOnce() {
        login("wx-red")
        var backs = 0
        app.open(OverlayInviteRed(3, 3000, BackCallback { backs++ }))
        val red = shown<OverlayInviteRed>()
        assertTrue(red.binding!!.titleText.text.toString().endsWith(" 0.3元"))
        click(red.binding!!.iconImage)
        waitFor { backs == 1 }
        assertEquals("领取成功~", toast())
        assertEquals(300, coins())

        app.open(OverlayInviteRed(3, 3000))
        val again = shown<OverlayInviteRed>().binding!!
        click(again.iconImage)
        waitFor { again.iconImage.isEnabled }
        assertEquals("奖励已领取", toast())
    }
}

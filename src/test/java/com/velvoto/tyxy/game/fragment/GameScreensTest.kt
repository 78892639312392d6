package com.velvoto.tyxy.game.fragment

import app.api.ServerTestSupport.click
import app.api.ServerTestSupport.toast
import app.api.ServerTestSupport.waitFor
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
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
import app.api2.SignRepository
import app.api2.VerifiedRepository
import com.velvoto.tyxy.R
import com.velvoto.tyxy.application.App
import com.velvoto.tyxy.game.activity.WebActivity
import com.velvoto.tyxy.game.fragment.active.OverlayYesterdayData
import com.velvoto.tyxy.game.fragment.web.WebFragment
import com.velvoto.tyxy.game.fragment.withdraw.FragmentInviteWithdraw
import com.velvoto.tyxy.game.fragment.withdraw.FragmentWithdrawRecord
import org.cocos2dx.javascript.AppActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import server.StandInServer

/** The native screens as the game's bridge opens them over AppActivity, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class GameScreensTest {

    private lateinit var controller: ActivityController<AppActivity>
    private lateinit var app: AppActivity

    @Before
    fun setUp() {
        ServerTestSupport.freshServer()
        // As the app enters the game: logged in (a host without a key is sent to log in again).
        login("wx-game")
        controller = Robolectric.buildActivity(AppActivity::class.java).setup()
        app = controller.get()
    }

    private inline fun <reified F : Fragment> shown(): F {
        shadowOf(Looper.getMainLooper()).idle()
        return app.supportFragmentManager.fragments.filterIsInstance<F>().last()
    }

    private fun RecyclerView.laidOut(): RecyclerView {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
        return this
    }

    @Test
    fun aboutUnregisteredAndWebPages() {
        app.open(AboutFragment())
        val about = shown<AboutFragment>()
        assertTrue(about.binding!!.footerText.text.endsWith("@All Rights Reserved."))
        click(about.binding!!.linkText)
        val web = shown<WebFragment>()
        val url = shadowOf(web.binding!!.webView).lastLoadedUrl
        assertTrue(url, url.startsWith("https://group5.service.example/appAgreement.html"))
        assertEquals("用户协议", web.binding!!.toolbar.titleText.text)
        click(web.binding!!.toolbar.backImage)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(web.isAdded)

        app.open(WebActivity::class.java, Bundle().apply {
            putString(WebActivity.LINK_URL, "https://chat.helpdesk.example/chat.html")
            putString(WebActivity.TITLE, "在线客服")
        })
        val webActivity = Robolectric.buildActivity(WebActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertEquals("https://chat.helpdesk.example/chat.html", shadowOf(webActivity.binding!!.webView).lastLoadedUrl)

        app.open(FragmentUnregistered.newInstance("87654321"))
        shown<FragmentUnregistered>()
        // The system recreates the screen before the copy (the account is verified, so the game asks no real name as it starts again).
        call(VerifiedRepository.verifyIdCard("张三", "110105199003071239"))
        app = controller.recreate().get()
        click(shown<FragmentUnregistered>().binding!!.radiusTextView)
        val clip = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals("87654321", clip.getItemAt(0).text.toString())
        assertEquals("官方QQ号已复制", toast())
    }

    @Test
    fun fillCodeBindsTheMaster() {
        login("wx-fill-master")
        val masterId = App.userId!!
        login("wx-fill-friend")
        var refreshed = false
        app.open(FillCodeFragment.createInstance { refreshed = true })
        val fill = shown<FillCodeFragment>()
        click(fill.binding!!.bt)
        assertEquals("请输入邀请码", toast())
        // A code the server refuses: its message, and no refresh.
        fill.binding!!.ed.setText("1")
        click(fill.binding!!.bt)
        waitFor { toast() == "邀请码无效" }
        assertFalse(refreshed)
        fill.binding!!.ed.setText(masterId)
        click(fill.binding!!.bt)
        waitFor { refreshed }
        assertEquals("绑定成功！", toast())
    }

    @Test
    fun inviteWithdrawThenRecordsAndYesterday() {
        val key = login("wx-withdraw")
        call(SignRepository.getSignPage())
        repeat(30) { call(AdVideoApi.getVideoAdReward(1, "活跃福利")) }

        app.open(FragmentInviteWithdraw())
        val screen = shown<FragmentInviteWithdraw>()
        val b = screen.binding!!
        waitFor { b.recyclerView.adapter!!.itemCount == 3 }
        assertEquals("30.50元", b.tvBalance.text.toString())
        click(b.bottomTabLayout)
        assertEquals("请选择提现金额", toast())
        click(b.recyclerView.laidOut().findViewHolderForAdapterPosition(0)!!.itemView)
        click(b.bottomTabLayout)
        waitFor { b.tvBalance.text.toString() == "0.50元" }
        assertEquals("提现申请已提交", toast())
        click(b.recyclerView.laidOut().findViewHolderForAdapterPosition(1)!!.itemView)
        click(b.bottomTabLayout)
        waitFor { toast() == "签到天数不足3天" }

        click(b.tvRecord)
        val records = shown<FragmentWithdrawRecord>().binding!!
        waitFor { records.recyclerView.adapter!!.itemCount == 1 }
        assertEquals(View.INVISIBLE, records.tvLivingExpenses.visibility)

        // The stand-in's records are of the running day: a copy of today's withdrawal, dated a day back, stands for yesterday's.
        val user = (StandInServer::class.java.getDeclaredField("USERS").apply { isAccessible = true }.get(null) as Map<*, *>)[key]!!
        @Suppress("UNCHECKED_CAST")
        val withdraws = user.javaClass.getDeclaredField("withdraws").apply { isAccessible = true }.get(user) as MutableList<MutableMap<String, Any>>
        withdraws.add(HashMap(withdraws[0]).apply { put("time", get("time") as Long - 86_400_000L) })
        app.open(OverlayYesterdayData())
        val yesterday = shown<OverlayYesterdayData>().binding!!
        waitFor { yesterday.dataList.adapter!!.itemCount == 1 }
        assertEquals("0.3元", yesterday.yesterdayCoinCount.text.toString())
        val row = yesterday.dataList.laidOut().findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("提现：0.3元", row.findViewById<TextView>(R.id.value).text.toString())
        val time = row.findViewById<TextView>(R.id.gameTime).text.toString()
        assertTrue(time, time.isNotEmpty() && !time.startsWith("1970"))
        val overlay = shown<OverlayYesterdayData>()
        click(yesterday.liClose)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(overlay.isAdded)
    }

    @Test
    fun friendsAndProfitDetailPages() {
        login("wx-friends-master")
        val masterId = App.userId!!
        login("wx-friends-1")
        call(CooperationApi.bindMaster(masterId))
        login("wx-friends-master")

        app.open(FragmentFriends.newInstance("有效好友：1人"))
        val friends = shown<FragmentFriends>()
        assertEquals("有效好友：1人", friends.binding!!.firstText.text.toString())
        shadowOf(Looper.getMainLooper()).idle()
        val first = friends.childFragmentManager.fragments.filterIsInstance<FragmentFriendFirst>().single()
        waitFor { first.binding!!.recyclerView.adapter!!.itemCount == 1 }

        app.open(FragmentProfitDetail.newInstance())
        val detail = shown<FragmentProfitDetail>()
        val b = detail.binding!!
        waitFor { b.statisticRecyclerView.adapter!!.itemCount == 1 }
        // A first page shorter than 10 is the last: loading more asks nothing and says so.
        FragmentProfitDetail.RefreshListener(b, detail).onLoadMore(b.refreshLayout)
        assertEquals("No more data to load", toast())
    }
}

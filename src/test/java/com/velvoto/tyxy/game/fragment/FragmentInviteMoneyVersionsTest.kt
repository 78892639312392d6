package com.velvoto.tyxy.game.fragment

import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.api.CooperationApi
import app.api.ServerTestSupport
import app.api.ServerTestSupport.call
import app.api.ServerTestSupport.click
import app.api.ServerTestSupport.login
import app.api.ServerTestSupport.toast
import app.api.ServerTestSupport.waitFor
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.velvoto.tyxy.R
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
import java.time.Duration

/**
 * The invite screens of other app versions (v1, v2, v3, v4, v6; nothing opens them) over AppActivity,
 * against the server stand-in: a master with one bound friend, the master logged in.
 */
@RunWith(RobolectricTestRunner::class)
class FragmentInviteMoneyVersionsTest {

    private lateinit var app: AppActivity
    private lateinit var masterId: String
    private lateinit var friendId: String

    @Before
    fun setUp() {
        ServerTestSupport.freshServer()
        login("wx-invite-master")
        masterId = App.userId!!
        login("wx-invite-friend")
        friendId = App.userId!!
        call(CooperationApi.bindMaster(masterId))
        login("wx-invite-master")
        app = Robolectric.buildActivity(AppActivity::class.java).setup().get()
    }

    @After
    fun tearDown() = StandInServer.stop()

    private inline fun <reified F : Fragment> shown(): F {
        shadowOf(Looper.getMainLooper()).idle()
        return app.supportFragmentManager.fragments.filterIsInstance<F>().last()
    }

    private fun RecyclerView.row(id: Int): String {
        measure(1080 or (1 shl 30), 1920 or (1 shl 30))
        layout(0, 0, 1080, 1920)
        return findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(id).text.toString()
    }

    private fun clip() = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text.toString()

    @Test
    fun inviteV1ShowsTheMasterAndCopiesTheInviteText() {
        login("wx-invite-friend")
        app.open(FragmentInviteMoney())
        val invite = shown<FragmentInviteMoney>().binding!!
        waitFor { invite.textView5.text.toString() == "微信用户$masterId" }

        click(invite.tvCopy)
        assertEquals("邀请码: $friendId", clip())
        waitFor { toast() == "未安装微信" }
    }

    @Test
    fun inviteV2ListsTheFriendAndOpensFillCode() {
        app.open(FragmentInviteMoney2())
        val b = shown<FragmentInviteMoney2>().binding!!
        waitFor { b.rv.adapter!!.itemCount == 1 }
        // A friend who has not signed in yet shows as unverified, with a two-decimal bonus.
        assertEquals("未验证", b.rv.row(R.id.tv_time_id))
        assertEquals("0.00元", b.rv.row(R.id.tv_bonus_id))
        waitFor { b.tvBottomTitle.text.toString() == "0元" }
        assertEquals(11, b.marqueeView.childCount)

        click(b.cashHead)
        shown<FillCodeFragment>()
    }

    @Test
    fun inviteV3ShowsProfitAndStopsAtTheLastPage() {
        app.open(FragmentInviteMoney3())
        val b = shown<FragmentInviteMoney3>().binding!!
        assertEquals("我的邀请码:\n" + App.getInviteCode(), b.tvNum.text.toString())
        waitFor { b.rv.adapter!!.itemCount == 1 }
        assertTrue(b.rv.row(R.id.tvAll).startsWith("已经帮我赚了0.0元"))
        waitFor { b.tv111.text.toString() == "1" }
        assertTrue(b.rvTitle.text.startsWith("邀请好友赚"))

        // One friend is one page: pulling up for more (the listener the screen set) says so.
        val more = SmartRefreshLayout::class.java.getDeclaredField("mLoadMoreListener")
        (more.apply { isAccessible = true }.get(b.refreshLayout) as OnLoadMoreListener).onLoadMore(b.refreshLayout)
        waitFor { toast() == "No more data" }
        assertEquals(1, b.rv.adapter!!.itemCount)
    }

    @Test
    fun inviteV4ShowsTheOnceRewardProgressAndOpensTheRedPacket() {
        app.open(FragmentInviteMoney4())
        val invite = shown<FragmentInviteMoney4>().binding!!
        waitFor { invite.labelFour.text.toString() == "1/1" }
        assertEquals("1位好友，轻松拿0.03", invite.strokeLabel.text.toString())
        assertEquals(1, invite.progressBar.progress)

        click(invite.iconFive)
        val title = shown<OverlayInviteRed>().binding!!.titleText.text.toString()
        assertTrue(title, title.startsWith("您成功邀请1位好友") && title.endsWith(" 0.03元"))

        click(invite.strokeLabel)
        shown<FillCodeFragment>()
    }

    @Test
    fun inviteV6ListsTheInvitedFriendAndCopiesTheInviteCode() {
        app.open(FragmentInviteMoney6())
        val screen = shown<FragmentInviteMoney6>().binding!!
        assertEquals("我的邀请码：$masterId", screen.textFive.text.toString())

        // The refresh on resume loads cooperation/data: the friend's row, and the stats shown.
        waitFor { screen.recyclerView.adapter!!.itemCount == 1 }
        assertEquals("微信用户$friendId", screen.recyclerView.row(R.id.tvFriendName))
        assertEquals(View.VISIBLE, screen.textFour.visibility)
        assertEquals(View.INVISIBLE, screen.iconFour.visibility)

        click(screen.textFive)
        assertEquals(masterId, clip())
        assertEquals("邀请码复制成功，快去发送给好友吧", toast())

        // A pull to refresh that the server does not answer ends all the same.
        StandInServer.stop()
        val screensListener = SmartRefreshLayout::class.java.getDeclaredField("mRefreshListener").apply { isAccessible = true }.get(screen.refreshLayout) as OnRefreshListener
        var refreshed = false
        screen.refreshLayout.setOnRefreshListener { refreshed = true; screensListener.onRefresh(it) }
        waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); screen.refreshLayout.state == RefreshState.None }
        assertTrue(screen.refreshLayout.autoRefresh())
        waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); refreshed && screen.refreshLayout.state == RefreshState.None }
    }
}

package com.velvoto.tyxy.game.fragment

import android.os.Looper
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
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.velvoto.tyxy.R
import com.velvoto.tyxy.application.App
import org.cocos2dx.javascript.AppActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The other-version invite screens (v2, v3) opened over AppActivity against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class FragmentInviteMoneyVersionsBTest {

    private lateinit var app: AppActivity

    @Before
    fun setUp() {
        ServerTestSupport.freshServer()
        login("wx-invb-master")
        val masterId = App.userId!!
        login("wx-invb-friend")
        call(CooperationApi.bindMaster(masterId))
        login("wx-invb-master")
        app = Robolectric.buildActivity(AppActivity::class.java).setup().get()
    }

    private inline fun <reified F : Fragment> shown(): F {
        shadowOf(Looper.getMainLooper()).idle()
        return app.supportFragmentManager.fragments.filterIsInstance<F>().last()
    }

    private fun RecyclerView.row(id: Int): String {
        measure(1080 or (1 shl 30), 1920 or (1 shl 30))
        layout(0, 0, 1080, 1920)
        return findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(id).text.toString()
    }

    @Test
    fun inviteMoney2ListsTheFriendAndOpensFillCode() {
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
    fun inviteMoney3ShowsProfitAndStopsAtTheLastPage() {
        app.open(FragmentInviteMoney3())
        val screen = shown<FragmentInviteMoney3>()
        val b = screen.binding!!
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
}

package com.velvoto.tyxy.game.fragment

import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.api.CooperationApi
import app.api.ServerTestSupport
import app.api.ServerTestSupport.call
import app.api.ServerTestSupport.click
import app.api.ServerTestSupport.login
import app.api.ServerTestSupport.toast
import app.api.ServerTestSupport.waitFor
import com.velvoto.tyxy.R
import com.velvoto.tyxy.application.App
import org.cocos2dx.javascript.AppActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StandInServer

/** The v6 invite screen (another app version, nothing opens it) on AppActivity, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class FragmentInviteMoney6Test {

    @After
    fun tearDown() = StandInServer.stop()

    @Test
    fun listsTheInvitedFriendAndCopiesTheInviteCode() {
        ServerTestSupport.freshServer()
        val app = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        login("wx-invite6-master")
        val masterId = App.userId!!
        login("wx-invite6-friend")
        val friendId = App.userId!!
        call(CooperationApi.bindMaster(masterId))
        login("wx-invite6-master")

        app.open(FragmentInviteMoney6())
        shadowOf(Looper.getMainLooper()).idle()
        val screen = app.supportFragmentManager.fragments.filterIsInstance<FragmentInviteMoney6>().last().binding!!
        assertEquals("我的邀请码：$masterId", screen.textFive.text.toString())

        // The refresh on resume loads cooperation/data: the friend's row, and the stats shown.
        val list = screen.recyclerView
        waitFor { list.adapter!!.itemCount == 1 }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("微信用户$friendId", row.findViewById<TextView>(R.id.tvFriendName).text.toString())
        assertEquals(View.VISIBLE, screen.textFour.visibility)
        assertEquals(View.INVISIBLE, screen.iconFour.visibility)

        click(screen.textFive)
        val clip = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals(masterId, clip.getItemAt(0).text.toString())
        assertEquals("邀请码复制成功，快去发送给好友吧", toast())
    }
}

package com.velvoto.tyxy.game.overlay

import app.api.ServerTestSupport.click
import app.api.ServerTestSupport.waitFor
import android.os.Looper
import android.view.View
import app.api.ServerTestSupport
import app.api.ServerTestSupport.call
import app.api2.VerifiedRepository
import callback.ResultCallback
import org.cocos2dx.javascript.AppActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.StandInServer
import java.time.Duration

/** The real-name form and the surprise red-packet video, opened over AppActivity against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class RewardOverlaysTest {

    private lateinit var app: AppActivity

    @Before
    fun setUp() {
        ServerTestSupport.freshServer()
        ServerTestSupport.login("wx-overlays")
        // Starting the game with this account is what brings up the real-name form.
        app = Robolectric.buildActivity(AppActivity::class.java).setup().get()
    }

    @After
    fun tearDown() = StandInServer.stop()

    @Test
    fun realNameFormSendsNameAndIdToTheServer() {
        // As the game starts, the server asks for the real name while the account has none.
        waitFor { app.supportFragmentManager.fragments.any { it is OverlayRealnameVerified } }
        // single() also checks that the form was opened once only.
        val form = app.supportFragmentManager.fragments.filterIsInstance<OverlayRealnameVerified>().single()
        val b = form.binding!!
        // A name with a blocked word (the words.txt asset, read as the form opens) is cleared.
        waitFor { b.nameEdit.setText("客服小张"); b.nameEdit.text.isEmpty() }
        b.nameEdit.setText("张三")
        b.idEdit.setText("110105199003071230")
        click(b.iconImage)
        // No certId is stored for the first number.
        assertTrue(call(VerifiedRepository.idCard).value!!.certId.isNullOrEmpty())

        b.idEdit.setText("110105199003071239")
        click(b.iconImage)
        waitFor { ShadowToast.getTextOfLatestToast() == "认证成功" }
        assertEquals("110105199003071239", call(VerifiedRepository.idCard).value!!.certId)
        // Advances the main looper by 3 s so the form's delayed close runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertFalse(form.isAdded)
        // Verified: the next start of the game asks no more.
        val again = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        // There is no form to wait for here, so the looper is idled about 30 times before its
        // absence is checked.
        repeat(30) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        assertFalse(again.supportFragmentManager.fragments.any { it is OverlayRealnameVerified })
    }

    @Test
    fun redVideoPaysAfterTheWatchedVideo() {
        ServerTestSupport.servedAds()
        var result: Int? = null
        // Past the 3 s pause RewardVideoAd keeps after any paid video (other tests' too: its state is static).
        Thread.sleep(3100)
        val overlay = OverlayRedVideo(1, ResultCallback { result = it })
        app.open(overlay)
        shadowOf(Looper.getMainLooper()).idle()
        click(overlay.binding!!.coverImage)
        waitFor { result != null }
        // A paid video reports 0 to the callback, and the overlay then closes.
        assertEquals(0, result)
        assertEquals("success", overlay.rewardCall.result)
        assertFalse(overlay.isAdded)
    }
}

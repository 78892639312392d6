package ad.display

import android.os.Looper
import android.widget.FrameLayout
import app.adsdk.AdSdk
import app.ads.AdSdkManager
import app.ads.listener.AdVideoCompleteListener
import app.api.AdVideoApi
import app.api.ServerTestSupport
import com.velvoto.tyxy.game.model.AdReward
import callback.ResultCallback
import com.gardevio.AndroidAdConf
import com.meltezo.adsdkgroup.model.CAdData
import com.velvoto.tyxy.application.App
import com.velvoto.tyxy.controller.ad.SplashHotActivity
import com.velvoto.tyxy.game.helper.AdHelper
import error.ApiError
import network.BaseObserver
import org.cocos2dx.javascript.AppActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The app's ad jobs over the Pangle stand-in, as their callers start them. */
@RunWith(RobolectricTestRunner::class)
class AdDisplayTest {
    private lateinit var ads: AndroidAdConf

    @Before
    fun setUp() {
        ServerTestSupport.freshServer()
        ServerTestSupport.login("wx-ads")
        // The stand-ins' positions; the ad SDK's init gets the logged-in user.
        ads = ServerTestSupport.servedAds()
    }

    @After
    fun tearDown() = server.StandInServer.stop()

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    @Test
    fun sdkInitCarriesTheLoggedInUser() {
        assertTrue(AdSdkManager.isSdkReady())
        assertEquals(App.userId!!.toLong(), AdSdk.instance().userProperty.userid)
    }

    @Test
    fun rewardVideoFailsOnAPositionWithNoSourceThenPaysTheServerReward() {
        val game = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        val results = mutableListOf<String>()
        // The way the bridge's callNativeVideo asks for a video: the completion fetches the server reward.
        fun watch(pos: Int) = RewardVideoAd.create(game, "game", 0, object : AdVideoCompleteListener {
            override fun videoComplete(status: Int) {
                AdVideoApi.getVideoAdReward(status, "game").subscribe(object : BaseObserver<AdReward>() {
                    override fun onSuccess(vm: AdReward) {
                        results.add("reward:${vm.reward}")
                    }

                    override fun onFailure(error: ApiError?) {
                        results.add("fail")
                    }
                })
            }
        }, pos, "watch").withLoadCallback(ResultCallback { results.add("load fail") }).show()

        watch(0)
        waitFor { results.isNotEmpty() }
        assertEquals(listOf("load fail"), results)

        results.clear()
        watch(ads.rewardVideo!!)
        waitFor { results.isNotEmpty() }
        assertEquals(listOf("reward:100"), results)
    }

    @Test
    fun insertAdRendersInTheGameAndWaitsInTheQueueWhileItIsBehind() {
        val controller = Robolectric.buildActivity(AppActivity::class.java).setup()
        val game = controller.get()
        val container = FrameLayout(game)
        var loaded: CAdData<*>? = null
        val insert = AdImageController.create(game, "game", 0, container, ads.insert!!, 300, 200)
            .setLoadCallback { loaded = it }
            .loadImageAdWithFlag(false)
        waitFor { loaded != null }
        assertNotNull(insert.getAdData())
        assertEquals(android.view.View.VISIBLE, container.visibility)

        controller.pause()
        insert.showInsertAd(false, insert.getAdData())
        assertEquals(listOf(insert), AdHelper.insertCacheList)
        controller.resume()
        AdHelper.delayCallInsert()
        assertTrue(AdHelper.insertCacheList.isEmpty())
    }

    @Test
    fun hotSplashShowsTheSplashAdAndClosesAtItsEnd() {
        val splash = Robolectric.buildActivity(SplashHotActivity::class.java).setup().get()
        waitFor { splash.findViewById<android.view.View?>(com.velvoto.tyxy.R.id.iv_splash) != null }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5))
        assertTrue(splash.isFinishing)
    }
}

package ad.display

import android.content.ContextWrapper
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.adsdk.AdSdk
import app.ads.AdSdkManager
import app.ads.listener.AdVideoCompleteListener
import app.api.AdVideoApi
import app.api.ServerTestSupport
import app.api.ServerTestSupport.waitFor
import com.velvoto.tyxy.game.model.AdReward
import callback.ResultCallback
import com.gardevio.AndroidAdConf
import com.meltezo.adsdkgroup.activity.ApiAdActivity
import com.velvoto.tyxy.R
import com.velvoto.tyxy.game.fragment.HomeProfile
import org.cocos2dx.javascript.bridge.NativeCallCocosBridge
import org.robolectric.shadows.ShadowDialog
import server.StandInServer
import com.meltezo.adsdkgroup.model.CAdData
import com.velvoto.tyxy.application.App
import com.velvoto.tyxy.controller.ad.SplashHotActivity
import com.velvoto.tyxy.game.helper.AdHelper
import error.ApiError
import network.BaseObserver
import org.cocos2dx.javascript.AppActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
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
    /**
     * Filled from servedAds() in setUp and read by the tests for each position's number.
     */
    private lateinit var ads: AndroidAdConf

    @Before
    fun setUp() {
        // Reset before login, so the account and the ad positions come from this test alone.
        ServerTestSupport.freshServer()
        ServerTestSupport.login("wx-ads")
        // The stand-ins' positions; the ad SDK's init gets the logged-in user.
        ads = ServerTestSupport.servedAds()
    }

    @After
    fun tearDown() = StandInServer.stop()

    @Test
    fun sdkInitCarriesTheLoggedInUser() {
        assertTrue(AdSdkManager.isSdkReady())
        // App.userId is a string, but the SDK keeps it as a long, so the id must be numeric.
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

        // Position 0 has no source, so only the load callback fires and no reward is ever fetched.
        watch(0)
        waitFor { results.isNotEmpty() }
        assertEquals(listOf("load fail"), results)

        // Cleared so that the second run's outcome is checked on its own.
        results.clear()
        watch(ads.rewardVideo!!)
        waitFor { results.isNotEmpty() }
        // The server pays 100 per video, the same amount videoRewardAddsCoins checks.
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

        // While the game is paused the insert ad is not shown; it is queued in
        // AdHelper.insertCacheList.
        controller.pause()
        insert.showInsertAd(false, insert.getAdData())
        assertEquals(listOf(insert), AdHelper.insertCacheList)
        controller.resume()
        // With the game back in front, the queued ad is shown and the queue empties.
        AdHelper.delayCallInsert()
        assertTrue(AdHelper.insertCacheList.isEmpty())
    }

    @Test
    fun insertAdShowsOverTheGameAndCloses() {
        val game = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        // The insert position's first source, the Pangle stand-in: the SDK shows it.
        NativeCallCocosBridge.callNative("alertInsertAdNow", null, null)
        // The dialog shows asynchronously; waitFor runs the main looper until it appears.
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        var dialog = ShadowDialog.getLatestDialog()
        // The dialog's context wraps the game activity, so it opens over the game and not as a new
        // screen.
        assertSame(game, (dialog.context as ContextWrapper).baseContext)
        assertEquals("ad tt-${ads.insert}", dialog.findViewById<TextView>(android.R.id.title).text.toString())
        dialog.findViewById<View>(android.R.id.closeButton).performClick()
        assertFalse(dialog.isShowing)

        // With the API ad first there: the ad container layout over the game.
        StandInServer.AD_API.position(ads.insert!!, "api")
        // Fetched again so the SDK takes the new source order before the next insert.
        ServerTestSupport.servedAds()
        NativeCallCocosBridge.callNative("alertInsertAd", null, null)
        // Compared by identity, since the closed dialog stays the latest one until the new one
        // shows.
        waitFor { ShadowDialog.getLatestDialog() !== dialog }
        dialog = ShadowDialog.getLatestDialog()
        assertSame(game, (dialog.context as ContextWrapper).baseContext)
        assertEquals("广告 api-${ads.insert}", dialog.findViewById<TextView>(R.id.tv_ad_title).text.toString())
        dialog.findViewById<View>(R.id.ad_close_btn).performClick()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun staticBoxAndProfileFeedShowTheAdAndReportTheirClicks() {
        // The static box gets the Pangle stand-in's ad, the profile's feed the API ad.
        StandInServer.AD_API.position(ads.fixedImage!!, "api")
        ServerTestSupport.servedAds()
        // Cleared after servedAds, so only clicks and exposures from this test are counted.
        val hits = StandInServer.AD_API.hits
        hits.clear()
        val game = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        fun shows(box: View, title: String) {
            waitFor { box.findViewById<ImageView>(R.id.iv_cover).drawable != null }
            assertEquals(title, box.findViewById<TextView>(R.id.tv_ad_title).text.toString())
            // The view the ad registers for its clicks.
            box.findViewById<View>(R.id.ad_close_btn).performClick()
        }

        // The arguments are a JSON string, the way the bridge receives them from the game.
        NativeCallCocosBridge.callNative("alertStaticAd", "{\"origin\":\"game\",\"offsetRate\":0.2}", null)
        waitFor { game.findViewById<View>(R.id.tv_ad_title) != null }
        // The title's parent is the ad box that holds the cover and the close button.
        shows(game.findViewById<View>(R.id.tv_ad_title).parent as View, "ad tt-${ads.staticImage}")
        // The click is reported asynchronously, so the count is awaited rather than read.
        waitFor { hits.count { it == "click" } == 1 }

        NativeCallCocosBridge.callNative("navigateProfile", null, null)
        waitFor { game.supportFragmentManager.fragments.any { it is HomeProfile } }
        val profile = game.supportFragmentManager.fragments.filterIsInstance<HomeProfile>().single()
        shows(profile.binding!!.adContainer.root, "广告 api-${ads.fixedImage}")
        // Clicking the API ad opens ApiAdActivity over the game.
        assertEquals(ApiAdActivity::class.java.name, shadowOf(game).nextStartedActivity.component!!.className)
        waitFor { hits.count { it == "click" } == 2 }
        // Two ads are shown, so two exposures are expected next to the two clicks.
        waitFor { hits.count { it == "exposure" } == 2 }
    }

    @Test
    fun hotSplashShowsTheSplashAdAndClosesAtItsEnd() {
        val splash = Robolectric.buildActivity(SplashHotActivity::class.java).setup().get()
        waitFor { splash.findViewById<android.view.View?>(com.velvoto.tyxy.R.id.iv_splash) != null }
        // Five seconds of looper time let the splash run out, and the activity then finishes
        // itself.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5))
        assertTrue(splash.isFinishing)
    }
}

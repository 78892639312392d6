package ad.display

import android.content.ContextWrapper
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
import com.gardevio.VmConf
import com.google.gson.Gson
import com.meltezo.adsdkgroup.activity.ApiAdActivity
import com.meltezo.adsdkgroup.config.AdConfigData
import com.sun.net.httpserver.HttpServer
import com.velvoto.tyxy.R
import com.velvoto.tyxy.game.fragment.HomeProfile
import org.cocos2dx.javascript.bridge.NativeCallCocosBridge
import org.robolectric.shadows.ShadowDialog
import server.AdApiHandler
import java.net.InetSocketAddress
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
    private val config = "{\"code\":0,\"ads\":[" +
        "{\"pos\":130,\"adInfo\":[{\"id\":\"1\",\"adType\":1002,\"posId\":\"tt-reward\",\"renderType\":1,\"ecpm\":\"3\"}]}," +
        "{\"pos\":131,\"adInfo\":[{\"id\":\"2\",\"adType\":1002,\"posId\":\"\",\"renderType\":1}]}," +
        "{\"pos\":140,\"adInfo\":[{\"id\":\"3\",\"adType\":1002,\"posId\":\"tt-insert\",\"renderType\":1}]}]}"

    @Before
    fun setUp() {
        ServerTestSupport.freshServer()
        ServerTestSupport.login("wx-ads")
        VmConf.adConf = AndroidAdConf(insert = 140, rewardVideo = 130, splash = 150)
        // As LoginActivity does after login: the ad SDK gets the user.
        AdSdkManager.updateUserProperty()
        AdConfigData.getInstance().setConfig(Gson().fromJson(config, AdConfigData.Config::class.java))
    }

    private var adServer: HttpServer? = null

    @After
    fun tearDown() {
        server.StandInServer.stop()
        adServer?.stop(0)
        System.clearProperty("adsdk.server.url")
    }

    @Test
    fun sdkInitCarriesTheLoggedInUser() {
        assertTrue(AdSdkManager.isSdkReady())
        assertEquals(App.userId!!.toLong(), AdSdk.instance().userProperty.userid)
    }

    @Test
    fun rewardVideoFailsOnEmptySlotThenPaysTheServerReward() {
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

        watch(131)
        waitFor { results.isNotEmpty() }
        assertEquals(listOf("load fail"), results)

        results.clear()
        watch(130)
        waitFor { results.isNotEmpty() }
        assertEquals(listOf("reward:100"), results)
    }

    @Test
    fun insertAdRendersInTheGameAndWaitsInTheQueueWhileItIsBehind() {
        val controller = Robolectric.buildActivity(AppActivity::class.java).setup()
        val game = controller.get()
        val container = FrameLayout(game)
        var loaded: CAdData<*>? = null
        val insert = AdImageController.create(game, "game", 0, container, 140, 300, 200)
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

    /** An API ad source at position pos, served by a local ad server (AdApiHandler). */
    private fun apiAdServer(vararg posToAdId: Pair<Int, String>): AdApiHandler {
        val handler = AdApiHandler()
        val http = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        http.createContext("/ad/", handler)
        http.start()
        adServer = http
        System.setProperty("adsdk.server.url", "http://localhost:${http.address.port}/")
        AdConfigData.getInstance().setConfig(Gson().fromJson("{\"code\":0,\"ads\":[" + posToAdId.joinToString(",") {
            "{\"pos\":${it.first},\"adInfo\":[{\"id\":\"${it.second}\",\"adType\":1009}]}"
        } + "]}", AdConfigData.Config::class.java))
        return handler
    }

    @Test
    fun insertAdShowsOverTheGameAndCloses() {
        val game = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        // The Pangle source of the insert position: the SDK shows it.
        NativeCallCocosBridge.callNative("alertInsertAdNow", null, null)
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        var dialog = ShadowDialog.getLatestDialog()
        assertSame(game, (dialog.context as ContextWrapper).baseContext)
        assertEquals("ad tt-insert", dialog.findViewById<TextView>(android.R.id.title).text.toString())
        dialog.findViewById<View>(android.R.id.closeButton).performClick()
        assertFalse(dialog.isShowing)

        // An API ad there: the ad container layout over the game.
        apiAdServer(140 to "7")
        NativeCallCocosBridge.callNative("alertInsertAd", null, null)
        waitFor { ShadowDialog.getLatestDialog() !== dialog }
        dialog = ShadowDialog.getLatestDialog()
        assertSame(game, (dialog.context as ContextWrapper).baseContext)
        assertEquals("广告 7", dialog.findViewById<TextView>(R.id.tv_ad_title).text.toString())
        dialog.findViewById<View>(R.id.ad_close_btn).performClick()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun staticBoxAndProfileFeedShowTheAdAndReportTheirClicks() {
        VmConf.adConf = AndroidAdConf(staticImage = 160, fixedImage = 170)
        val handler = apiAdServer(160 to "8", 170 to "9")
        val game = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        fun shows(box: View, title: String) {
            waitFor { box.findViewById<ImageView>(R.id.iv_cover).drawable != null }
            assertEquals(title, box.findViewById<TextView>(R.id.tv_ad_title).text.toString())
            // The view the ad registers for its clicks.
            box.findViewById<View>(R.id.ad_close_btn).performClick()
            assertEquals(ApiAdActivity::class.java.name, shadowOf(game).nextStartedActivity.component!!.className)
        }

        NativeCallCocosBridge.callNative("alertStaticAd", "{\"origin\":\"game\",\"offsetRate\":0.2}", null)
        waitFor { game.findViewById<View>(R.id.tv_ad_title) != null }
        shows(game.findViewById<View>(R.id.tv_ad_title).parent as View, "广告 8")
        waitFor { handler.hits.count { it == "click" } == 1 }

        NativeCallCocosBridge.callNative("navigateProfile", null, null)
        waitFor { game.supportFragmentManager.fragments.any { it is HomeProfile } }
        val profile = game.supportFragmentManager.fragments.filterIsInstance<HomeProfile>().single()
        shows(profile.binding!!.adContainer.root, "广告 9")
        waitFor { handler.hits.count { it == "click" } == 2 }
        assertEquals(2, handler.hits.count { it == "exposure" })
    }

    @Test
    fun hotSplashClosesWhenNoSplashLoads() {
        val splash = Robolectric.buildActivity(SplashHotActivity::class.java).setup().get()
        waitFor { splash.isFinishing }
        assertTrue(splash.isFinishing)
    }
}

package app.api

import android.os.Bundle
import android.os.Looper
import android.view.View
import app.ads.AdSdkManager
import com.gardevio.AndroidAdConf
import com.meltezo.adsdkgroup.config.AdConfigData
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.velvoto.tyxy.application.App
import com.velvoto.tyxy.wxapi.WXEntryActivity
import error.ApiError
import io.reactivex.Observable
import network.BaseObserver
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import s4.WxLoginHelper
import server.StandInServer

/** Starts the server stand-in, and runs a call the way the app's screens do: through BaseObserver. */
object ServerTestSupport {

    fun freshServer() {
        StandInServer.start()
        StandInServer.reset()
        // Game hosts of earlier tests are never destroyed and stay subscribed: a new bus leaves them behind.
        EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
    }

    /**
     * After a finished call exactly one field is set; after a 10 s timeout both are null.
     */
    class Outcome<T>(val value: T?, val error: ApiError?)

    /** Subscribes with a BaseObserver; handled = false keeps BaseObserver's own onFailure (ErrorHandler). */
    fun <T> call(observable: Observable<T>, handled: Boolean = true): Outcome<T> {
        var value: T? = null
        var error: ApiError? = null
        /**
         * Delivery can come on the main looper, so the loop below keeps idling it until done is
         * set.
         */
        var done = false
        observable.subscribe(object : BaseObserver<T>() {
            override fun onSuccess(value1: T) {
                value = value1; done = true
            }

            override fun onFailure(error1: ApiError?) {
                if (!handled) super.onFailure(error1)
                error = error1; done = true
            }
        })
        /**
         * Ten seconds at most; on a timeout both fields stay null and callers' !! fail.
         */
        val end = System.currentTimeMillis() + 10_000
        while (!done && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return Outcome(value, error)
    }

    /** Logs in with a WeChat code as LoginActivity does: the key, then the account's restriction, on the current user. */
    fun login(code: String): String {
        val key = call(RemoteRepository.instance.bindOrLoginByWechat(code)).value!!.accessKey!!
        // The key and then the restriction go onto the current user, so later calls run as this
        // account.
        App.currentUser!!.withAccessKey(key)
        App.currentUser!!.isRestricted = call(RemoteRepository.instance.userInfo).value!!.isRestricted
        return key
    }

    /**
     * The ad positions the stand-ins serve, taken as the app takes them: app/common's (LoginActivity's
     * loadConfig) and the ad SDK's, which its init on a start loads (not those an earlier test left).
     */
    fun servedAds(): AndroidAdConf {
        val ads = call(ConfigApi.getConfig()).value!!.androidAdConf!!
        // Cleared so that the wait below passes only once the newly served config is in.
        AdConfigData.getInstance().setConfig(null)
        AdSdkManager.initAdSdk()
        // Until the served config comes, the SDK holds the one it had last.
        waitFor {
            // Each served position must list the same source ids, in the same order.
            StandInServer.AD_API.positions.all { (pos, sources) ->
                AdConfigData.getInstance().getAdEntity(pos)?.adInfo?.map { it.id } == sources.map { it["id"] }
            }
        }
        return ads
    }

    /** Plays WeChat after a login request: its reply with code comes to WXEntryActivity, marked with WeChat's token. */
    fun weChatReply(code: String?, errCode: Int = BaseResp.ErrCode.ERR_OK) {
        val app = RuntimeEnvironment.getApplication()
        val reply = SendAuth.Resp().apply { this.code = code; state = WxLoginHelper.state; this.errCode = errCode }
        MMessageActV2.send(app, MMessageActV2.Args().apply {
            targetPkgName = app.packageName
            targetClassName = WXEntryActivity::class.java.name
            token = "com.tencent.mm.openapi.token"
            bundle = Bundle().also { reply.toBundle(it) }
        })
        // The request to WeChat, when one was started, is passed by.
        val wxIntent = generateSequence { shadowOf(app).nextStartedActivity }.first { it.component?.className == WXEntryActivity::class.java.name }
            .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
        Robolectric.buildActivity(WXEntryActivity::class.java, wxIntent).setup()
    }

    /** Runs the main looper until what() holds (10 s at most); fails with the last toast. */
    fun waitFor(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!what() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        // Checked once more after the loop, so a timeout fails with the latest toast as its
        // message.
        assertTrue("last toast: " + ShadowToast.getTextOfLatestToast(), what())
    }

    /** Clicks after the screens' fast-click guard has let go. */
    fun click(view: View) {
        // 310 ms of real time go by, then pending main-looper work runs before the click.
        Thread.sleep(310)
        shadowOf(Looper.getMainLooper()).idle()
        view.performClick()
    }

    fun toast(): String? {
        // Idles first, so a toast posted to the main looper has been shown before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        return ShadowToast.getTextOfLatestToast()
    }
}

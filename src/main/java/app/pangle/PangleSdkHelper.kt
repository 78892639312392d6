package app.pangle

import android.content.Context
import app.adsdk.AdSdk
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk

/** The newer Pangle SDK: configured with the TT app id the ad config gives, then started. */
object PangleSdkHelper {
    private var config: TTAdConfig? = null

    fun initConfig() {
        config = TTAdConfig.Builder().appId(AdSdk.instance().ttAppId).debug(AdSdk.instance().isDebug).build()
    }

    fun initSdk() {
        config?.let { TTAdSdk.init(AdSdk.instance().context, it) }
    }

    fun start(context: Context) {
        TTAdSdk.start(object : TTAdSdk.Callback {
            override fun success() {
                logging.AdLogger.log("pangle started: " + context.packageName)
            }

            override fun fail(code: Int, msg: String?) {
                logging.AdLogger.log("pangle start fail $code $msg")
            }
        })
    }
}

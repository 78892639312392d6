/*
 * Requests a splash ad for a string position id with a fetch timeout and renders it into a
 * container. create stores the activity, ids, timeout, container and an AdStateListener;
 * loadSplash then starts the request. On success it keeps the ad, calls the load callback,
 * attaches a listener that maps SDK splash events onto the AdStateListener, and renders if a
 * container exists. On failure the error is reported and handed to the error callback. Callbacks
 * are read only when the loader answers, so they must be set before then.
 */
package ad.display

import android.app.Activity
import android.view.ViewGroup
import video.bridge.RewardBridge
import callback.ResultCallback
import com.meltezo.adsdkgroup.loader.SdkAdLoader
import com.meltezo.adsdkgroup.model.splash.CAdSplashData
import com.tencent.bugly.crashreport.CrashReport
import app.ads.listener.AdStateListener
import logging.AdLogger
import report.ReportException
import y0.AdLoadCallback
import sdk.SplashAdListener

class SplashAdController {
    private var activity: Activity? = null
    private var posId: String? = null
    private var fetchTimeout = 0
    private var container: ViewGroup? = null
    private var adPosition = 0
    private var errorCallback: ResultCallback<String>? = null
    private var loadCallback: ResultCallback<CAdSplashData<*>>? = null
    private var splashListener: AdStateListener? = null
    private var splashData: CAdSplashData<*>? = null

    fun loadSplash(): SplashAdController {
        // No channel check or destroyed-activity check surrounds this request, and results are
        // delivered without posting to the main thread.
        SdkAdLoader.loadSplash(
            activity,
            adPosition,
            false,
            posId,
            fetchTimeout,
            object : AdLoadCallback<CAdSplashData<*>> {
                override fun onAdLoad(cAdSplashData: CAdSplashData<*>) {
                    splashData = cAdSplashData
                    // The load callback runs before the splash listener is attached and before
                    // rendering.
                    if (loadCallback != null) {
                        loadCallback?.back(cAdSplashData)
                    }
                    cAdSplashData.setSplashAdListener(object : SplashAdListener {
                        override fun onAdShow() {
                        }

                        // A click resets RewardBridge and is reported to splashListener as
                        // onAdShow, while the SDK's own show event does nothing.
                        override fun onAdClicked() {
                            RewardBridge.reset()
                            splashListener?.onAdShow()
                        }

                        // Skip, time over and error all end the splash the same way, through
                        // onAdClose.
                        override fun onAdSkip() {
                            AdLogger.log("AdSplash.onAdSkip")
                            splashListener?.onAdClose()
                        }

                        override fun onAdTimeOver() {
                            AdLogger.log("AdSplash.onAdTimeOver")
                            splashListener?.onAdClose()
                        }

                        override fun onError(msg: String?) {
                            AdLogger.log("AdSplash.onError")
                            splashListener?.onAdClose()
                        }
                    })
                    // Without a container the ad is loaded and listened to but never rendered.
                    container?.let {
                        cAdSplashData.renderSplash(activity, it)
                    }
                }

                override fun onAdFail(s: String?) {
                    AdLogger.log("AdSplash.onAdFail")
                    // Reported with type "splash" and code 1001; the message, possibly null, then
                    // goes to errorCallback.
                    CrashReport.postCatchedException(ReportException("splash", 1001, s))
                    errorCallback?.back(s)
                }
            })
        return this
    }

    fun setErrorCallback(callback: ResultCallback<String>?): SplashAdController {
        this.errorCallback = callback
        return this
    }

    fun setLoadCallback(callback: ResultCallback<CAdSplashData<*>>?):SplashAdController {
        this.loadCallback = callback
        return this
    }

    /**
     * create requires a non-null activity even though the field is nullable; the timeout and ids
     * pass to the loader unchanged.
     */
    companion object SplashAdFactory {
        fun create(
            activity: Activity,
            posId: String?,
            fetchTimeout: Int,
            container: ViewGroup?,
            adPosition: Int,
            splashListener: AdStateListener?
        ): SplashAdController {
            return SplashAdController().also {
                it.activity = activity
                it.posId = posId
                it.fetchTimeout = fetchTimeout
                it.container = container
                it.adPosition = adPosition
                it.splashListener = splashListener
            }
        }
    }
}

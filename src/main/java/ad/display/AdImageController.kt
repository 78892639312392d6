/*
 * Loads one non-splash ad for a configured position id and shows it inside a host view group. A
 * controller is built by the companion create method and given optional callbacks through chained
 * setters; loadImageAdWithFlag then starts the request. On success the ad is stored, the load
 * callback is posted to the main thread, and renderAd wires the close and dislike views, picks a
 * renderer or full-screen display by render type, and attaches the event, download and dislike
 * listeners. On failure an exception is reported and the page callback gets the error text.
 * showInsertAd, resume and destroy act on the stored ad later, and AdRenderBackCallback adjusts
 * the host view when a renderer calls back.
 */
package ad.display

import app.ads.AdSdkManager
import android.app.Activity
import android.graphics.Color
import android.util.Log
import android.view.View
import android.view.ViewGroup
import video.bridge.RewardBridge
import callback.BackCallback
import callback.ResultCallback
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig
import com.meltezo.adsdkgroup.loader.SdkAdLoader
import com.meltezo.adsdkgroup.model.CAdData
import com.velvoto.tyxy.R
import com.velvoto.tyxy.application.App
import com.velvoto.tyxy.game.helper.AdHelper
import com.gardevio.VmConf
import com.tencent.bugly.crashreport.CrashReport
import app.common.ChannelChecker
import org.cocos2dx.javascript.AppActivity
import app.ads.render.BaseAdRenderer
import report.ReportException
import y0.AdEventListener
import y0.AdLoadCallback
import sdk.DislikeListener
import y0.AdDownloadListener
import app.toolkit.DisplayUtils
import app.toolkit.ThreadUtils

class AdImageController {

    /**
     * Only create sets these; the activity, page, position, parent view, id and size are fixed
     * there and read when each request is built.
     */
    private var activity: Activity? = null
    private var adPage: String? = null
    private var position = 0
    private var parentView: ViewGroup? = null
    private var posId = 0
    private var adWidth = 0
    private var adHeight = 0
    private var pageCallback: ResultCallback<String>? = null
    private var closeCallback: BackCallback? = null
    private var loadCallback: ResultCallback<CAdData<*>>? = null
    private var adRenderer: BaseAdRenderer? = null

    /**
     * Written on every successful load and read by destroy and resume, which do nothing while it
     * is still null.
     */
    private var adData: CAdData<*>? = null
    private var dislikeListener: DislikeListener? = null
    /**
     * Kept from the last load call and passed to AdSdkManager.obtainAdProvider when a renderer is
     * chosen.
     */
    private var renderFlag = false

    fun getAdData(): CAdData<*>? {
        return adData
    }

    fun setAdData(adData: CAdData<*>?) {
        this.adData = adData
    }

    fun setLoadCallback(callback: ResultCallback<CAdData<*>>?):AdImageController{
        this.loadCallback = callback
        return this
    }

    fun setCloseCallback(callback: BackCallback?):AdImageController{
        this.closeCallback = callback
        return this
    }

    fun setPageCallback(callback: ResultCallback<String>?): AdImageController {
        this.pageCallback = callback
        return this
    }

    /**
     * Java callers get the no-argument form with false from JvmOverloads. When
     * ChannelChecker.needCheck() is true this returns at once without a request, so no callback
     * fires at all.
     */
    @JvmOverloads
    fun loadImageAdWithFlag(renderFlag: Boolean = false): AdImageController {
        if (ChannelChecker.needCheck()) {
            return this
        }
        this.renderFlag = renderFlag
        // Gold position is always off here; every other value comes from what create stored.
        val mBuilder = BaseAdRequestConfig.Builder()
            .setRequestPosId(this.posId)
            .setGoldPostion(false)
            .setAdPage(adPage)
            .setAdWidth(adWidth)
            .setAdHeight(adHeight)
            .setPosition(this.position)
            .setParentView(parentView)
        SdkAdLoader.loadAd(activity, mBuilder.build(), object : AdLoadCallback<CAdData<*>> {

            override fun onAdLoad(cAdData: CAdData<*>) {
                // The ad is stored before the destroyed-activity check, so destroy can still
                // release it even when callbacks and rendering are skipped.
                setAdData(cAdData)
                if (activity != null && activity!!.isDestroyed) {
                    return
                }
                // The callback is read again inside the posted runnable, so one cleared before the
                // main thread runs it is not called.
                loadCallback?.run {
                    ThreadUtils.runOnMain(Runnable {
                        loadCallback?.let { it.back(cAdData) }
                    })
                }
                renderAd(cAdData)
            }

            override fun onAdFail(s: String?) {
                Log.e("AdImage", "===onFail")
                // Report type is chosen by which configured position id this ad uses
                val type = arrayOf(
                    arrayOf(VmConf.adConf?.staticImage, "static"),
                    arrayOf(VmConf.adConf?.fixedImage, "static"),
                    arrayOf(VmConf.adConf?.insert, "insert"),
                    arrayOf(VmConf.adConf?.banner, "banner")
                ).find { it[0] == posId }?.getOrNull(1) as? String ?: "unknow"
                // Example: if posId equals adConf.insert, the matching row yields "insert"; if no
                // row matches, or adConf is null so every first element is null, the type falls
                // back to "unknow". The loader's message, which may be null, goes into the report
                // with code 1001.
                CrashReport.postCatchedException(ReportException(type, 1001, s))
                // The failure text reaches the page callback on the main thread, read again there
                // like the load callback.
                pageCallback?.run {
                    ThreadUtils.runOnMain(Runnable {
                        pageCallback?.let { it.back(s) }
                    })
                }
            }
        })
        return this
    }

    /**
     * Asks AdSdkManager for a renderer for the ad's render type and the stored flag, gives it an
     * AdRenderBackCallback for layout changes and a do-nothing bound callback, keeps it for
     * destroy, then renders into the parent view. Nothing happens when the activity or ad is null,
     * and a NullPointerException thrown here is printed and swallowed.
     */
    private fun bindRenderer(cAdData: CAdData<*>?) {
        try {
            val a = activity
            val c = parentView
            if (a != null && cAdData != null) {
                val type = cAdData.renderType
                val mRenderer: BaseAdRenderer? =
                    AdSdkManager.obtainAdProvider(type, renderFlag)
                mRenderer?.setCallback(AdRenderBackCallback(a, this, cAdData))
                mRenderer?.bindCallback(NoOpBackCallback)
                adRenderer = mRenderer
                mRenderer?.render(cAdData, a, c)
            }
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }

    private fun renderAd(cAdData: CAdData<*>) {
        // With no parent view nothing is wired, rendered or listened to.
        val adContainer = parentView ?: return
        val clickViewList: ArrayList<View?> = ArrayList()
        // Either view may be missing from the layout; a missing close button still adds a null
        // entry to the click list.
        val closeBtn = parentView?.findViewById<View>(R.id.ad_close_btn)
        val adDislike = parentView?.findViewById<View>(R.id.ad_dislike)
        if (adDislike != null) {
            adDislike.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // A dislike tap releases the renderer and ad before telling the close
                    // callback.
                    destroy()
                    closeCallback?.back()
                }
            })
        }
        clickViewList.add(closeBtn)
        // Render types 1-3 go through a renderer, 4 is shown full screen
        when (cAdData.renderType) {
            1, 2, 3 -> bindRenderer(cAdData)
            // Full-screen display needs App.instance.appState to be 1; an AppActivity must also
            // report onFronted, otherwise the ad stays loaded but unshown, while any other
            // activity type renders regardless.
            4 ->
                if (App.instance.appState == 1) {
                    val act = activity
                    if (act is AppActivity) {
                        if (act.onFronted)
                            cAdData.renderScreen(act)
                    } else {
                        cAdData.renderScreen(act)
                    }
                }
        }
        // The same list is passed for both click-view arguments, so the close button, if found, is
        // registered in both roles.
        cAdData.registerClickView(activity, adContainer, clickViewList, clickViewList)
        cAdData.setAdEventListener(object : AdEventListener {
            override fun onAdShow() {
                Log.d("adSdkDemo", "adSdkDemo **** event: 广告曝光" + System.currentTimeMillis())
            }

            override fun onAdClick(view: View?) {
                // Only a click does work beyond logging: it resets RewardBridge.
                RewardBridge.reset()
                Log.d("adSdkDemo", "adSdkDemo **** event: 广告点击")
            }

            override fun onRenderFail() {
                Log.d("adSdkDemo", "adSdkDemo **** event: 广告渲染失败")
            }

            // Unlike the dislike tap, an SDK close only notifies the callback and does not call
            // destroy.
            override fun onAdClose() {
                closeCallback?.back()
            }

            override fun onAdEvent() {
            }

            override fun onADStatusChanged() {}
            override fun onAdSkip() {
                Log.d("adSdkDemo", "adSdkDemo **** event: 广告跳过")
            }
        })
        cAdData.setDownLoadListener(object : AdDownloadListener {
            override fun onIdle() {
            }

            override fun onDownLoadStart(s: String?, s1: String?) {
                Log.d("adSdkDemo", "adSdkDemo **** download: 开始下载")
            }

            override fun onDownloadPaused() {
                Log.d("adSdkDemo", "adSdkDemo **** download: 下载暂停")
            }

            override fun onDownloadFinished() {
                Log.d("adSdkDemo", "adSdkDemo **** download: 下载完成")
            }

            override fun onInstalled() {
                Log.d("adSdkDemo", "adSdkDemo **** download: 安装完成")
            }

            override fun onDownloading(l: Long, l1: Long) {
            }

            override fun onDownloadFailed() {
                Log.d("adSdkDemo", "adSdkDemo **** download: 下载失败")
            }
        })
        cAdData.setDislikeListener(object : DislikeListener {
            override fun onDislike(i: Int, s: String?) {
                Log.d("adSdkDemo", "adSdkDemo **** dislike: " + s)
                // The whole parent view is hidden before the index and reason are forwarded to
                // dislikeListener, if one is set.
                parentView?.run { visibility = View.GONE }
                dislikeListener?.run { onDislike(i, s) }
            }

            override fun onCancel() {}
        })
    }

    /**
     * Acts only when this controller uses the configured insert id, an ad is given and
     * App.instance.appState is 1. For an AppActivity the ad shows when it is in front and
     * AdPauseState is not paused; otherwise it is queued through AdHelper.pushInsertCache unless
     * isBackground is true, in which case it is dropped. Other activities show it when not paused
     * and never queue it.
     */
    fun showInsertAd(isBackground: Boolean, cAdData: CAdData<*>?) {
        if (posId == VmConf.adConf?.insert && cAdData != null) {
            if (App.instance.appState == 1) {
                val act = activity
                if (act is AppActivity) {
                    if (act.onFronted && !AdPauseState.instance.isPaused) {
                        cAdData.renderScreen(activity)
                    } else if (!isBackground) {
                        AdHelper.pushInsertCache(this)
                    }
                } else {
                    if (!AdPauseState.instance.isPaused)
                        cAdData.renderScreen(activity)
                }
            }
        }
    }

    /**
     * Renderer first, then ad; neither field is cleared, so later calls still reach the same
     * objects.
     */
    fun destroy() {
        adRenderer?.release()
        adData?.destroy()
    }

    fun resume() {
        adData?.resume()
    }

    /**
     * Given to every renderer through bindCallback so that call always receives a callback, one
     * that does nothing.
     */
    private object NoOpBackCallback : BackCallback {
        override fun back() {
        }
    }

    /**
     * The plain constructor leaves posId 0 and every reference null, so controllers are meant to
     * come from here before any load.
     */
    companion object AdImageFactory {
        fun create(
            activity: Activity?,
            adPage: String?, position: Int,
            parentView: ViewGroup?,
            posId: Int,
            adWidth: Int,
            adHeight: Int
        ): AdImageController {
            val concrete = AdImageController()
            with(concrete) {
                this.activity = activity
                this.adPage = adPage
                this.position = position
                this.parentView = parentView
                this.posId = posId
                this.adWidth = adWidth
                this.adHeight = adHeight
            }
            return concrete
        }
    }

    // Image positions get a white background for ad types 1007 and 1014; other positions get padding
    class AdRenderBackCallback(
        activity: Activity, private val adImage: AdImageController,
        private val cAdData: CAdData<*>
    ) : BackCallback {
        /**
         * posId is read at call time. Example: posId equal to adConf.staticImage with adType 1014
         * turns the parent white and adds no padding; the same posId with another ad type changes
         * nothing; a posId matching neither image id gets 10 dp padding on every side whatever the
         * ad type.
         */
        override fun back() {
            val posId = adImage.posId
            val backgroundCondition = when {
                VmConf.adConf?.staticImage?.let { posId == it } == true -> true
                VmConf.adConf?.fixedImage?.let { posId == it } == true -> true
                else -> false
            }
            val handleC = when (cAdData.adType) {
                1007 -> true
                1014 -> true
                else -> false
            }
            if (backgroundCondition) {
                if (handleC) {
                    adImage.parentView?.setBackgroundColor(Color.WHITE)
                }
                return
            }
            val borderWidth = DisplayUtils.dpToPx(10)
            adImage.parentView?.setPadding(borderWidth, borderWidth, borderWidth, borderWidth)
        }
    }

}

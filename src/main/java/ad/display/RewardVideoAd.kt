/*
 * Runs one rewarded-video request from start to payout. create fills an instance with page,
 * position, listener, request id and toast text, and the with* calls can add load and video
 * callbacks before show. show checks the daily quota, a pending lock that lapses after
 * videoTimeout, the skip and mock switches, and a three-second cool-down, and then calls loadAd.
 * loadAd asks SdkAdLoader for a video and either plays it with a reward listener (renderType 1) or
 * opens it in an AdFragment (renderType 2). pending, lastLoadTime and lastCompleteTime live in the
 * companion, so every instance shares them.
 */
package ad.display

import android.app.Activity
import android.util.Log
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog

import y0.AdLoadCallback
import adlistener.RewardAdListener

import app.adsdk.AdSdk

import video.bridge.RewardBridge

import callback.BackCallback
import callback.ResultCallback

import com.meltezo.adsdkgroup.config.BaseAdRequestConfig
import com.meltezo.adsdkgroup.loader.SdkAdLoader
import com.meltezo.adsdkgroup.model.video.CAdVideoData
import com.mivono.base.ui.NavigatorActivity
import com.velvoto.tyxy.controller.other.AdFragment
import com.velvoto.tyxy.game.helper.AdHelper
import com.gardevio.VmConf
import com.tencent.bugly.crashreport.CrashReport

import app.common.ChannelChecker

import core.network.AppConfig

import kotlin.random.Random

import app.ads.listener.AdVideoCompleteListener

import logging.AdLogger

import org.cocos2dx.javascript.AppActivity

import report.ReportException

import app.toolkit.ThreadUtils
import toolkit.ToastUtils

class RewardVideoAd {

    private var mAct: Activity? = null
    private var adPage: String? = null
    private var position: Int = 0
    private var completeListener: AdVideoCompleteListener? = null
    private var loadCallback: ResultCallback<String?>? = null
    private var videoCallback: ResultCallback<CAdVideoData<*>?>? = null
    private var frequencyCallback: BackCallback? = null
    private var message: String? = null
    private var requestPosId: Int = 0
    /**
     * Set in loadAd and read in onAdLoad to drop results that arrive later than videoTimeout after
     * the request.
     */
    private var startTime: Long = 0 // 视频开始加载时间

    /**
     * Cleared in onAdShow and set in onReward; onAdClose pays only if onReward came first, so
     * closing early pays nothing.
     */
    @Volatile
    private var rewarded: Boolean = false

    companion object {
        /**
         * Set by loadAd. Cleared by a late load result, a load failure, the template ad's close,
         * or show finding the lock older than videoTimeout.
         */
        private var pending = false
        private var lastCompleteTime: Long = 0 // 视频上次完成时间
        private var lastLoadTime: Long = 0  // 视频上次拉取时间
        /**
         * Read from VmConf once, on first use, and compared with millisecond differences.
         */
        private val videoTimeout by lazy { VmConf.rememberedNN().videoTimeout }

        /**
         * Stores the values as given without checking them; a null activity makes loadAd return
         * null.
         */
        fun create(activity: Activity?, adPage: String?, position: Int,
            completeListener: AdVideoCompleteListener?, requestPosId:Int,message: String?
        ): RewardVideoAd {
            val ad = RewardVideoAd()
            ad.mAct = activity
            ad.adPage = adPage
            ad.position = position
            ad.completeListener = completeListener
            ad.message = message
            ad.requestPosId = requestPosId
            return ad
        }
    }

    /**
     * Fluent setter. The callback gets a reason string on mock failure, cool-down, timeout or load
     * failure.
     */
    fun withLoadCallback(callback: ResultCallback<String?>?): RewardVideoAd {
        this.loadCallback = callback
        return this
    }

    /**
     * Gets the loaded ad data on the main thread before the ad is shown.
     */
    fun withVideoCallback(callback: ResultCallback<CAdVideoData<*>?>?): RewardVideoAd {
        this.videoCallback = callback
        return this
    }



    /**
     * Every early exit returns this; otherwise the result of loadAd, which is null when there is
     * no activity.
     */
    fun show(): RewardVideoAd? {
        val adSdk = AdSdk.instance()
        // The quota is checked first, so it also blocks the skip and mock paths below.
        if (!adSdk.canWatchVideo()) {
            ToastUtils.showShort("今日观看视频数已达上限，请明日再来~")
            return this
        }
        // 视频拉取锁，超过加载超时时间后失效
        if (pending) {
            // For example, if videoTimeout were 10000 and the last load began 4000 ms ago, the
            // click is refused; at 12000 ms the lock is dropped and the request goes on.
            val now = System.currentTimeMillis()
            if (now - lastLoadTime < videoTimeout) {
                ToastUtils.showShort("请勿频繁点击~")
                return this
            } else {
                pending = false
            }
        }
        // 无需播放视频时直接随机发放10-100的奖励
        if (ChannelChecker.shouldSkipVideo() || AppConfig.isVideoGroupEnv()) {
            // nextInt's upper bound is exclusive, so the grant is 10 to 99. lastCompleteTime is
            // not set, so no cool-down follows.
            completeListener?.videoComplete(Random.nextInt(10, 100))
            return this
        }
        // MOCK
        if (AppConfig.isMockVideoEnv()) {
            // Needs a non-null activity. Success pays 10 to 99 through the listener, and failure
            // reports to loadCallback. The pending lock is not touched.
            AlertDialog.Builder(mAct!!)
                .setTitle("Mock")
                .setMessage("视频播放中...")
                .setPositiveButton(
                    "mock成功"
                ) { dialog, which ->
                    completeListener?.videoComplete(
                        Random.nextInt(
                            10,
                            100
                        )
                    )
                }
                .setNegativeButton("mock失败") { dialog, which -> loadCallback?.back("mock失败") }
                .create().show()
            return this
        }


        val nowTime = System.currentTimeMillis()
        // Zero means no video has been completed yet. With integer division, a completion 1200 ms
        // ago gives 3 - 1 = 2 seconds in the toast.
        return if (lastCompleteTime != 0L && nowTime - lastCompleteTime <= 3000) {
            ToastUtils.showShort("不能频繁观看视频，请于" + (3 - (nowTime - lastCompleteTime) / 1000) + "秒后重试")
            loadCallback?.back("频繁观看视频")
            frequencyCallback?.back()
            this
        } else {
            // Shows the caller's message before the load starts.
            ToastUtils.showShort(message)
            loadAd(null)
        }
    }

    fun loadAd(container: ViewGroup?): RewardVideoAd? {
        // With no activity it returns before the lock is set, so nothing stays blocked.
        val activity = mAct ?: return null
        val requestConfig = BaseAdRequestConfig.Builder()
            .setRequestPosId(requestPosId)
            .setGoldPostion(false)
            .setAdPage(adPage).setPosition(position)
            .build()
        // The lock and timestamps are set before the asynchronous load, so repeated clicks inside
        // videoTimeout are turned away in show.
        pending = true
        startTime = System.currentTimeMillis();
        lastLoadTime = startTime
        AdLogger.log("AdVideo.startTime:$startTime")
        SdkAdLoader.loadVideo(
            activity, requestConfig,
            object : AdLoadCallback<CAdVideoData<*>> {
                override fun onAdLoad(cAdData: CAdVideoData<*>) {
                    AdLogger.log("AdVideo.onAdLoad time:" + System.currentTimeMillis())
                    // A late result is reported as a timeout and the lock is released. The ad is
                    // then dropped without being shown.
                    if (System.currentTimeMillis() - startTime > videoTimeout) {
                        loadCallback?.back("加载超时")
                        AdLogger.log("AdVideo.onAdLoad 加载超时")
                        pending = false
                        return
                    }
                    if (videoCallback != null) {
                        // Posted to the main thread, while the rest of this method keeps running
                        // on the loader's callback thread.
                        ThreadUtils.runOnMain { videoCallback?.back(cAdData) }
                    }
                    Log.e("AdVideo", "===== adType" + cAdData.adType)
                    // 模板
                    if (cAdData.renderType == 1) {
                        // showAd is called before the reward listener is attached.
                        cAdData.showAd(activity)
                        cAdData.setRewardAdListener(object : RewardAdListener {
                            override fun onAdShow() {
                                rewarded = false
                            }

                            override fun onAdClick(ad: View?) {
                                RewardBridge.reset()
                            }

                            override fun onVideoComplete() {
                            }

                            override fun onAdClose() {
                                Log.e("AdVideo", "==onAdClose")
                                pending = false
                                if (completeListener != null && rewarded) {
                                    completeListener?.videoComplete(cAdData.ecpm.toDouble().toInt())
                                    lastCompleteTime = System.currentTimeMillis()
                                    AdHelper.videoCounter()
                                }
                            }

                            override fun onVideoSkip() {
                            }

                            override fun onDownloadStart() {
                                Log.e("AdVideo", "==onDownloadStart")
                            }

                            override fun onDownloading(progress: Long, total: Long) {
                                Log.e("AdVideo", "==onDownLoading")
                            }

                            override fun onInstalled() {
                                Log.e("AdVideo", "==onInstalled")
                            }

                            override fun onDownloadFinished() {
                                Log.e("AdVideo", "==onDownloadFinished")
                            }

                            // The only place rewarded becomes true for this ad.
                            override fun onReward() {
                                rewarded = true
                            }
                        })
                    } else if (cAdData.renderType == 2) {
                        // 原生
                        when (activity) {
                            is AppActivity -> {
                                (activity as NavigatorActivity).open(
                                    AdFragment.create(
                                        cAdData,
                                        object : AdVideoCompleteListener {
                                            // Pays whatever value AdFragment reports and starts
                                            // the cool-down. No value from the ad data is used
                                            // here.
                                            override fun videoComplete(coinOrRatio: Int) {
                                                if (completeListener != null) {
                                                    completeListener?.videoComplete(coinOrRatio)
                                                    lastCompleteTime = System.currentTimeMillis()
                                                }
                                            }
                                        }
                                    )
                                )
                            }
                            is NavigatorActivity -> {
                                (activity as NavigatorActivity).open(
                                    AdFragment.create(
                                        cAdData,
                                        object : AdVideoCompleteListener {
                                            // Same handling as the AppActivity branch. Any
                                            // activity of another type matches neither branch, so
                                            // nothing is shown.
                                            override fun videoComplete(coinOrRatio: Int) {
                                                if (completeListener != null) {
                                                    completeListener?.videoComplete(coinOrRatio)
                                                    lastCompleteTime = System.currentTimeMillis()
                                                }
                                            }
                                        }
                                    )
                                )
                            }
                        }
                    }
                }

                override fun onAdFail(fail: String?) {
                    Log.e("AdVideo", "==onAdFail")
                    AdLogger.log("AdVideo.onAdFail fail:$fail")
                    // Records the failure as a caught exception tagged "video" with code 1000
                    // before telling the caller.
                    CrashReport.postCatchedException(ReportException("video", 1000, fail))
                    if (loadCallback != null) {
                        ThreadUtils.runOnMain { loadCallback?.back(fail) }
                    }
                    // Releasing the lock lets the next show call request again at once.
                    pending = false
                }
            })
        // Returns right away; the outcome arrives later through the callbacks and the listener.
        return this
    }
}

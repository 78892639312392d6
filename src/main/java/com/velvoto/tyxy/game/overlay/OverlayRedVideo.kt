/*
 * Shows a surprise red-packet popup that randomly picks one of three cover images, pulses the
 * cover, and on tap plays a rewarded video, with an image ad underneath. The tap action and the ad
 * are set up only when ChannelChecker.needCheck() is false. Completing the video ends in
 * finishSuccess, which reports 0. Tapping the content layout, or the video's load callback, ends
 * in finishFail, which reports 1. Both paths go through dismiss, which tears everything down
 * before rewardCall.result is written and the callback fires.
 */
package com.velvoto.tyxy.game.overlay

import ad.display.AdImageController
import ad.display.RewardVideoAd
import android.animation.Animator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import callback.ResultCallback
import app.common.ChannelChecker
import com.mivono.adapt.AdaptBaseFragment
import com.mivono.common.ClickUtils
import com.velvoto.tyxy.R
import com.velvoto.tyxy.databinding.OverlayRedVideoBinding
import com.velvoto.tyxy.game.model.RewardCall
import com.gardevio.VmConf
import app.layout.AdDeviceInfo
import kotlin.random.Random
import kotlin.random.nextInt
import app.ads.listener.AdVideoCompleteListener
import notify.AnimatorUtil
import org.cocos2dx.javascript.AppActivity
import app.ui.AnimationHelper

/**
 * 惊喜红包视频弹窗
 * type 类型 1 2 3，共有 3 种图片
 */
class OverlayRedVideo(private var type: Int, private val resultCallback: ResultCallback<Int>?) : AdaptBaseFragment<OverlayRedVideoBinding>() {

    /**
     * Label passed to both the rewarded video and the image ad.
     */
    private val title = "惊喜红包"
    private var glowAnimator: Animator? = null

    /**
     * Public so callers can read "success" or "fail" after the popup ends; it is set after dismiss
     * and before resultCallback.
     */
    val rewardCall: RewardCall = RewardCall()

    private var adHandle: AdImageController? = null

    /**
     * No-argument form for framework recreation: type 1 and no callback, so outcomes are recorded
     * only in rewardCall.
     */
    constructor() : this(1, null)

    private fun finishFail() {
        dismiss()
        rewardCall.result = "fail"
        resultCallback?.back(1)
    }

    private fun finishSuccess() {
        dismiss()
        rewardCall.result = "success"
        resultCallback?.back(0)
    }

    /**
     * 看视频
     */
    private fun openRewardVideo() {
        // With no ad config or no rewardVideo value this returns silently, calls neither finish
        // method, and leaves the popup open.
        val rewardVideo = VmConf.adConf?.rewardVideo?.toInt() ?: return
        // The int passed to videoComplete is ignored, so any completion counts as success; the
        // load callback ignores its argument and always fails.
        RewardVideoAd.create(activity, title, 0, object : AdVideoCompleteListener {
            override fun videoComplete(i: Int) {
                finishSuccess()
            }
        }, rewardVideo, "观看完整视频，可获得惊喜红包哦～")
            .withLoadCallback { _ ->
                // 失败时关闭
                finishFail()
            }
            .show()
    }

    /**
     * Order: cancel the pulse, destroy the ad, close the fragment, then hide the interstitial when
     * hosted by AppActivity.
     */
    private fun dismiss() {
        // 取消动画
        AnimatorUtil.cancelAll(glowAnimator)
        // 取消广告
        adHandle?.destroy()
        // Nulling the handle means a second dismiss skips destroy.
        adHandle = null
        close()

        // 关闭插屏
        if (activity is AppActivity) {
            (activity as AppActivity?)?.showInsertAd(false)
        }
    }

    /**
     * Clicks are wired directly in onInit, so this has nothing to handle.
     */
    override fun onClickView(view: View?) {

    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): OverlayRedVideoBinding {
        return OverlayRedVideoBinding.inflate(inflater, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (savedInstanceState != null) {
            restoreState(savedInstanceState)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        saveState(outState)
    }

    private fun saveState(outBundle: Bundle) {
        outBundle.putInt("type", type)
    }

    private fun restoreState(saveBundle: Bundle) {
        // Falls back to 1 when the key is absent.
        type = saveBundle.getInt("type", 1)
    }

    override fun onInit() {
        binding?.run {
            // Drawn from 1 to 3 inclusive on every init, so the cover shown does not come from
            // saved state.
            type = Random.nextInt(1..3)
            // 背景和 Logo 切换
            when (type) {
                1 -> {
                    closeImage.setImageResource(R.mipmap.red_video1)
                    playImage.visibility = View.INVISIBLE
                }
                2 -> {
                    closeImage.setImageResource(R.mipmap.red_video2)
                    playImage.visibility = View.VISIBLE
                }
                3 -> {
                    closeImage.setImageResource(R.mipmap.red_video3)
                    playImage.visibility = View.INVISIBLE
                }
            }

            // 动画
            glowAnimator = AnimationHelper.startPulse(coverImage)

            // 点击关闭
            contentLayout.setOnClickListener {
                // Tapping anywhere on the content layout counts as a failure, reported as 1.
                finishFail()
            }

            // 点击
            if (!ChannelChecker.needCheck()) {
                // 打开激励
                coverImage.setOnClickListener {
                    // When ClickUtils.isFastClick() reports true, the tap is dropped and no video
                    // is requested.
                    if (ClickUtils.isFastClick()) {
                        return@setOnClickListener
                    }
                    openRewardVideo()
                }

                // 🔶广告位
                val staticImage = VmConf.adConf?.staticImage?.toInt() ?: return@run
                // Sized by AdDeviceInfo and placed in adContainer; the handle is stored so dismiss
                // can destroy it.
                adHandle = AdImageController.create(
                    activity, title, 0,
                    binding?.adContainer?.container,
                    staticImage, AdDeviceInfo.adWidth(), AdDeviceInfo.adHeight()
                )
                adHandle?.run {
                    // The load callback shows progressLayout and the page callback hides it again.
                    setLoadCallback { _ ->
                        progressLayout?.visibility = View.VISIBLE
                    }
                    setPageCallback {
                        progressLayout?.visibility = View.GONE
                    }
                    // Loading starts only after both callbacks are attached.
                    loadImageAdWithFlag()
                }
            }
        }
    }

}

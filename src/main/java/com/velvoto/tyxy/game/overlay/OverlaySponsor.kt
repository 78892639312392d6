/*
 * Shows a sponsor overlay that offers a reward video, with texts and images chosen by rewardType
 * (1 to 4) and filled in from rewardValue and leftCount. onInit lays out the view, and onClickView
 * either starts the reward video or closes at once. Every exit goes through dismiss, which stops
 * the animator, destroys the ad player, closes the fragment and tells AppActivity to hide its
 * insert ad; callback then receives 1 or 0. The three counters are written to the saved-state
 * Bundle and read back, so a recreated instance keeps them.
 */
package com.velvoto.tyxy.game.overlay

import callback.ResultCallback
import ad.display.AdImageController
import ad.display.RewardVideoAd
import android.animation.Animator
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ads.listener.AdVideoCompleteListener
import com.android.base.utils.SpanUtils
import com.mivono.base.ui.BaseFragment
import com.mivono.extension.view.setGone
import com.mivono.extension.view.setInvisible
import com.mivono.extension.view.setVisible
import com.velvoto.tyxy.R
import com.velvoto.tyxy.databinding.OverlaySponsorBinding
import com.velvoto.tyxy.game.model.RewardCall
import com.gardevio.VmConf
import notify.AnimatorUtil
import org.cocos2dx.javascript.AppActivity
import video.bridge.RewardBridge

/**
 * rewardType picks the layout branch and the ad label, rewardValue and leftCount are numbers shown
 * in the texts, and a null callback means no result is reported.
 */
class OverlaySponsor(
    private var rewardType: Int,
    private var rewardValue: Int,
    private var leftCount: Int,
    private val callback: ResultCallback<Int>?
) : BaseFragment<OverlaySponsorBinding>() {

    // for recycle animator
    private var animator: Animator? = null
    /**
     * dismiss destroys and clears this player; the null-safe call lets dismiss run even when no
     * player was set.
     */
    private var adPlayer: AdImageController? = null

    /**
     * Computed once at construction from the constructor's rewardType and passed to
     * RewardVideoAd.create as the label; any type outside 1..4 gets the default string.
     */
    private val label = when (rewardType) {
        1 -> "大笔铜币"
        2 -> "玉石不足"
        3 -> "获取玉石"
        4 -> "余额不足"
        else -> "unknow"
    }

    private val call = RewardCall()

    /**
     * No-argument constructor for recreating the fragment: it starts as type 1 with zero counters
     * and no callback, and onActivityCreated then restores the saved counters.
     */
    constructor() : this(1, 0, 0, null)

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): OverlaySponsorBinding =
        OverlaySponsorBinding.inflate(inflater, container, false)

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The keys "type", "value" and "lave" must match the ones read in onActivityCreated.
        outState.putInt("type", rewardType)
        outState.putInt("value", rewardValue)
        outState.putInt("lave", leftCount)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The Bundle is null on a first show, so the constructor values stay; it is non-null only
        // on recreation.
        savedInstanceState?.let {
            rewardType = it.getInt("type")
            rewardValue = it.getInt("value")
            leftCount = it.getInt("lave")
        }
    }

    override fun onInit() {
        // binding is nullable, so nothing is wired or filled in if the view has not been inflated.
        binding?.apply {
            leftImage.setOnClickListener(this@OverlaySponsor)
            topImage.setOnClickListener(this@OverlaySponsor)
            rightImage.setOnClickListener(this@OverlaySponsor)
            bottomImage.setOnClickListener(this@OverlaySponsor)

            val red = Color.parseColor("#FFB83B3B")
            val brown = Color.parseColor("#FF4D402E")
            // Puts the reset time and leftCount in red inside brown text; for example, leftCount 3
            // shows "3次" in red.
            SpanUtils.with(rightText)
                    .append("每晚").append("0点").setForegroundColor(red)
                    .append("重置视频次数（剩余").setForegroundColor(brown)
                    .append("${leftCount}次").setForegroundColor(red)
                    .append("）").setForegroundColor(brown)
                    .create()

            // Exactly one of rightImage or topImage is visible per type; types 3 and 4 also
            // hide bottomImage so the large button is the only choice. Any other type leaves the
            // layout defaults.
            when (rewardType) {
                1 -> {
                    badgeImage.setImageResource(R.drawable.overlay_sponsor_top_coin)
                    rightTopImage.setImageResource(R.drawable.img_sponsor_coin)

                    // The type 1 text ends with rewardValue in red, followed by the inline jade
                    // image.
                    SpanUtils.with(topText)
                            .append("广告商愿意赞助").append("$rewardValue")
                            .setForegroundColor(red)
                            .appendImage(R.drawable.overlay_sponsor_top_jade, 2)
                            .create()
                    bottomImage.setVisible()
                    topImage.setInvisible()
                    rightImage.setVisible()
                }
                4 -> {
                    badgeImage.setImageResource(R.drawable.overlay_sponsor_top_robot)
                    rightTopImage.setImageResource(R.drawable.img_sponsor_coin)
                    // Type 4 removes rightText entirely (gone, not invisible), so the reset-count
                    // line built above is not shown.
                    rightText.setGone()

                    // Builds two lines: the required rewardValue, then after the line break
                    // leftCount as the shortfall, each followed by the jade image.
                    SpanUtils.with(topText)
                            .append("升级需要").append("$rewardValue").setForegroundColor(red)
                            .appendImage(R.drawable.overlay_sponsor_top_jade, 2)
                            .append("\n还差").setForegroundColor(brown)
                            .append("$leftCount").setForegroundColor(red)
                            .appendImage(R.drawable.overlay_sponsor_top_jade, 2)
                            .create()

                    bottomImage.setInvisible()
                    topImage.setVisible()
                    rightImage.setInvisible()
                }
                2 -> {
                    badgeImage.setImageResource(R.drawable.overlay_sponsor_top_ding)
                    rightTopImage.setImageResource(R.drawable.img_sponsor_jade_dual)
                    // Types 2 and 3 use fixed text and ignore rewardValue.
                    topText.text = "天降玉石，立刻领取"

                    topImage.setInvisible()
                    rightImage.setVisible()
                    bottomImage.setVisible()
                }
                3 -> {
                    badgeImage.setImageResource(R.drawable.overlay_sponsor_top_gain)
                    rightTopImage.setImageResource(R.drawable.img_sponsor_jade_dual)
                    topText.text = "天降玉石，立刻领取"

                    rightImage.setInvisible()
                    topImage.setVisible()
                    bottomImage.setInvisible()
                }
            }
        }
    }

    override fun onClickView(v: View?) {
        when (v?.id) {
            // These ids start the reward video, and the ids in the next branch close with result
            // 1.
            R.id.rightImage_20c, R.id.confirmText -> {
                showRewardVideo()
            }
            R.id.divider, R.id.imageContent -> {
                dismissWithConfirm()
            }
        }
    }

    /**
     * Closes first and then reports 1; with the no-argument constructor there is no callback, so
     * nothing is reported.
     */
    private fun dismissWithConfirm() {
        dismiss()
        callback?.back(1)
    }

    private fun dismissWithCancel() {
        dismiss()
        callback?.back(0)
    }

    private fun showRewardVideo() {
        // Returns without showing anything when the ad config or its rewardVideo value is null.
        val adId = VmConf.adConf?.rewardVideo?.toInt() ?: return
        val adDialog = RewardVideoAd.create(activity, label, 0, object : AdVideoCompleteListener {
            // On completion, the id goes to RewardBridge first; then the overlay closes and
            // reports 0.
            override fun videoComplete(id: Int) {
                RewardBridge.callBridge(id)
                dismissWithCancel()
            }
        }, adId, "观看完整视频，可领取惊喜奖励～")

        // Whenever the load callback fires, whatever string it carries, the overlay closes and
        // reports 1.
        adDialog.withLoadCallback(object : ResultCallback<String?> {
            override fun back(what: String?) {
                dismissWithConfirm()
            }
        })
        adDialog.show()
    }

    /**
     * Cancels animations and destroys the ad player before closing, so nothing keeps running
     * against the closed view; the insert-ad call runs only when the host is an AppActivity.
     */
    private fun dismiss() {
        AnimatorUtil.cancelAll(animator)
        adPlayer?.destroy()
        adPlayer = null
        close()

        if (activity is AppActivity) {
            (activity as? AppActivity)?.showInsertAd(false)
        }
    }
}

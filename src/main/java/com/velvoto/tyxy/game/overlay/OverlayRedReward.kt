/*
 * Shows a reward amount and, unless ChannelChecker blocks it, an image ad loaded through
 * AdImageController into adContainer. Tapping the badge or icon reports 0 to resultCallback and
 * then dismisses. Ad callbacks only toggle progressLayout visibility. The amount survives
 * recreation through the saved-state key "count".
 */
package com.velvoto.tyxy.game.overlay

import callback.ResultCallback
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.common.ChannelChecker
import com.meltezo.adsdkgroup.model.CAdData
import com.mivono.adapt.AdaptBaseFragment
import com.velvoto.tyxy.databinding.OverlayRedRewardBinding
import com.gardevio.VmConf
import ad.display.AdImageController
import app.layout.AdDeviceInfo
import org.cocos2dx.javascript.AppActivity

/**
 * Both parameters have defaults, so the class also has a no-argument constructor; a recreated
 * instance starts at 0.30 with a null callback, and only amount is restored from the bundle.
 */
class OverlayRedReward(private var amount: Float = 0.30f,
                       private val resultCallback: ResultCallback<Int>? = null) : AdaptBaseFragment<OverlayRedRewardBinding>() {
    private val adPosition = ""
    private var rewardAd: AdImageController? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): OverlayRedRewardBinding {
        return OverlayRedRewardBinding.inflate(inflater, container, false)
    }

    override fun onClickView(v: View?) {
    }

    override fun onInit() {
        binding?.apply {
            rewardText.text = String.format("", amount)
            val click = View.OnClickListener {
                closeWithResult()
            }
            badgeImage.setOnClickListener(click)
            iconImage.setOnClickListener(click)
            if (!ChannelChecker.isBlocked()) {
                // The ad is requested only when the config provides staticImage, which is passed
                // as an Int slot together with the AdDeviceInfo size.
                VmConf.adConf?.staticImage?.let { staticImage ->
                    rewardAd = AdImageController.create(activity, this@OverlayRedReward.adPosition, 0, binding?.adContainer?.container, staticImage.toInt(), AdDeviceInfo.adWidth(), AdDeviceInfo.adHeight())
                    // A load result shows progressLayout, and the page callback below hides it.
                    rewardAd?.setLoadCallback(AdLoadedCallback<Any?>(this, this@OverlayRedReward))
                    rewardAd?.setPageCallback(AdFailedCallback<Any?>(this, this@OverlayRedReward))
                    rewardAd?.loadImageAdWithFlag()
                }
            }
        }
    }

    /**
     * The result is delivered before teardown, so the callback runs while the ad and fragment are
     * still in place.
     */
    private fun closeWithResult() {
        resultCallback?.back(0)
        dismiss()
    }

    fun dismiss() {
        // Nulling the controller after destroy makes a second dismiss skip destroy instead of
        // calling it twice.
        rewardAd?.destroy()
        rewardAd = null
        close()
        (activity as? AppActivity)?.showInsertAd(false)
    }

    private class AdLoadedCallback<D>(private val binding: OverlayRedRewardBinding, reward:OverlayRedReward) : ResultCallback<CAdData<*>> {
        override fun back(data: CAdData<*>?) {
            binding.progressLayout?.visibility = View.VISIBLE
        }
    }

    private class AdFailedCallback<D>(private val binding: OverlayRedRewardBinding, reward:OverlayRedReward) : ResultCallback<String> {
        override fun back(data: String?) {
            binding.progressLayout?.visibility = View.GONE
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The key must match the one read in restoreAmount.
        outState.putFloat("count",amount)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        savedInstanceState?.let {
            restoreAmount(it)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Restoring here and again in onViewStateRestored reads the same bundle value, so
        // repeating it is harmless.
        savedInstanceState?.let {
            restoreAmount(it)
        }
    }

    fun restoreAmount(savedInstanceState: Bundle) {
        // Falls back to 0.3 when the key is missing, matching the constructor default.
        amount = savedInstanceState.getFloat("count",0.3f)
    }
}

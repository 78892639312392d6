/*
 * Shows a generic reward popup that plays a reward sound, fills adaptLayout with the given items,
 * and routes taps through onClickView. The confirm and content views report 0 through
 * completeReward. The withdraw view does the same, then fires the Cocos bridge callback
 * "navigateWithdraw". dismiss cancels animators, destroys the ad handle, releases the player,
 * closes, and hides the interstitial when hosted by AppActivity. saveState and restoreState hold
 * nothing, so items are not carried across recreation.
 */
package com.velvoto.tyxy.game.overlay

import ad.display.AdImageController
import android.animation.Animator
import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import callback.ResultCallback
import com.mivono.adapt.AdaptBaseFragment
import com.velvoto.tyxy.R
import com.velvoto.tyxy.databinding.OverlayRewardBinding
import com.velvoto.tyxy.game.model.ItemLite
import org.cocos2dx.javascript.AppActivity
import org.cocos2dx.javascript.bridge.NativeCallCocosBridge
import app.ui.AnimationHelper

/**
 * 通用奖励弹窗
 */
class OverlayReward(
    private var items: ArrayList<ItemLite>?,
    private val resultCallback: ResultCallback<Int>?
) : AdaptBaseFragment<OverlayRewardBinding>() {

    private val title = "通用奖励"
    private var player: MediaPlayer? = null
    /**
     * Each entry, null included, is passed to AnimationHelper.cancelAnimators in dismiss.
     */
    private val animators: MutableList<Animator?> = ArrayList()

    private var adHandle: AdImageController? = null

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): OverlayRewardBinding {
        return OverlayRewardBinding.inflate(inflater, container, false)
    }

    /**
     * The callback fires before teardown, the reverse of OverlayRedVideo's finish order.
     */
    private fun completeReward() {
        resultCallback?.back(0)
        dismiss()
    }

    private fun dismiss() {
        // 取消动画
        for (current in animators) {
            AnimationHelper.cancelAnimators(current)
        }

        // 取消广告
        adHandle?.destroy()
        adHandle = null

        // 销毁
        player?.let { it.release() }

        close()

        // 关闭插屏
        if (activity is AppActivity) {
            (activity as AppActivity?)?.showInsertAd(false)
        }
    }

    /**
     * Public bridge callback keyed by "navigateWithdraw".
     */
    val withdrawCallback = NativeCallCocosBridge.CallbackFunction("navigateWithdraw")
    private val callbacks = LinkedHashMap<String, NativeCallCocosBridge.CallbackFunction>()

    override fun onClickView(view: View?) {
        // Both ids give the same result: report 0 and dismiss.
        if (view?.id == R.id.imageContent || view?.id == R.id.confirmText) {
            completeReward()
        }
        if (view?.id == R.id.withdrawImage) {
            completeReward()
            // completeReward runs first, so the popup is already dismissed when the bridge call is
            // made.
            withdrawCallback.callback("") // 跳转提现页面
        }
    }

    /**
     * No-argument form for recreation: null items and no callback, so nothing is reported.
     */
    constructor() : this(null, null)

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

    /**
     * restoreState is reached from both onActivityCreated and here, but it does nothing.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (savedInstanceState != null) {
            restoreState(savedInstanceState)
        }
    }

    private fun saveState(outBundle: Bundle) {

    }

    private fun restoreState(saveBundle: Bundle) {

    }

    override fun onInit() {
        // MediaPlayer.create returns null on failure, hence the safe call on start.
        player = MediaPlayer.create(context, R.raw.reward)
        player?.start()
        
        binding?.let {
            // The fragment is the listener, so these taps arrive in onClickView.
            it.leftImage.setOnClickListener(this)
            it.rewardImage.setOnClickListener(this)

            // Null items leave adaptLayout unchanged.
            items?.let { itemList ->
                it.adaptLayout.setItems(itemList)
            }
        }
    }
}

/*
 * Shows a reward overlay that states how many friends were invited and how much was earned.
 * Tapping the icon sends a claim request through CooperationApi. On success the overlay shows a
 * toast, closes, asks the game bridge to reload and calls back. On failure it enables the icon
 * again so the user can retry. The limit and reward values are written to the saved-state Bundle
 * and read back from it when the fragment is recreated.
 */
package com.velvoto.tyxy.game.overlay

import callback.BackCallback

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.api.CooperationApi
import toolkit.ToastUtils

import com.android.base.utils.SpanUtils
import com.mivono.base.ui.BaseFragment
import com.velvoto.tyxy.R
import com.velvoto.tyxy.databinding.OverlayInviteRedBinding
import com.velvoto.tyxy.game.model.AdReward

import network.BaseObserver

import error.ApiError

import org.cocos2dx.javascript.bridge.NativeCallCocosBridge

// 邀请领取红包弹层
class OverlayInviteRed(
    private var limit: Int = 0,
    private var reward: Int = 0,
    private var callback: BackCallback? = null
) : BaseFragment<OverlayInviteRedBinding>() {


    override fun onClickView(view: View?) {
        when (view) {
            // Closing calls back without claiming anything.
            binding?.closeImage -> {
                close()
                callback?.back()
            }

            binding?.iconImage -> {
                claimReward()
                // Disabled as soon as the request starts, so extra taps cannot send a second claim
                // while one is pending. It is enabled again only in onFailure.
                binding?.iconImage?.isEnabled = false
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Only runs on recreation; a fresh instance keeps the constructor values, which default to
        // 0.
        savedInstanceState?.run {
            limit = getInt("limit")
            reward = getInt("reward")
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("limit", limit)
        outState.putInt("reward", reward)
    }

    override fun createBinding(li: LayoutInflater, vg: ViewGroup?): OverlayInviteRedBinding {
        return OverlayInviteRedBinding.inflate(li, vg, false)
    }

    override fun onInit() {
        binding?.run {
            closeImage.setOnClickListener(this@OverlayInviteRed)
            iconImage.setOnClickListener(this@OverlayInviteRed)
            SpanUtils.with(titleText)
                .append("您成功邀请${limit}位好友，恭喜获得\n")
                .appendImage(R.mipmap.app_icon_coin_yellow, 2).append(" ${reward / 10000f}元").setForegroundColor(Color.parseColor("#FF8C3909"))
                .create()

        }
    }


    private fun claimReward() {
        CooperationApi.receiveOnceReward()
            .subscribe(object : BaseObserver<AdReward>(disposable) {

                override fun onFailure(error: ApiError?) {
                    super.onFailure(error)
                    binding?.iconImage?.isEnabled = true
                }

                override fun onSuccess(vm: AdReward) {
                    ToastUtils.showShort("领取成功~")
                    close()
                    // The game is reloaded before the callback runs, so the caller reacts after
                    // the reload has been requested.
                    NativeCallCocosBridge.CallbackFunction().callGameReload()
                    callback?.back()
                }
            })
    }

}

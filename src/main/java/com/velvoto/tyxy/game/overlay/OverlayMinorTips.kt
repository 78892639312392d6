/*
 * Shows a notice for minors that can be dismissed only through its close image or its right image.
 * Both of them close the overlay and then call the optional callback. Back presses are answered
 * with true and never reach close().
 */
package com.velvoto.tyxy.game.overlay

import callback.BackCallback

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.mivono.base.ui.BaseFragment
import com.velvoto.tyxy.R
import com.velvoto.tyxy.databinding.OverlayMinorTipsBinding

// 未成年提示弹层
class OverlayMinorTips(private val callback: BackCallback? = null) :
    BaseFragment<OverlayMinorTipsBinding>() {


    override fun onClickView(view: View?) {
        when (view) {
            binding?.closeImage, binding?.rightImage -> {
                close()
                callback?.back()
            }
        }
    }

    /**
     * Returns true for every back press, so this method never closes the overlay or calls back.
     */
    override fun onBackPressed(): Boolean {
        return true
    }

    override fun createBinding(li: LayoutInflater, vg: ViewGroup?): OverlayMinorTipsBinding {
        return OverlayMinorTipsBinding.inflate(li, vg, false)
    }

    override fun onInit() {
        binding?.run {
            closeImage.setOnClickListener(this@OverlayMinorTips)
            rightImage.setOnClickListener(this@OverlayMinorTips)
        }
    }
}

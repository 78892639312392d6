/*
 * A fragment overlay with no data of its own: onInit registers the fragment as click listener on
 * imageContent and liClose, and onClickView closes it.
 */
package com.velvoto.tyxy.game.overlay

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.mivono.base.ui.BaseFragment
import com.velvoto.tyxy.R
import com.velvoto.tyxy.databinding.OverlayWithdrawResultBinding

class OverlayWithdrawResult : BaseFragment<OverlayWithdrawResultBinding>() {

    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): OverlayWithdrawResultBinding {
        return OverlayWithdrawResultBinding.inflate(inflater, group, false)
    }

    override fun onClickView(view: View?) {
        when (view) {
            // Both views share one branch, so tapping either one dismisses the overlay.
            binding?.liClose, binding?.imageContent -> close()
        }
    }

    override fun onInit() {
        val binding = binding ?: return

        binding.imageContent.setOnClickListener(this)
        binding.liClose.setOnClickListener(this)
    }

}

/*
 * Shows a screen with a fixed title that offers a QQ number for copying. newInstance stores the
 * number in the fragment arguments and the copy button reads it back when tapped, so the value
 * outlives recreation of the fragment. The back button closes the fragment unless ClickGuard
 * reports a rapid click.
 */
package com.velvoto.tyxy.game.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.clicks.ClickGuard
import app.toolkit.ClipboardUtil
import toolkit.ToastUtils
import com.mivono.adapt.AdaptBaseFragment
import com.mivono.common.AlienScreeUtils
import com.velvoto.tyxy.databinding.FragmentUnregisteredBinding

class FragmentUnregistered : AdaptBaseFragment<FragmentUnregisteredBinding>() {

    /** Kept in the arguments, so it is still there when the system recreates the fragment. */
    private var qqNumber: String?
        get() = arguments?.getString("qqNumber")
        set(value) {
            // Writing replaces the whole arguments bundle with a new one holding only this key, so
            // any arguments set before are dropped.
            arguments = Bundle().apply { putString("qqNumber", value) }
        }

    companion object {

        fun newInstance(qqNumber: String?): FragmentUnregistered {
            val fragment = FragmentUnregistered()
            // Set right after construction, before the fragment is attached, while its arguments
            // can still be assigned.
            fragment.qqNumber = qqNumber

            return fragment
        }


    }

    override fun createBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): FragmentUnregisteredBinding {
        return FragmentUnregisteredBinding.inflate(inflater, container, false)
    }

    override fun onInit() {
        val activity = activity

        binding?.apply {
            activity?.also {
                // Move the back button below the notch / status bar area
                val params = toolbar.backImage.layoutParams as? ConstraintLayout.LayoutParams
                params?.topMargin = AlienScreeUtils.getSafeTopInset(it)
                toolbar.backImage.layoutParams = params
            }

            toolbar.titleText.text = "注销账号"
            toolbar.backImage.setOnClickListener {
                // A tap that ClickGuard counts as rapid is dropped instead of calling close again.
                if (ClickGuard.instance.isRapidClick())
                    return@setOnClickListener

                close()
            }

            radiusTextView.setOnClickListener {
                // The number is read from the arguments at tap time, so it is the value that was
                // passed to newInstance, null included.
                ClipboardUtil.copyToClipboard(qqNumber)
                ToastUtils.showShort("官方QQ号已复制")
            }
        }
    }

    override fun onClickView(v: View?) {}


}

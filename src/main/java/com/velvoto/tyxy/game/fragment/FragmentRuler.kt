/*
 * Shows a static screen with a fixed title. onInit places the back button below the safe top inset
 * when the activity is available, sets the title text and makes the back button close the
 * fragment.
 */
package com.velvoto.tyxy.game.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.mivono.base.ui.BaseFragment
import com.mivono.common.AlienScreeUtils
import com.velvoto.tyxy.databinding.FragmentRulerBinding

class FragmentRuler : BaseFragment<FragmentRulerBinding>() {


    companion object {
        fun newInstance(): FragmentRuler {
            return FragmentRuler()
        }
    }

    override fun onInit() {
        val activity = activity

        binding?.apply {
            activity?.also {
                // Move the back button below the notch / status bar area
                val params = toolbar.backImage.layoutParams as? ConstraintLayout.LayoutParams
                // The margin is left unchanged when the back image's params are not
                // ConstraintLayout params.
                params?.topMargin = AlienScreeUtils.getSafeTopInset(it)
                toolbar.backImage.layoutParams = params
            }
        }

        binding?.toolbar?.titleText?.text = "收益说明"

        binding?.toolbar?.backImage?.setOnClickListener {
            close()
        }
    }


    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentRulerBinding {
        return FragmentRulerBinding.inflate(inflater, container, false)
    }

    /**
     * No click handling here; the back button has its own listener set in onInit.
     */
    override fun onClickView(v: View?) {

    }

}

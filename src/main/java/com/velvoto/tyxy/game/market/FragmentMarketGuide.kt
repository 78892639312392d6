/*
 * Two-step guide: the first tap on the guide image swaps in the step-2 text and image, and any
 * later tap pops the back stack. stepIndex counts those taps.
 */
package com.velvoto.tyxy.game.market

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.NavHostFragment
import com.mivono.base.ui.ViewBindFragment
import com.velvoto.tyxy.R
import com.velvoto.tyxy.databinding.FragmentMarketGuideBinding

class FragmentMarketGuide : ViewBindFragment<FragmentMarketGuideBinding>() {
    /**
     * Starts at 1 and grows on every guide-image tap, so only the first tap shows step 2.
     */
    var stepIndex = 1
    override fun onDebouncedClick(v: View?) {
        when (v?.id) {
            R.id.icon -> {
                NavHostFragment.findNavController(this).popBackStack()
            }
            R.id.guideImage -> {
                if (stepIndex == 1) {
                    binding?.textView?.setText(R.string.guide_text_step2_text)
                    binding?.guideImage?.setImageResource(R.drawable.guid_step2)
                } else {
                    NavHostFragment.findNavController(this).popBackStack()
                }
                // Runs after both branches, so the second tap lands in the else branch.
                stepIndex++
            }
        }
    }

    override fun onInit() {

        binding?.guideImage?.setOnClickListener(this)
    }


    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentMarketGuideBinding.inflate(inflater, container, false)


}

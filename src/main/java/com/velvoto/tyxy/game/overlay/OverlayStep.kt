/*
 * Displays a step-reward overlay whose texts come from a StepReward plus a required count and a
 * reward amount given to the constructor. onInit wires the two close targets. It fills the label,
 * the two limit texts and the progress message only when both the binding and stepReward are
 * present; otherwise the layout keeps its defaults. Every amount is divided by 10000 before it is
 * shown.
 */
package com.velvoto.tyxy.game.overlay

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.android.base.utils.SpanUtils
import com.mivono.base.ui.BaseFragment
import com.velvoto.tyxy.R
import com.velvoto.tyxy.databinding.OverlayStepBinding
import com.gardevio.StepReward

class OverlayStep(
    private var stepReward: StepReward? = null,
    private var requiredCount: Int = 0,
    private var rewardAmount: Int = 0
) : BaseFragment<OverlayStepBinding>() {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): OverlayStepBinding {
        return OverlayStepBinding.inflate(inflater, container, false)
    }

    override fun onClickView(v: View?) {
        when (v) {
            // The close button and the top image both just close the overlay, with no result.
            binding?.liClose, binding?.liTopImg -> {
                close()
            }
        }
    }

    override fun onInit() {
        binding?.liClose?.setOnClickListener(this)
        binding?.liTopImg?.setOnClickListener(this)

        binding?.let { dialog ->
            stepReward?.let { reward ->
                val color = Color.parseColor("#FFD04F4A")
                dialog.labelText.text = getString(R.string.condition_count_format, requiredCount)

                // Shows firstLimit / 10000 with two decimals, followed by the jade image; for
                // example, 15000 becomes "1.50元 ".
                SpanUtils.with(dialog.hintText)
                        .append("最高得 ")
                        .append(String.format("%.2f元 ", reward.firstLimit / 10000F)).setForegroundColor(color)
                        .appendImage(R.drawable.step_hint_jade, 2)
                        .create()

                SpanUtils.with(dialog.footerText)
                        .append("最高得").append(String.format("%.2f元", reward.secondLimit / 10000F)).setForegroundColor(color)
                        .create()

                // The progress message is written only when firstRange has at least two entries;
                // rewardAmount gets one decimal, so 25000 shows "2.5".
                if (reward.firstRange.size >= 2) {
                    dialog.messageText.text = getString(R.string.reward_progress_format, String.format("%.1f", rewardAmount / 10000F))
                }
            }
        }
    }

}

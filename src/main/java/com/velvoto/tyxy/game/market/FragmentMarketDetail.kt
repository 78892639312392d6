/*
 * Detail screen for one Content received as the parcelable argument keyEntity. onInit offsets and
 * shows the back icon. When the argument is present, it loads the img into the cover with Glide
 * and shows the name in both titles. It also builds a scrollable text of introduce, majorValue and
 * growingEnv under bold headings. Tapping the icon pops the back stack.
 */
package com.velvoto.tyxy.game.market

import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.NavHostFragment
import com.android.base.utils.SpanUtils
import com.mivono.base.ui.ViewBindFragment
import com.mivono.common.AlienScreeUtils
import com.velvoto.tyxy.R
import com.velvoto.tyxy.databinding.FragmentMarketDetailBinding
import com.velvoto.tyxy.game.model.Content
import com.bumptech.glide.Glide

class FragmentMarketDetail : ViewBindFragment<FragmentMarketDetailBinding>() {
    override fun onDebouncedClick(v: View?) {
        when (v?.id) {
            R.id.icon -> {
                NavHostFragment.findNavController(this).popBackStack()
            }
        }
    }

    override fun onInit() {
        val binding = this.binding ?: return
        activity?.apply {
            var layoutParams = (binding.actionBar.icon.layoutParams as? ConstraintLayout.LayoutParams)
            layoutParams?.topMargin =
                AlienScreeUtils.getSafeTopInset(this)
            binding.actionBar.icon.layoutParams = layoutParams
            binding.actionBar.icon.visibility = View.VISIBLE
            // The listener is registered only while the fragment has an activity, like the margin
            // change above.
            binding.actionBar.icon.setOnClickListener(this@FragmentMarketDetail)
        }
        // A missing argument leaves content null, and then nothing in the block below runs.
        val content: Content? = arguments?.getParcelable("keyEntity")
        content?.let {
            Glide.
                    with(this)
                    .load(it.img)
                    .into(binding.coverImage)
            binding.titleText.text = it.name
            binding.contentText.movementMethod = ScrollingMovementMethod.getInstance()

            // SpanUtils applies each setBold and setFontSize to the text appended just before it,
            // so headings are bold at 16 and bodies are at 14. The true flag makes those sizes sp.
            val spanBuilder =
                SpanUtils.with(binding.contentText)
                    .append("介绍：\n")
                    .setBold()
                    .setFontSize(16, true)
                    .append(it.introduce)
                    .setFontSize(14, true)
                    .append("\n主要价值：\n")
                    .setFontSize(16, true)
                    .setBold()
                    .append(it.majorValue)
                    .setFontSize(14, true)
                    .append("\n生长环境：\n")
                    .setFontSize(16, true)
                    .setBold()
                    .append(it.growingEnv)
                    .setFontSize(14, true)
            // The builder was started with contentText, so create() also sets the styled text on
            // it; the return value is not kept.
            spanBuilder.create()
            binding.actionBar.titleText.text = it.name
        }

    }


    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentMarketDetailBinding.inflate(inflater, container, false)


}

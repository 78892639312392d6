/*
 * Shows one poem passed in through the fragment arguments as a Parcelable Poetry under
 * "keyEntity", filling the title, author and content views and the action bar title. The header
 * icon is used as a back button, and its click, routed to onDebouncedClick, pops the navigation
 * back stack.
 */
package com.velvoto.tyxy.game.market

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.NavHostFragment
import com.mivono.base.ui.ViewBindFragment
import com.mivono.common.AlienScreeUtils
import com.velvoto.tyxy.R
import com.velvoto.tyxy.databinding.FragmentMarketPoetryDetailBinding
import com.velvoto.tyxy.game.model.Poetry

class FragmentMarketPoetryDetail : ViewBindFragment<FragmentMarketPoetryDetailBinding>() {


    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentMarketPoetryDetailBinding =
        FragmentMarketPoetryDetailBinding.inflate(inflater, container, false)


    override fun onInit() {
        binding?.apply {
            // The icon is only shown and wired when the fragment has an activity; without one it
            // is not set up as a back button.
            getActivity()?.let { activity ->
                actionBar.icon.layoutParams =
                    (actionBar.icon.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                        topMargin = AlienScreeUtils.getSafeTopInset(activity)
                    }

                actionBar.icon.visibility = View.VISIBLE
                actionBar.icon.setOnClickListener(this@FragmentMarketPoetryDetail)
            }

            arguments?.apply {
                // If the arguments or the entity are missing, every text view keeps its layout
                // default. Author goes to tvDynasty and content to tvOriginalAuthor.
                val entity = getParcelable<Poetry>("keyEntity")
                entity?.let { poetry ->
                    title.text = poetry.title
                    title.text = poetry.title
                    tvDynasty.text = "${poetry.author}"
                    tvOriginalAuthor.text = poetry.content
                    actionBar.titleText.text = poetry.title
                }
            }
        }
    }


    /**
     * Only the header icon's id is handled; other clicks are ignored.
     */
    override fun onDebouncedClick(v: View?) {
        when (v?.id) {
            R.id.icon -> {
                NavHostFragment.findNavController(this).popBackStack()
            }
        }
    }
}

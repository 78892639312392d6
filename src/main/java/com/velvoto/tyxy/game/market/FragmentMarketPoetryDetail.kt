package com.velvoto.tyxy.game.market

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.findNavController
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
            getActivity()?.let { activity ->
                actionBar.ivBack.layoutParams =
                    (actionBar.ivBack.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                        topMargin = AlienScreeUtils.getSafeTopInset(activity)
                    }

                actionBar.ivBack.visibility = View.VISIBLE
                actionBar.ivBack.setOnClickListener(this@FragmentMarketPoetryDetail)
            }

            arguments?.apply {
                val entity = getParcelable<Poetry>("keyEntity")
                entity?.let { poetry ->
                    title.text = poetry.title
                    title.text = poetry.title
                    tvAuthor.text = "${poetry.author}"
                    tvContent.text = poetry.content
                    actionBar.tvTitle.text = poetry.title
                }
            }
        }
    }


    override fun onDebouncedClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> {
                findNavController().popBackStack()
            }
        }
    }
}

/*
 * About screen that shows the company name and a fixed version label. onInit moves the back icon
 * below the top safe inset and registers this fragment as click listener. onDebouncedClick then
 * either pops the back stack or navigates to show_web with a linkUrl built from a hosted page name
 * and a title.
 */
package com.velvoto.tyxy.game.market

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import com.mivono.base.ui.ViewBindFragment
import com.mivono.common.AlienScreeUtils
import com.velvoto.tyxy.R
import com.velvoto.tyxy.databinding.FragmentMarketAboutBinding
import config.AppInfo
import app.common.ShortUrlHelper

class FragmentMarketAbout : ViewBindFragment<FragmentMarketAboutBinding>(), View.OnClickListener {
    override fun onDebouncedClick(v: View?) {
        when (v?.id) {
            R.id.icon, R.id.logoImage -> {
                NavHostFragment.findNavController(this).popBackStack()
            }
            // The arguments reach show_web as linkUrl and title; ShortUrlHelper builds the URL
            // from the page file name.
            R.id.linkText -> NavHostFragment.findNavController(this).navigate(
                R.id.show_web, bundleOf(
                    "linkUrl" to ShortUrlHelper.buildHostedShortUrl("Privacy.html"),
                    "title" to "隐私政策"
                )
            )
            R.id.firstText -> NavHostFragment.findNavController(this).navigate(
                R.id.show_web, bundleOf(
                    "linkUrl" to ShortUrlHelper.buildHostedShortUrl("Agreement.html"),
                    "title" to "用户协议"
                )
            )
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onInit() {
        // A null binding skips all setup.
        val binding = this.binding ?: return
        activity?.apply {

            binding.actionBar.icon.visibility = View.VISIBLE
            var    layoutParams = (binding.actionBar.icon.layoutParams as? ConstraintLayout.LayoutParams)
            // The top margin is set to the safe top inset, which keeps the back icon out of the
            // area the top inset covers.
            layoutParams?.topMargin = AlienScreeUtils.getSafeTopInset(this)
            binding.actionBar.icon.layoutParams =  layoutParams
        }
        binding.actionBar.titleText.text = "关于"
        binding.actionBar.icon.setOnClickListener(this)
        // The company name comes from AppInfo at runtime; the rights line is appended after a line
        // break.
        binding.fifthText.text = AppInfo.get().companyName+"\n@All Rights Reserved."
        binding.secondText.text = "版本号v1.1.8"
        binding.firstText.setOnClickListener(this)
        binding.fourthText.setOnClickListener(this)

    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentMarketAboutBinding.inflate(inflater, container, false)


}

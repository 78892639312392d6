/*
 * Builds the About screen: a toolbar with a back button, a footer with the company name, a version
 * line, and two links that open the privacy policy or the user agreement. onInit fills in the
 * texts and registers this fragment as click listener. click() then sends each view id either to
 * close() or to a new WebFragment whose arguments carry a hosted page URL and a title.
 */
package com.velvoto.tyxy.game.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import app.common.ShortUrlHelper

import com.mivono.adapt.AdaptBaseFragment
import com.mivono.common.AlienScreeUtils
import com.velvoto.tyxy.R
import com.velvoto.tyxy.databinding.FragmentAboutBinding
import com.velvoto.tyxy.game.activity.WebActivity
import com.velvoto.tyxy.game.fragment.web.WebFragment

import config.AppInfo

class AboutFragment : AdaptBaseFragment<FragmentAboutBinding>(), View.OnClickListener {

    companion object {
        fun createInstance(): AboutFragment {
            return AboutFragment()
        }
    }

    override fun click(view: View?) {
        when(view?.id) {
            // Tapping the title acts like the back button.
            R.id.backImage, R.id.title_text -> {
                close()
            }

            R.id.privacy_text -> {
                // 隐私协议
                val fragment = WebFragment()
                val bundle = Bundle()
                // The arguments use WebActivity's LINK_URL and TITLE key names, holding the URL
                // that ShortUrlHelper builds from the page name and the screen title.
                val url = ShortUrlHelper.buildHostedShortUrl("Privacy.html")
                bundle.run {
                    putString(WebActivity.LINK_URL, url)
                    putString(WebActivity.TITLE, "隐私政策")
                }
                fragment.arguments = bundle

                // showFragment receives the fragment only after its arguments are set.
                showFragment(fragment)
            }

            R.id.linkText -> {
                val fragment = WebFragment()
                val bundle = Bundle()
                val url = ShortUrlHelper.buildHostedShortUrl("Agreement.html")
                bundle.apply {
                    putString(WebActivity.LINK_URL, url)
                    putString(WebActivity.TITLE, "用户协议")
                }
                fragment.arguments = bundle
                showFragment(fragment)
            }

        }
    }

    @SuppressLint("SetTextI18n")
    override fun onInit() {
        binding?.run {
            activity?.let { activity ->
                (toolbar.backImage.layoutParams as? ConstraintLayout.LayoutParams)?.topMargin =
                    AlienScreeUtils.getSafeTopInset(activity)
                toolbar.backImage.layoutParams = (toolbar.backImage.layoutParams as? ConstraintLayout.LayoutParams)
            }

            toolbar.titleText.text = "关于"
            toolbar.backImage.setOnClickListener(this@AboutFragment)

            // The company name comes from the AppInfo singleton, and the line break puts the
            // rights notice on its own line.
            footerText.text = AppInfo.getInstance().companyName + "\n@All Rights Reserved."
            // The version is a fixed literal and is not read from the package info.
            subtitleText.text = "版本号v1.1.8"
            // The privacy_text branch in click() only runs if that view gets this listener, so it
            // is registered along with the title and link views.
            titleText.setOnClickListener(this@AboutFragment)
            root.findViewById<View>(R.id.privacy_text).setOnClickListener(this@AboutFragment)
            linkText.setOnClickListener(this@AboutFragment)
        }
    }


    override fun bindingLayout(inflater: LayoutInflater, container: ViewGroup?): FragmentAboutBinding {
        return FragmentAboutBinding.inflate(inflater, container, false)
    }
}

/*
 * Shows a consent screen and reports the user's choice through a ResultCallback<Int>.
 * Factory.create is the only place in the class that sets the callback, so an instance built any
 * other way closes without reporting anything. onInit builds the consent paragraph with SpanUtils.
 * Two bold clickable spans in it each open a FragmentMarketWeb for a hosted page. The close image,
 * title and arrow image each call close() and then report 1 or 0.
 */
package com.velvoto.tyxy.game.market

import callback.ResultCallback
import android.graphics.Color
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.common.ShortUrlHelper
import app.clicks.ClickGuard
import com.android.base.utils.SpanUtils
import com.mivono.base.ui.BaseFragment
import com.velvoto.tyxy.databinding.MarketPrivacyAgreementBinding

class MarketInstallAgreement : BaseFragment<MarketPrivacyAgreementBinding>() {

    /**
     * Stays null unless Factory.create sets it, and the safe calls below then turn each report
     * into a silent no-op.
     */
    private var callback: ResultCallback<Int>? = null

    companion object Factory {
        fun create(call: ResultCallback<Int>): MarketInstallAgreement {
            val agreement = MarketInstallAgreement()
            agreement.callback = call
            return agreement
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): MarketPrivacyAgreementBinding {
        return MarketPrivacyAgreementBinding.inflate(inflater, container, false)
    }

    /**
     * All clicks go through listeners set in onInit, so this override is left empty.
     */
    override fun onClickView(v: View?) {

    }

    override fun onInit() {
        binding?.let {
            with(it) {
                // Lets the message text scroll inside its own bounds when the content is taller
                // than the view.
                messageText.movementMethod = ScrollingMovementMethod.getInstance()
                // Closing reports 1 to the caller, the agree button reports 0
                val exitListener = View.OnClickListener {
                    close()
                    callback?.back(1)
                }
                val color = Color.parseColor("#FFAB2E29")
                SpanUtils.with(cancelText).append("请确保你已满18岁并认真阅读")
                    .setForegroundColor(Color.parseColor("#FF2A2A2A")).append("用户协议").setBold()
                    .setClickSpan(color, false, {
                        // Drops a tap that ClickGuard flags as too soon after the last one, so a
                        // quick double tap does not open the agreement page twice.
                        if (ClickGuard.instance.isRapidClick()) {
                            return@setClickSpan
                        }
                        // Arguments for the web page are a short URL for the hosted
                        // Agreement.html, the heading to show and flag 1. The privacy span below
                        // uses the same keys, with Privacy.html and its own title.
                        val bundle = Bundle().apply {
                            putString("linkUrl", ShortUrlHelper.buildHostedShortUrl("Agreement.html"))
                            putString("title", "用户协议")
                            putInt("flag", 1)
                        }
                        val agreement = FragmentMarketWeb().apply {
                            arguments = bundle
                        }
                        showFragment(agreement)
                    }).append("和").setForegroundColor(Color.parseColor("#FF2A2A2A")).append("隐私政策").setBold().setClickSpan(
                        color, false, {
                            if (ClickGuard.instance.isRapidClick()) {
                                return@setClickSpan
                            }
                            val bundle = Bundle().apply {
                                putString("linkUrl", ShortUrlHelper.buildHostedShortUrl("Privacy.html"))
                                putString("title", "隐私政策")
                                putInt("flag", 1)
                            }
                            val agreement = FragmentMarketWeb().apply {
                                arguments = bundle
                            }
                            showFragment(agreement)
                        }
                    ).append("。点击同意表示你已阅读并同意全部条款。为保障你的账户安全及内容存储，请授权我们使用设备信息、存储权限。设备信息仅用于生产设备号。").setForegroundColor(
                        Color.parseColor("#FF2A2A2A")
                    ).create()
                // The close image and the title share one listener, so both report the same
                // result.
                closeImage.setOnClickListener(exitListener)
                titleText.setOnClickListener(exitListener)
                // This is the only listener that reports 0. Every listener calls close() before
                // the callback, so the caller hears the result after close() has run.
                arrowImage.setOnClickListener {
                    close()
                    callback?.back(0)
                }
            }
        }
    }
}

/*
 * Shows a consent overlay whose message is built from styled spans, with three tappable links that
 * each open a WebFragment given a "linkUrl" and a "title" argument. The result goes back through a
 * ResultCallback<Int>: 0 when the user confirms, 1 when they cancel or tap the close image. In
 * every case close() runs before the callback. The callback can only be attached through
 * Factory.create; an instance built any other way still closes on each button but reports nothing.
 */
package com.velvoto.tyxy.game.overlay

import callback.ResultCallback

import android.graphics.Color
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.common.ShortUrlHelper

import com.android.base.utils.SpanUtils
import com.mivono.base.ui.BaseFragment
import com.mivono.common.ClickUtils
import com.velvoto.tyxy.databinding.OverlayPrivacyAgreementBinding
import com.velvoto.tyxy.game.fragment.web.WebFragment

import app.clicks.ClickGuard

/**
 * 安装确认页面的同意弹层
 */
class OverlayInstallAgreement : BaseFragment<OverlayPrivacyAgreementBinding>() {

    /**
     * Set only by Factory.create; while it is null the buttons close the overlay without reporting
     * a result.
     */
    private var callback: ResultCallback<Int>? = null


    override fun onClickView(view: View?) {}

    override fun createBinding(li: LayoutInflater, vg: ViewGroup?): OverlayPrivacyAgreementBinding {
        return OverlayPrivacyAgreementBinding.inflate(li, vg, false)
    }


    override fun onInit() {
        binding?.run {

            // Lets the title text scroll inside its view when it is longer than the space it has.
            titleText.movementMethod = ScrollingMovementMethod.getInstance()

            // Shared by the cancel text and the close image, so both of them report 1, while the
            // confirm text reports 0.
            val onclck = View.OnClickListener {
                close()
                callback?.back(1)
            }

            val linkColor = Color.parseColor("#FFAB2E29")
            val nmlColor = Color.parseColor("#FF2A2A2A")


            // Each append starts a new piece of text, and the setters that follow style only that
            // piece. The three link pieces are bold, drawn in linkColor and clickable, and the
            // plain pieces use nmlColor.
            val builder = SpanUtils.with(messageText).apply {
                append(
                    "请确保你已满18岁并认真阅读"
                ).setForegroundColor(nmlColor)
                    .append("用户协议").setBold().setClickSpan(
                        linkColor, false, View.OnClickListener {
                            // Rapid repeat taps are dropped, so a quick double tap opens the
                            // agreement page once instead of stacking two web fragments.
                            if (ClickGuard.instance.isRapidClick()) {
                                return@OnClickListener
                            }
                            showFragment(WebFragment().apply {
                                arguments = Bundle().apply {
                                    // The page address comes from ShortUrlHelper, built from the
                                    // page file name, so it follows whatever base address that
                                    // helper builds.
                                    putString("linkUrl", ShortUrlHelper.buildShortUrl("Agreement.html").url)
                                    putString("title", "用户协议")
                                }
                            })
                        }

                    ).append("和").setForegroundColor(nmlColor).append("隐私政策").setBold().setClickSpan(
                        linkColor, false, View.OnClickListener {
                            if (ClickGuard.instance.isRapidClick()) {
                                return@OnClickListener
                            }
                            showFragment(WebFragment().apply {
                                arguments = Bundle().apply {
                                    putString("linkUrl", ShortUrlHelper.buildShortUrl("Privacy.html").url)
                                    putString("title", "隐私政策")
                                }
                            })
                        }

                    ).append("及").setForegroundColor(nmlColor).append("《三方共享清单》").setBold().setClickSpan(
                        linkColor, false, View.OnClickListener {
                            // This link debounces through ClickUtils.isFastClick, while the other
                            // two links use ClickGuard.
                            if (ClickUtils.isFastClick()) return@OnClickListener
                            showFragment(WebFragment().apply {
                                arguments = Bundle().apply {
                                    // Unlike the other two links, this address is a fixed string
                                    // and is not built through ShortUrlHelper.
                                    putString("linkUrl", "https://docs.example/thirdPage.html")
                                    putString("title", "三方共享清单")
                                }
                            })
                        }

                    ).append("。点击同意表示你已阅读并同意全部条款。为保障你的账户安全及内容存储，请授权我们使用设备信息、存储权限。设备信息仅用于生产设备号。")
                    .setForegroundColor(nmlColor)
                    .create()
            }

            cancelText.setOnClickListener(onclck)
            closeImage.setOnClickListener(onclck)
            // Confirm reports 0, the only path that reports acceptance.
            confirmText.setOnClickListener {
                close()
                callback?.back(0)
            }


        }
    }

    companion object Factory {
        /**
         * Keeps the callback in the new instance's field, so later button taps can report their
         * result through it.
         */
        fun create(call: ResultCallback<Int>): OverlayInstallAgreement {
            return OverlayInstallAgreement().apply {
                callback = call
            }
        }
    }
}

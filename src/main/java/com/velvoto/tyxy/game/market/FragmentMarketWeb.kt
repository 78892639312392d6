/*
 * Hosts a WebView that opens a page URL taken from the fragment arguments, along with an optional
 * title and a flag that decides how the back icon leaves the screen. onInit reads the arguments,
 * calls setupWebView and only then loads the URL, so the settings and clients are in place before
 * the first load. WebPageClient and WebFileChooserClient pass every callback through to the
 * platform defaults.
 */
package com.velvoto.tyxy.game.market

import android.graphics.Bitmap
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.RequiresApi
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.NavHostFragment
import app.info.ChannelType
import com.mivono.base.ui.BaseFragment
import com.mivono.common.AlienScreeUtils
import com.velvoto.tyxy.R
import com.velvoto.tyxy.databinding.MarketWebLayoutBinding

class FragmentMarketWeb : BaseFragment<MarketWebLayoutBinding>() {
    /**
     * A value of 1 makes the back icon call onBackPressed; any other value pops the navigation
     * back stack.
     */
    var sourceFlag = 0

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): MarketWebLayoutBinding {
        return MarketWebLayoutBinding.inflate(inflater, container, false)
    }

    /**
     * Assigned only inside setupWebView, and only when the binding exists.
     */
    lateinit var webClient : WebPageClient

    fun setupWebView() {
        binding?.let {binding->
            val webSettings = binding.webView.settings
            // Mixed content mode is available only from API 21.
            if (Build.VERSION.SDK_INT >=  Build.VERSION_CODES.LOLLIPOP) {
                webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW // 允许http与https混合（适配android 5.0）
            }
            webSettings.loadWithOverviewMode = true // 满屏显示
            // Together with loadWithOverviewMode, the page is laid out at its viewport width and
            // zoomed out to fit the screen.
            webSettings.useWideViewPort = true
            webSettings.javaScriptEnabled = true // 支持js
            webSettings.domStorageEnabled = true

            webSettings.displayZoomControls = false // 隐藏缩放按钮
            webSettings.builtInZoomControls = false

            // 100 keeps page text at its own size regardless of the system font scale.
            webSettings.textZoom = 100
            webSettings.setAppCacheEnabled(true)
            // getDir with mode 0 creates a private directory if it is missing; with no context, a
            // null path is passed.
            webSettings.setAppCachePath(context?.getDir("appcache", 0)?.path)
            webSettings.allowFileAccess = true
            webSettings.savePassword = false // 不保存密码
            // Adds " gank/" and the channel value to the end of the current default user agent.
            webSettings.userAgentString = webSettings.userAgentString + " gank/" + ChannelType.channel
            webSettings.loadsImagesAutomatically = true // 支持自动加载图片
            webClient = WebPageClient()
            binding.webView.webViewClient = webClient
            // The chooser client is set only on API 26 and above; on older versions no chrome
            // client is set here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                binding.webView.webChromeClient = WebFileChooserClient()
            }
        }
    }

    inner class WebPageClient : WebViewClient() {
        /**
         * Returning the default result lets the WebView fetch every resource itself.
         */
        @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
        override fun shouldInterceptRequest(
            view: WebView?,
            request: WebResourceRequest?
        ): WebResourceResponse? {
            return super.shouldInterceptRequest(view, request)

        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
        }

        override fun onLoadResource(view: WebView?, url: String?) {
            super.onLoadResource(view, url)
        }
    }

    override fun onClickView(v: View?) {
        if (v?.id == R.id.icon) {
            if (sourceFlag == 1) {
                onBackPressed()
            } else {
                NavHostFragment.findNavController(this).popBackStack()
            }
        }
    }

    override fun onInit() {
        binding?.run {
            activity?.let { activity->
                actionBar.icon.visibility = View.VISIBLE
                actionBar.icon.run {
                    val lp = layoutParams as? ConstraintLayout.LayoutParams
                    lp?.run {
                        lp.topMargin = AlienScreeUtils.getSafeTopInset(activity)
                }
                    layoutParams = lp
                }
            }

            actionBar.icon.setOnClickListener(this@FragmentMarketWeb)
            // Bundle.getInt gives 0 for a missing key, so without a flag the back icon pops the
            // back stack.
            arguments?.getInt("flag")?.let { sourceFlag = it }
            var title = arguments?.getString("title")
            // The title is replaced only when one is passed; otherwise the layout's text stays.
            if (title != null) {
                actionBar.titleText.text = title
            }
            setupWebView()
            // Without a linkUrl argument, nothing is loaded.
            arguments?.getString("linkUrl")?.let {
                webView.loadUrl(it)
            }
        }
    }
}

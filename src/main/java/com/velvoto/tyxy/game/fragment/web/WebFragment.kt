/*
 * Shows a web page inside a fragment with a toolbar. onInit first pushes the back button below the
 * top inset and sets the title from the "title" argument. It then configures the WebView through
 * initWebView and finally loads the "linkUrl" argument. Configuration must run before loadUrl so
 * the user agent, clients and settings apply to the first request. PageWebClient and
 * FileChooserChromeClient forward each overridden callback to their base classes, and clicking the
 * back image closes the fragment.
 */
package com.velvoto.tyxy.game.fragment.web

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
import androidx.constraintlayout.widget.ConstraintLayout
import com.mivono.base.ui.BaseFragment
import com.mivono.common.AlienScreeUtils
import com.velvoto.tyxy.R
import com.velvoto.tyxy.databinding.WebLayoutBinding
import app.info.ChannelType

class WebFragment : BaseFragment<WebLayoutBinding>() {
    /**
     * Assigned only inside initWebView; being lateinit, reading it before that call, or when
     * binding is null, throws UninitializedPropertyAccessException.
     */
    lateinit var webClient: PageWebClient

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): WebLayoutBinding {
        return WebLayoutBinding.inflate(inflater, container, false)
    }

    fun initWebView() {
        binding?.webView?.run {
            // Inside this apply, webViewClient and webChromeClient resolve to the WebView from
            // run, because WebSettings has no such properties.
            settings.apply {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Compatibility mode lets the WebView load some HTTP subresources on an HTTPS
                    // page.
                    mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                }
                // Together with useWideViewPort, this zooms the page out so its layout width fits
                // the screen.
                loadWithOverviewMode = true
                useWideViewPort = true
                setJavaScriptEnabled(true) // 是否支持javascript
                domStorageEnabled = true // 设置是否打开DOM存储API权限,HTML5 localStorage
                setDisplayZoomControls(false)
                setBuiltInZoomControls(false)
                // Fixing text zoom at 100 keeps page text from following the system font scale.
                setTextZoom(100)
                setAppCacheEnabled(true) // 设置应用是否开启缓存功能，默认false
                // Mode 0 is MODE_PRIVATE; if the fragment has no context, null is passed as the
                // path.
                setAppCachePath(this@WebFragment.context?.getDir("appcache", 0)?.path)
                setAllowFileAccess(true) //设置是否允许WebView使用file协议
                setSavePassword(false) //设置是否允许保存密码
                //设置自定义webview的userAgent
                setUserAgentString( "${userAgentString} gank/${ChannelType.channel}")
                loadsImagesAutomatically = true
                // The same instance is kept in webClient and installed as the WebView's client.
                webClient = PageWebClient()
                webViewClient = webClient

// 是否支持打开文件 Android 8.0+
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Below API 26 the WebView keeps its default chrome client.
                    webChromeClient = FileChooserChromeClient()
                }
            }
        }
    }

    /**
     * Inner so it can reach fragment members; each override calls super, so page loading behaves
     * like a plain WebViewClient.
     */
    inner class PageWebClient : WebViewClient() {

        override fun shouldInterceptRequest(
            view: WebView?,
            request: WebResourceRequest?
        ): WebResourceResponse? {
            return super.shouldInterceptRequest(view, request)
        }

        override fun onLoadResource(view: WebView?, url: String?) {
            super.onLoadResource(view, url)
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)

        }

        //WebView加载结束
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
        }
    }

    override fun onInit() {
        binding?.run {
            activity?.apply {
                // The safe cast yields null when backImage is not laid out in a ConstraintLayout,
                // and then no margin is set.
                val params = toolbar.backImage.layoutParams as? ConstraintLayout.LayoutParams
                params?.let {
                    it.topMargin = AlienScreeUtils.getSafeTopInset(this)
                }
                // Reassigning layoutParams requests a new layout, so the changed top margin takes
                // effect.
                toolbar.backImage.layoutParams = params
            }
            toolbar.backImage.setOnClickListener(this@WebFragment)
            arguments?.run {
                getString("title")?.apply {
                    toolbar.titleText.text = this
                }
            }
        }
        initWebView()
        binding?.run {
            // Without a "linkUrl" argument, the WebView stays blank.
            arguments?.getString("linkUrl")?.apply {
                webView.loadUrl(this)
            }
        }
    }


    override fun onClickView(view: View?) {
        when (view?.id) {
            R.id.backImage -> {
                close()
            }

        }
    }
}

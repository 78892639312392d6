/*
 * Shows a web page in a WebView, with a toolbar title and back button, and takes the title and
 * address from the launching intent's bundle. onInit places the back button and wires it to
 * click(), then initWebView sets up the settings and clients before the bundle's URL is loaded, so
 * the first load already uses them. The chrome client answers a page's file input by starting a
 * chooser activity and keeping the page's callback in uploadMessageAboveL. onActivityResult later
 * passes the picked URIs to that callback and clears it, so only one chooser request of that kind
 * waits at a time.
 */
package com.velvoto.tyxy.game.activity

import android.annotation.TargetApi
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.constraintlayout.widget.ConstraintLayout

import com.mivono.base.ui.ViewBindActivity
import com.mivono.common.AlienScreeUtils
import com.velvoto.tyxy.R
import com.velvoto.tyxy.databinding.WebLayoutBinding

import app.info.ChannelType

class WebActivity : ViewBindActivity<WebLayoutBinding>() {

    private lateinit var webClient: WebClient

    /**
     * Pending page callbacks for a file chooser; each is answered once in onActivityResult and
     * then set back to null.
     */
    private var mUploadMessage: ValueCallback<Uri?>? = null
    private var uploadMessageAboveL: ValueCallback<Array<Uri>?>? = null

    companion object {
        // 设置回传的标志
        const val FILECHOOSER_RESULTCODE = 5173
        /**
         * Request codes let onActivityResult tell which pending callback a result belongs to; they
         * only need to differ from each other.
         */
        const val FILECHOOSER_RESULTCODE_FOR_ANDROID_5 = 5174
        const val LINK_URL = "linkUrl" // 跳转的路径
        const val TITLE = "title"
    }

    override fun click(v: View?) {
        when (v?.id) {
            R.id.backImage -> {
                close()
            }
        }
    }

    private fun initWebView() {
        binding?.run {
            //获取控件的属性集合类
            val setting = webView.settings
            setting.mediaPlaybackRequiresUserGesture = true
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                setting.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            }
            //设置这种方式时页面宽度充满屏幕
            setting.loadWithOverviewMode = true
            setting.useWideViewPort = true
            //设置启用JavaScript脚本，很关键
            setting.javaScriptEnabled = true
            //启用localStorage 和 essionStorage
            setting.domStorageEnabled = true
            setting.displayZoomControls = false
            setting.builtInZoomControls = false
            // Fixed at 100 percent, so page text ignores the system font-size setting.
            setting.textZoom = 100
            setting.setAppCacheEnabled(true)
            val appCacheDir = getDir("appcache", Context.MODE_PRIVATE)
            //设置缓存目录
            setting.setAppCachePath(appCacheDir?.path)
            // 关闭密码保存提醒功能
            setting.allowFileAccess = true
            setting.setSavePassword(false)
            // Set user-agent
            val ua = setting.userAgentString
            // Appends gank/ and the channel value right after the default agent string, with no
            // separator, so a default of UA with channel abc becomes UAgankabc with a slash before
            // abc; every request from this view carries it.
            setting.userAgentString = "${ua}gank/" + ChannelType.channel
            setting.loadsImagesAutomatically = true

            webClient = WebClient()
            webView.webViewClient = webClient
            webView.webChromeClient = object : WebChromeClient() {
                @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                override fun onShowFileChooser(
                    webView: WebView?,
                    filePathCallback: ValueCallback<Array<Uri>?>?,
                    fileChooserParams: FileChooserParams?
                ): Boolean {
                    // A page may open a new chooser while an earlier one is still waiting, so the
                    // earlier callback gets null, which reads as a cancel, before the new one
                    // replaces it.
                    if (uploadMessageAboveL != null) {
                        uploadMessageAboveL?.onReceiveValue(null)
                        uploadMessageAboveL = null
                    }
                    uploadMessageAboveL = filePathCallback
                    val intent = fileChooserParams?.createIntent()
                    try {
                        startActivityForResult(intent, FILECHOOSER_RESULTCODE_FOR_ANDROID_5)
                    } catch (e: ActivityNotFoundException) {
                        // With no app to handle the intent, the callback is dropped, and false
                        // tells the WebView this call did not take it on.
                        uploadMessageAboveL = null
                        return false
                    }
                    return true
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (requestCode == FILECHOOSER_RESULTCODE) {
            // Returns early when nothing is waiting; a cancel or a missing intent sends null to
            // the page instead of a URI.
            if (null == mUploadMessage) return
            val result =
                if (intent == null || resultCode != Activity.RESULT_OK) null else intent.data
            mUploadMessage?.onReceiveValue(result)
            mUploadMessage = null
        } else if (requestCode == FILECHOOSER_RESULTCODE_FOR_ANDROID_5) {
            // For Android 5.0+
            if (uploadMessageAboveL == null) return
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // parseResult turns the result code and intent into the picked URIs and gives null
                // when the chooser was canceled.
                val results = WebChromeClient.FileChooserParams.parseResult(
                    resultCode,
                    intent
                )
                uploadMessageAboveL?.onReceiveValue(results)
            }
            // Cleared after delivery, so a second result with this code returns early.
            uploadMessageAboveL = null
        }
    }

    /**
     * Each override only calls the base class, so loading follows the default WebViewClient
     * behavior; installing a client still keeps link navigation inside this WebView.
     */
    inner class WebClient : WebViewClient() {

        override fun onPageFinished(p0: WebView?, p1: String?) {
            super.onPageFinished(p0, p1)
        }

        override fun onLoadResource(view: WebView?, url: String?) {
            super.onLoadResource(view, url)
        }

        override fun shouldInterceptRequest(
            p0: WebView?,
            p1: WebResourceRequest?
        ): WebResourceResponse? {
            return super.shouldInterceptRequest(p0, p1)
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
        }

    }


    override fun onInit() {
        binding?.run {
            (toolbar.backImage.layoutParams as? ConstraintLayout.LayoutParams)?.topMargin =
                AlienScreeUtils.getSafeTopInset(this@WebActivity)
            // Setting the edited params back makes the view lay out again with the new top margin.
            toolbar.backImage.layoutParams = (toolbar.backImage.layoutParams as? ConstraintLayout.LayoutParams)
            toolbar.backImage.setOnClickListener(this@WebActivity)
            initWebView()
        }

        // Both entries are optional: a missing title keeps the layout's text, and a missing URL
        // leaves the WebView empty.
        intent?.getBundleExtra(keyOfBundle)?.let {
            it.getString(TITLE)?.let {
                binding?.toolbar?.titleText?.text = it
            }
            it.getString(LINK_URL)?.let {
                binding?.webView?.loadUrl(it)
            }
        }
    }


    override fun bindingLayout(inflater: LayoutInflater): WebLayoutBinding {
        return WebLayoutBinding.inflate(inflater)
    }

    override fun getContainerId() = com.kwad.sdk.R.id.root


}

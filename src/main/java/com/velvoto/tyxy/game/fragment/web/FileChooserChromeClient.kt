/*
 * Chrome client that WebFragment attaches on Android 8.0 and later; its file-chooser hook passes
 * the request straight to the base WebChromeClient.
 */
package com.velvoto.tyxy.game.fragment.web

import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

class FileChooserChromeClient : WebChromeClient() {

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        // Delegating to super leaves the chooser request handled exactly as the default
        // WebChromeClient handles it.
        return super.onShowFileChooser(webView, filePathCallback, fileChooserParams)
    }

}

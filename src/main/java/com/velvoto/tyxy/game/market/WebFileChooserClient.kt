/*
 * Supplies a WebChromeClient whose file chooser hook returns whatever the platform default
 * WebChromeClient returns.
 */
package com.velvoto.tyxy.game.market

import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

class WebFileChooserClient : WebChromeClient() {
    override fun onShowFileChooser(
        webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        return super.onShowFileChooser(webView, filePathCallback, fileChooserParams)
    }
}

/*
 * A WebView whose context first passes through wrapContext; the style attribute defaults to
 * android.R.attr.webViewStyle.
 */
package com.velvoto.tyxy.game.view

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.util.AttributeSet
import android.webkit.WebView

class FixedWebView @JvmOverloads constructor(
     context: Context,
     attr: AttributeSet?=null,
     defStyle: Int=android.R.attr.webViewStyle
) : WebView(wrapContext(context),attr,defStyle) {

    companion object{
        // API 23 以下改用新的配置 Context 创建 WebView
        fun wrapContext(context: Context):Context{
            return if(Build.VERSION.SDK_INT<23){
                // Built from an empty Configuration() rather than the context's current one; as a
                // companion function it can run inside the superclass constructor call.
                context.createConfigurationContext(Configuration())
            }else{
                context
            }
        }
    }
}

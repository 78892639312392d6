/*
 * Loading indicator built as a RelativeLayout holding one ImageView, 74 by 35 dp, centered in the
 * parent. show makes the view visible and has Glide load the ic_loading drawable into that image
 * on every call. hide only sets the view GONE and leaves the image loaded, so a later show loads
 * it again.
 */
package com.velvoto.tyxy.views.loading

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.mivono.extension.view.dpToPxInt
import com.velvoto.tyxy.R
import com.bumptech.glide.Glide

class LoadingView @JvmOverloads constructor(context: Context, attr: AttributeSet? = null, defaultStyle: Int = 0) :
    RelativeLayout(context, attr, defaultStyle) {

    private var animation: AnimationDrawable? = null
    private var imageView: ImageView? = null


    init {
        imageView = ImageView(context)
        animation = imageView?.background as? AnimationDrawable

        val params = RelativeLayout.LayoutParams(74.dpToPxInt().toInt(), 35.dpToPxInt().toInt())
        params.addRule(RelativeLayout.CENTER_IN_PARENT)
        addView(imageView, params)

    }

    fun show() {
        visibility = View.VISIBLE
        Glide.with(context).load(R.drawable.ic_loading).into(imageView!!)
    }

    fun hide() {
        visibility = View.GONE
    }
}

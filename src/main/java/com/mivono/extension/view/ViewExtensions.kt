/*
 * Visibility setters and Glide loading into an ImageView.
 */
package com.mivono.extension.view

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.Glide

fun View.setGone() {
    visibility = View.GONE
}

fun View.setInvisible() {
    visibility = View.INVISIBLE
}

/**
 * The radius is in dp and is turned into pixels before RoundedCorners, so 8 at density 2.0 rounds
 * by 16 px. A zero or negative radius loads the image with no transform.
 */
fun ImageView.loadRoundedImage(what: Any, radius: Int) {
    if (radius > 0) {
        Glide.with(context)
            .load(what)
            .transform(RoundedCorners(radius.dpToPxInt().toInt()))
            .into(this)
    } else {
        Glide.with(context)
            .load(what)
            .into(this)
    }
}

fun ImageView.loadImage(url: String) {
    Glide.with(context)
        .load(url)
        .into(this)
}

fun View.setVisible() {
    visibility = View.VISIBLE
}

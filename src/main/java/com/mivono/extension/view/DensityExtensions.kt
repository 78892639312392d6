/*
 * Converts dp to pixels with display metrics that are read once. They come from the cocos
 * activity's resources, or from the system's if that activity is not there. For example, 24 dp at
 * density 2.0 gives 48f. dpToPxInt still returns a Float, so callers call toInt themselves.
 */
package com.mivono.extension.view

import android.content.res.Resources
import android.util.DisplayMetrics
import android.util.TypedValue
import org.cocos2dx.javascript.AppActivityObserver

@get:JvmName("cachedDisplayMetrics")
private val displayMetrics by lazy {
    AppActivityObserver.cocosActivity?.resources?.displayMetrics ?: Resources.getSystem().displayMetrics
}

fun Float.dpToPx(): Float {
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, getDisplayMetrics())
}

fun Int.dpToPxInt(): Float {
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), getDisplayMetrics())
}

/** dp to px as a plain function, for callers that write dpToPxInt(4). */
@JvmName("dpToPxIntOf")
fun dpToPxInt(value: Int): Float = value.dpToPxInt()

fun dp(value: Int): Float = value.dpToPxInt()

fun dp(value: Float): Float = value.dpToPx()

/**
 * Reads the system metrics directly, not the cached ones.
 */
fun getScreenHeight(): Int {
    return Resources.getSystem().displayMetrics.heightPixels
}

fun getDisplayMetrics(): DisplayMetrics = displayMetrics

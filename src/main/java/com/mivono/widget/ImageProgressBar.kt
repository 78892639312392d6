/*
 * Shows progress through the background drawable's level, mapping 0..max onto 0..10000.
 */
package com.mivono.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import kotlin.math.max
import kotlin.math.min

/**
 * 进度通过背景 Drawable 的 level（0..10000）显示。
 */
class ImageProgressBar @JvmOverloads constructor(
        context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0) :
        View(context, attributeSet, defStyle) {
    private val maxLevel = 10000
    var max = 100
        set(value) {
            field = max(value, 0)
        }

    var progress = 0
        set(value) {
            // Clamped into 0..max and then scaled. With max 100, a progress of 25 gives 0.25 and
            // level 2500. When max is 0, the scale is NaN, which toInt turns into level 0.
            field = max(min(value, max), 0)
            val scale = progress.toFloat() / max
            val level = (maxLevel * scale).toInt()
            if (level in 0..maxLevel) {
                background.level = level
            }
        }

}

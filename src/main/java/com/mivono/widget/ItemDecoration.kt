/*
 * Draws a one-dp horizontal divider under each RecyclerView child, inset 16 dp from both sides.
 * getItemOffsets reserves that same height below every item. The paint is set up once in init;
 * changing color later through its setter updates the paint directly, and the next onDraw uses the
 * new color.
 */
package com.mivono.widget

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.mivono.extension.view.dp

class ItemDecoration : RecyclerView.ItemDecoration() {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private var dividerHeight = dp(1).toInt()

    var color = Color.parseColor("#692300")
        set(value) {
            field = value
            paint.color = value
        }

    private var startOffset = dp(16).toFloat()
    private var endOffset = dp(16).toFloat()

    private var dashLength = dp(2f)
    private var gapLength = dp(2f)

    private var dashed = false

    init {
        // The stroke is centred on the item's bottom edge, so half of its width falls inside the
        // item and half in the gap reserved by getItemOffsets.
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = dividerHeight.toFloat()
        paint.color = color

        if (dashed) {
            paint.pathEffect = DashPathEffect(floatArrayOf(dashLength, gapLength, dashLength, gapLength), 0f)
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // Every item gets this gap, including the last one, even though no line is drawn there.
        outRect.bottom = dividerHeight
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        val endX = parent.width - endOffset

        val path = Path()

        // Stops before the last attached child. With five children, lines go under indices 0 to 3
        // only.
        for (i in 0 until parent.childCount - 1) {
            val itemView = parent.getChildAt(i)
            path.reset()
            path.moveTo(startOffset, itemView.bottom.toFloat())
            path.lineTo(endX, itemView.bottom.toFloat())
            c.drawPath(path, paint)
        }
    }
}

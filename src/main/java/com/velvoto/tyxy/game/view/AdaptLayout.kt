/*
 * Lays out ItemLite entries as fixed-size tiles in centred rows of up to eight. setItems picks a
 * tile layout, tile size and padding by list length, then inflates one child per item and fills in
 * its name, count and image. onLayout places the children in grid order, and onMeasure derives the
 * height from the same tiers. Until setItems has run, neither method uses item-based values.
 */
package com.velvoto.tyxy.game.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.mivono.extension.view.dpToPxInt
import com.velvoto.tyxy.R
import com.velvoto.tyxy.game.model.ItemLite

class AdaptLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : ViewGroup(context, attributeSet, defStyle) {

    private var items: ArrayList<ItemLite>? = null
    /**
     * Spacing between tiles both across and down in onLayout; setItems overwrites it for each
     * tier.
     */
    private var gap = dpToPxInt(4).toInt()
    /**
     * Vertical spacing between rows, added only in onMeasure's height sum.
     */
    private val rowGap = dpToPxInt(5).toInt()
    /**
     * Tiles per row: used as the divisor for the row index and as the modulus for the column
     * index.
     */
    private val hGap = 8

    /**
     * These stay -1 until setItems picks a tier; onLayout returns early before that because items
     * is still null.
     */
    private var itemLayout = -1
    private var itemWidth = -1
    private var itemHeight = -1

    /**
     * 更换数据，依据数据长度变化view的自己及位置属性
     */
    fun setItems(items: ArrayList<ItemLite>) {
        if (childCount > 0) {
            removeAllViews()
        }
        if (items.isEmpty()) {
            return
        }

        this.items = items
        val size = items.size
        // Up to six items use the one-row tile layout. Seven or eight items, and any larger list,
        // use the two-row layout at 45x76 dp and differ only in vertical padding.
        if (size in 1..6) {
            val topPadding = dpToPxInt(28).toInt()
            val sidePadding = dpToPxInt(18).toInt()
            setPadding(sidePadding, topPadding, sidePadding, sidePadding)
            gap = dpToPxInt(4).toInt()
            itemLayout = R.layout.item_lot_record_one_row
            itemWidth = dpToPxInt(56).toInt()
            itemHeight = dpToPxInt(95).toInt()
        } else if (size in 7..8) {
            val sidePadding = dpToPxInt(8).toInt()
            setPadding(sidePadding, dpToPxInt(35).toInt(), sidePadding, dpToPxInt(35).toInt())
            gap = dpToPxInt(2).toInt()
            itemLayout = R.layout.item_lot_record_two_row
            itemWidth = dpToPxInt(45).toInt()
            itemHeight = dpToPxInt(76).toInt()
        } else {
            val sidePadding = dpToPxInt(8).toInt()
            setPadding(sidePadding, dpToPxInt(20).toInt(), sidePadding, dpToPxInt(10).toInt())
            gap = dpToPxInt(2).toInt()
            itemLayout = R.layout.item_lot_record_two_row
            itemWidth = dpToPxInt(45).toInt()
            itemHeight = dpToPxInt(76).toInt()
        }

        for (item in items) {
            val view = LayoutInflater.from(context).inflate(itemLayout, this, false)
            view.tag = item

            // Children are measured with AT_MOST bounds of the tile size, but onLayout later gives
            // them exactly itemWidth by itemHeight.
            val widthSpec = MeasureSpec.makeMeasureSpec(itemWidth, MeasureSpec.AT_MOST)
            val heightSpec = MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.AT_MOST)
            view.measure(widthSpec, heightSpec)

            view.findViewById<TextView>(R.id.tvName)?.text = item.name
            view.findViewById<TextView>(R.id.tvOdd)?.text = item.count.toString()
            view.findViewById<ImageView>(R.id.ivLogo)?.setImageResource(item.image)

            addView(view)
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        if (items.isNullOrEmpty()) {
            return
        }

        val size = items!!.size
        // 单行占据最大条数
        val rowSize = if (size < hGap) size else hGap
        // Example: itemWidth 90 px, gap 4 px and 10 items give rowSize 8 and a block 8*90+7*4=748
        // px wide. In an 800 px view, x0=(800-748)/2=26, and item 9 sits in row 1, column 1 at
        // x=26+94=120; padding is ignored horizontally.
        val width = itemWidth * rowSize + (rowSize - 1) * gap
        val x0 = (this.width - width) shr 1
        for (i in 0 until size) {

            // 计算当前行数
            val row = i / hGap
            // 当前子view
            val child = getChildAt(i) ?: continue

            // 计算x
            val x = x0 + (itemWidth + gap) * (i % hGap)
            var y = paddingTop + (itemHeight + gap) * row
            child.layout(x, y, x + itemWidth, y + itemHeight)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val height = measuredHeight
        var ratio = 0
        // Before setItems has been called, the height from super.onMeasure is kept.
        if (items == null) {
            ratio = height
        } else if (items?.size in 1..6) {
            ratio = paddingTop + paddingBottom + itemHeight
        } else {
            // Ceiling of size/8: 8 items give 1 row and 10 give 2, so ten items need both paddings
            // plus 2*itemHeight plus one rowGap.
            val rows = (items!!.size - 1) / hGap + 1
            val h = paddingTop + paddingBottom + rows * itemHeight
            ratio = h + (rows - 1) * rowGap
        }
        setMeasuredDimension(measuredWidth, ratio)
    }

}

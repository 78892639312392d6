/*
 * Linear layout manager that adds page events on top of scrolling. Each scroll step stores its
 * signed distance in scrollDelta, and when scrolling goes idle the snapped view is looked up and
 * reported through a PageStateListener. On attach to a RecyclerView it hooks up its
 * PagerSnapHelper and child attach listener when they are set. The companion accessors hand
 * scrollDelta and pageListener to ChildAttachStateChangeListener.
 */
package com.velvoto.tyxy.views.other

import android.view.View
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.android.base.view.CHLinearLayoutManager

class ViewPagerLayoutManager protected constructor() : CHLinearLayoutManager(null, null, 0, 0) {

    private var snapHelper: PagerSnapHelper? = null
    /**
     * Last dx or dy requested, even if less was consumed; ChildAttachStateChangeListener treats
     * zero or more as moving to the next page.
     */
    private var scrollDelta = 0
    private var recyclerView: RecyclerView? = null
    private var childAttachListener: RecyclerView.OnChildAttachStateChangeListener? = null
    private var pageListener: PageStateListener? = null

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        super.onLayoutChildren(recycler, state)
    }

    override fun onAttachedToWindow(view: RecyclerView?) {
        super.onAttachedToWindow(view)
        snapHelper?.attachToRecyclerView(view)
        recyclerView = view
        childAttachListener?.let { view?.addOnChildAttachStateChangeListener(it) }
    }

    override fun onScrollStateChanged(state: Int) {
        when (state) {
            RecyclerView.SCROLL_STATE_DRAGGING -> {
                val view = snapHelper?.findSnapView(this)
                view?.let {
                    val position = getPosition(it)
                }
            }
            // Selection fires only when one child is laid out and a snap view exists, so moments
            // with two pages partly visible are skipped. isBottom is true for the last item, e.g.
            // position 4 of 5 items.
            RecyclerView.SCROLL_STATE_IDLE -> {
                val view = snapHelper?.findSnapView(this)
                val position = view?.let { getPosition(it) }
                //选中事件
                pageListener?.let {
                    if (childCount == 1 && position != null) {
                        it.onPageSelected(position, position == itemCount - 1, view)
                    }
                }
            }
            RecyclerView.SCROLL_STATE_SETTLING -> {
                val view = snapHelper?.findSnapView(this)
                view?.let {
                    val position = getPosition(it)
                }
            }
            else -> {
            }
        }
    }


    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        scrollDelta = dx
        return super.scrollHorizontallyBy(dx, recycler, state)
    }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        scrollDelta = dy
        return super.scrollVerticallyBy(dy, recycler, state)
    }

    /**
     * Callbacks for a page settling as selected, a single page attaching, and a page leaving the
     * window together with its direction.
     */
    interface PageStateListener {
        fun onPageSelected(position: Int, isBottom: Boolean, view: View?)

        fun onPageAttached()
        fun onPageDetached(isNext: Boolean, position: Int, view: View)
    }

    companion object {
        //供子 View 挂载监听读取滑动距离和页面监听
        @JvmStatic
        fun getScrollDelta(manager: ViewPagerLayoutManager): Int = manager.scrollDelta

        @JvmStatic
        fun getPageListener(manager: ViewPagerLayoutManager): PageStateListener? = manager.pageListener
    }
}

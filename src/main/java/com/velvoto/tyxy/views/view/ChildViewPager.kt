/*
 * ViewPager meant to sit inside another scrolling parent, steering when that parent may intercept
 * touches. touchDownX holds the x of the last ACTION_DOWN. On ACTION_MOVE the parent is allowed to
 * take over only on the last page, after a leftward drag of more than 50 px.
 */
package com.velvoto.tyxy.views.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class ChildViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {
    private var touchDownX = 0f
    /**
     * Gates that release: while false, the last-page drag makes no call, so the earlier request
     * not to intercept stands.
     */
    var onPause = true

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        when (ev?.action) {
            //刚开始滑动的时候，需要去获取这个 down 触碰的位置的X
            MotionEvent.ACTION_DOWN -> {
                //通知父控件不要拦截
                parent.requestDisallowInterceptTouchEvent(true)
                touchDownX = ev.x
            }
            //正在移动时
            MotionEvent.ACTION_MOVE -> {
                if (currentItem == 0) {
                    if (!(ev.x - touchDownX > 50)) {
                        //不要让父控件拦截触摸事件
                        parent.requestDisallowInterceptTouchEvent(true)
                    }
                } else if (currentItem == adapter!!.count - 1) {
                    // Example: down at x 300 and a move to 240 gives 60, which is above 50.
                    if (touchDownX - ev.x > 50 && isAttachedToWindow) {
                        if (onPause) {
                            parent.requestDisallowInterceptTouchEvent(false)
                        }
                    } else {
                        parent.requestDisallowInterceptTouchEvent(true)
                    }
                } else {
                    parent.requestDisallowInterceptTouchEvent(true)
                }
            }
        }
        return try {
            super.dispatchTouchEvent(ev)
        } catch (e: Exception) {
            true
        }

    }
}

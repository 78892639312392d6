/*
 * Relays RecyclerView child attach and detach callbacks to the PageStateListener of a
 * ViewPagerLayoutManager, read through that manager's companion accessors. manager is lateinit, so
 * it must be assigned before the first callback arrives or the access throws.
 */
package com.velvoto.tyxy.views.other

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ChildAttachStateChangeListener : RecyclerView.OnChildAttachStateChangeListener {
    lateinit var manager: ViewPagerLayoutManager
    override fun onChildViewAttachedToWindow(view: View) {
        if (ViewPagerLayoutManager.getPageListener(manager) != null) {
            // Attach is reported only when the manager has exactly one child laid out, that is,
            // when a single page is showing.
            if (manager.childCount == 1) {
                ViewPagerLayoutManager.getPageListener(manager)?.onPageAttached()
            }
        }
    }

    override fun onChildViewDetachedFromWindow(view: View) {
        // Direction comes from the manager's last scroll step: zero or positive gives isNext true,
        // negative gives false, and either is passed with the leaving view's adapter position.
        if (ViewPagerLayoutManager.getScrollDelta(manager) >= 0) {
            if (ViewPagerLayoutManager.getPageListener(manager) != null) {
                val pos = manager.getPosition(view)
                ViewPagerLayoutManager.getPageListener(manager)?.onPageDetached(true, pos, view)
            }
        } else {
            if (ViewPagerLayoutManager.getPageListener(manager) != null) {
                val pos = manager.getPosition(view)
                ViewPagerLayoutManager.getPageListener(manager)?.onPageDetached(false, pos, view)
            }
        }
    }
}

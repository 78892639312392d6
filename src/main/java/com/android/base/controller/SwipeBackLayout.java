package com.android.base.controller;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a fragment's content so that dragging it from the left edge past the threshold slides it
 * away and finishes the fragment.
 */
public class SwipeBackLayout extends FrameLayout {

    public interface SwipeListener {
        void onScrolled(float percent);

        void onEdgeTouched(int edgeFlag);

        void onStateChanged(int state);

        void onFinish();
    }

    private final List<SwipeListener> listeners = new ArrayList<>();
    private final ViewDragHelper dragHelper;
    private View content;
    /**
     * Fraction of the width past which a release slides the content out, e.g. 0.3 of 1000 px is
     * 300 px.
     */
    private float scrollThreshold = 0.3f;
    private float scrollPercent;

    public SwipeBackLayout(Context context) {
        super(context);
        // Only drags that start at the left edge are tracked.
        dragHelper = ViewDragHelper.create(this, new DragCallback());
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
    }

    public void attach(Fragment fragment, View content) {
        this.content = content;
        addView(content);
    }

    public void addSwipeListener(SwipeListener listener) {
        listeners.add(listener);
    }

    public void setScrollThreshold(float threshold) {
        scrollThreshold = threshold;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming to the drag helper.
        return true;
    }

    @Override
    public void computeScroll() {
        // Drives the settle animation one frame at a time until it ends.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Only the attached content can be dragged, and only from the left edge.
            return child == content && dragHelper.isEdgeTouched(ViewDragHelper.EDGE_LEFT, pointerId);
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // A nonzero range lets the helper capture drags that start over clickable children.
            return getWidth();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Keeps the content between its rest place and one full width to the right.
            return Math.max(0, Math.min(left, getWidth()));
        }

        @Override
        public void onEdgeTouched(int edgeFlags, int pointerId) {
            for (SwipeListener l : listeners) l.onEdgeTouched(edgeFlags);
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            // 0 to 1 of the width, e.g. left 350 of 1000 gives 0.35. A zero width gives 0 instead
            // of dividing by zero.
            scrollPercent = getWidth() == 0 ? 0 : (float) left / getWidth();
            for (SwipeListener l : listeners) l.onScrolled(scrollPercent);
            invalidate();
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // Past the threshold (or flung right) the content slides out; otherwise it goes back.
            int left = xvel > 0 || scrollPercent > scrollThreshold ? getWidth() : 0;
            // Width 1000 with threshold 0.3: left 350 slides out, left 250 with no fling goes
            // back.
            dragHelper.settleCapturedViewAt(left, 0);
            invalidate();
        }

        @Override
        public void onViewDragStateChanged(int state) {
            for (SwipeListener l : listeners) l.onStateChanged(state);
            // The fragment finishes only once the content has settled fully off screen.
            if (state == ViewDragHelper.STATE_IDLE && scrollPercent >= 1f) {
                for (SwipeListener l : listeners) l.onFinish();
            }
        }
    }
}

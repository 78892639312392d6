package com.android.base.view.banner;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that turns to the next page every duration milliseconds while it is attached, and back
 * to the first page after the last.
 */
public class AutoViewPager extends ViewPager {

    private int duration;

    /**
     * Re-posts itself after every turn. With 3 pages, page 2 goes to (2 + 1) % 3 = 0.
     */
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            // With zero or one page nothing turns, but the timer keeps running.
            if (adapter != null && adapter.getCount() > 1) {
                setCurrentItem((getCurrentItem() + 1) % adapter.getCount());
            }
            postDelayed(this, duration);
        }
    };

    public AutoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDuration(int duration) {
        this.duration = duration;
        // Removes any pending turn first so no two timers run. A duration of 0 or less stops
        // turning.
        removeCallbacks(next);
        if (duration > 0 && isAttachedToWindow()) {
            postDelayed(next, duration);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts turning with the stored duration after a re-attach.
        setDuration(duration);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops turning while off the window so the view is not kept posting.
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}

package com.android.base.view.radius;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import delegates.RadiusDelegate;

/**
 * RelativeLayout with a rounded background (RadiusDelegate).
 */
public class RadiusRelativeLayout extends RelativeLayout {

    public RadiusDelegate delegate;

    public RadiusRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.delegate = new RadiusDelegate(this, context, attrs);
    }

    public RadiusDelegate getDelegate() {
        return delegate;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Checked for null because the parent constructor can lay out or change state before the
        // delegate is set.
        if (this.delegate != null) {
            if (this.delegate.isRadiusHalfHeight())
                this.delegate.setRadius(getHeight() / 2);
            this.delegate.updateBackground();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Squaring needs a size from an earlier layout; the first measure uses the given specs.
        if (this.delegate == null || !this.delegate.isWidthHeightEqual() || getWidth() <= 0 || getHeight() <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // Squares to the larger side, e.g. 100x60 is measured as 100x100.
        int mSize = Math.max(getWidth(), getHeight());
        int measureSpec = MeasureSpec.makeMeasureSpec(mSize, MeasureSpec.EXACTLY);
        super.onMeasure(measureSpec, measureSpec);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // The background depends on the enabled state, so it is rebuilt.
        super.setEnabled(enabled);
        if (delegate != null)
            this.delegate.updateBackground();
    }

    @Override
    public void setSelected(boolean selected) {
        // The View constructor can call this from XML attributes before the delegate exists, hence
        // the null check.
        super.setSelected(selected);
        if (this.delegate != null) {
            this.delegate.setSelected(selected);
        }
    }
}

/*
 * A rounded-rectangle EditText whose background, radius and sizing flags come from an
 * EditTextRadiusDelegate built from its attributes. Layout, enabled and selected changes are
 * forwarded so the delegate rebuilds the background.
 */
package com.android.base.view.radius;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import delegates.EditTextRadiusDelegate;

/**
 * Android自定义EditText圆角矩形
 */
public class RadiusEditTextView extends AppCompatEditText {

    public EditTextRadiusDelegate delegate;

    public RadiusEditTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadiusEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The delegate is assigned only after the superclass constructor returns, which is why the
        // overrides below check it for null.
        this.delegate = new EditTextRadiusDelegate(this, context, attrs);
    }

    public EditTextRadiusDelegate getDelegate() {
        return delegate;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (this.delegate != null) {
            // With the half-height flag the radius follows the laid-out height; a view 48px tall
            // gets a 24px radius and fully rounded ends.
            if (this.delegate.isRadiusHalfHeight())
                this.delegate.setRadius(getHeight() / 2);
            this.delegate.updateBackground();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Squaring needs a size from an earlier layout, so the first measure pass uses the given
        // specs unchanged.
        if (this.delegate == null || !this.delegate.isWidthHeightEqual() || getWidth() <= 0 || getHeight() <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // force a square using the larger side
        int mSize = Math.max(getWidth(), getHeight());
        int measureSpec = MeasureSpec.makeMeasureSpec(mSize, MeasureSpec.EXACTLY);
        super.onMeasure(measureSpec, measureSpec);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (delegate != null)
            this.delegate.updateBackground();
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if (this.delegate != null) {
            this.delegate.setSelected(selected);
        }
    }
}

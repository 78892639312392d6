/*
 * A FrameLayout that passes rounded background drawing to a RadiusDelegate and can also clip to a
 * rounded rectangle. When clipping is enabled, onSizeChanged rebuilds path for the new size and
 * onDraw clips the canvas to it. Layout, enabled and selected changes reach the delegate as in the
 * other radius views.
 */
package com.android.base.view.radius;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import delegates.RadiusDelegate;

public class RadiusFrameLayout extends FrameLayout {

    public RadiusDelegate delegate;
    public Path path = new Path();
    public RectF rect;

    public RadiusFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.delegate = new RadiusDelegate(this, context, attrs);
    }

    public RadiusDelegate getDelegate() {
        return delegate;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (delegate.isClipEnabled()) {
            // The clip is set after this view's own drawing, so it limits only what is drawn
            // afterwards on the same canvas.
            canvas.clipPath(path);
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (this.delegate != null) {
            if (this.delegate.isRadiusHalfHeight())
                this.delegate.setRadius(getHeight() / 2);
            this.delegate.updateBackground();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This uses the size from the previous layout, so squaring applies from the second measure
        // pass on; for example, 120x80 becomes exactly 120x120.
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

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (getDelegate().isClipEnabled()) {
            // build a rounded-rect clip path inset by the stroke width
            float stroke = delegate.getStrokeWidth();
            float allRadius = getDelegate().getRadius();
            // arcTo takes each corner's bounding oval, so its side is the diameter. Radius 10 and
            // stroke 2 give a top-left box from (2,2) to (22,22).
            float radius = allRadius * 2;
            // The reset drops the outline built for the previous size, and rect is reused for all
            // four corners.
            path.reset();
            rect = new RectF(stroke, stroke, radius + stroke, radius + stroke);
            // Each later arcTo joins the previous arc's end with a straight line, so the four
            // corners traced clockwise form the outline. The moveTo/lineTo pairs below add the
            // edges again as separate open segments.
            path.arcTo(rect, 180, 90);
            rect.set(w - radius - stroke, stroke, w - stroke, radius + stroke);
            path.arcTo(rect, 270, 90);
            rect.set(w - radius - stroke, h - radius - stroke, w - stroke, h - stroke);
            path.arcTo(rect, 0, 90);
            rect.set(stroke, h - radius - stroke, radius + stroke, h - stroke);
            path.arcTo(rect, 90, 90);
            path.moveTo(allRadius + stroke, stroke);
            path.lineTo(w - allRadius - stroke, stroke);
            path.moveTo(w - stroke, allRadius + stroke);
            path.lineTo(w - stroke, h - allRadius - stroke);
            path.moveTo(w - allRadius - stroke, h - stroke);
            path.lineTo(allRadius + stroke, h - stroke);
            path.moveTo(stroke, h - allRadius);
            path.lineTo(stroke, allRadius + stroke);
        }
    }
}

package com.android.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import delegates.RadiusDelegate;

/**
 * ImageView whose picture is clipped to rounded corners (radius from RadiusDelegate; half the
 * height when rv_radiusHalfHeight is set, for round avatars).
 */
public class RadiusImageView extends AppCompatImageView {

    public RadiusDelegate delegate;
    private final Path path = new Path();

    public RadiusImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.delegate = new RadiusDelegate(this, context, attrs);
    }

    public RadiusDelegate getDelegate() {
        return delegate;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (delegate.isRadiusHalfHeight()) {
            // Half the shorter side, e.g. 80x60 gives a radius of 30.
            delegate.setRadius(Math.min(w, h) / 2);
        }
        path.reset();
        // The clip path is built here at the current radius, so it follows size changes.
        path.addRoundRect(0, 0, w, h, delegate.getRadius(), delegate.getRadius(), Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no radius the picture is drawn unclipped.
        if (delegate.getRadius() > 0) {
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }
}

package com.velvoto.tyxy.views.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView whose text has an outline: the text is drawn once as a stroke, then filled on top.
 */
public class StrokeTextView extends AppCompatTextView {

    public int strokeColor = Color.WHITE;
    public float strokeWidth;

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 2 dp in pixels: 6 px at density 3.
        strokeWidth = 2 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint paint = getPaint();
        // Before the first layout, or with no width, only the fill is drawn.
        if (getLayout() != null && strokeWidth > 0) {
            // This changes TextView's own paint; the fill step below sets it back before super
            // draws.
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(strokeColor);
            canvas.save();
            // The layout draws from 0,0; shifting by the padding lines the outline up with the
            // fill.
            canvas.translate(getTotalPaddingLeft(), getTotalPaddingTop());
            getLayout().draw(canvas);
            // Restoring undoes the shift, so super draws the fill in place.
            canvas.restore();
        }
        // TextView sets the paint back to the text color before it fills the text.
        paint.setStyle(Paint.Style.FILL);
        super.onDraw(canvas);
    }
}

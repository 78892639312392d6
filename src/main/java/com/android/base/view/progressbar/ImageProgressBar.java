/*
 * Draws a horizontal progress bar in one of two modes chosen by the pb_type attribute. NORMAL
 * paints rounded rectangles on the canvas, and IMAGE stacks two child views whose backgrounds are
 * drawables. initAttributes, called from the three-argument constructor, reads the attributes and
 * builds either the child views or the paint. setProgress and setMax store the value and call
 * updateProgress, which turns progress/max into a pixel width. onSizeChanged creates the
 * NORMAL-mode rectangles and reapplies the current progress, so values set before the first layout
 * take effect then.
 */
package com.android.base.view.progressbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.android.base.R;

import app.toolkit.DisplayUtils;

public class ImageProgressBar extends RelativeLayout {

    public ProgressType type = ProgressType.NORMAL;

    public float progress = 0f;
    public float max = 100f;

    /**
     * backgroundColor and foregroundColor first hold resource ids read from attributes. In NORMAL
     * mode initAttributes replaces them with resolved color ints.
     */
    public int backgroundColor, foregroundColor, radius, strokeWidth, strokeColor;

    public Paint paint;
    public RectF backgroundRect;
    public RectF progressRect;

    public View foregroundView, backgroundView;

    public ImageProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ImageProgressBar);
        int mode = ta.getInt(R.styleable.ImageProgressBar_pb_type, 0);
        // Any pb_type other than 0 selects IMAGE.
        type = mode == 0 ? ProgressType.NORMAL : ProgressType.IMAGE;

        progress = ta.getFloat(R.styleable.ImageProgressBar_pb_progress, 0f);
        max = ta.getFloat(R.styleable.ImageProgressBar_pb_max, 100);
        backgroundColor = ta.getResourceId(R.styleable.ImageProgressBar_pb_background, type == ProgressType.NORMAL ? 0 : R.drawable.pb_background);
        foregroundColor = ta.getResourceId(R.styleable.ImageProgressBar_pb_foreground, type == ProgressType.NORMAL ? 0 : R.drawable.pb_foreground);
        radius = (int) ta.getDimension(R.styleable.ImageProgressBar_pb_radius, 0f);
        strokeWidth = (int) ta.getDimension(R.styleable.ImageProgressBar_pb_stroke_width, 0f);
        strokeColor = ta.getColor(R.styleable.ImageProgressBar_pb_stroke_color, Color.BLACK);
        ta.recycle();

        if (type == ProgressType.IMAGE) {
            backgroundView = new View(getContext());
            foregroundView = new View(getContext());

            Drawable background = ContextCompat.getDrawable(getContext(), R.drawable.pb_background);
            // -1 is MATCH_PARENT for LayoutParams, and it stays the height when the drawable
            // cannot be loaded.
            int backgroundHeight = -1;
            if (background != null)
                backgroundHeight = background.getIntrinsicHeight();
            backgroundView.setBackground(background);
            RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(-1, backgroundHeight);
            rp.addRule(RelativeLayout.CENTER_VERTICAL);
            this.addView(backgroundView, rp);

            Drawable foreground = ContextCompat.getDrawable(getContext(), R.drawable.pb_foreground);
            int foregroundHeight = -1;
            if (foreground != null)
                foregroundHeight = foreground.getIntrinsicHeight();
            // The foreground is never taller than the background. With no background drawable the
            // minimum is -1, so it also matches the parent.
            foregroundHeight = Math.min(foregroundHeight, backgroundHeight);
            foregroundView.setBackground(foreground);
            rp = new RelativeLayout.LayoutParams(0, foregroundHeight);
            rp.addRule(RelativeLayout.CENTER_VERTICAL);
            // centre a thinner foreground inside the background
            int allPadding = backgroundHeight - foregroundHeight;
            // Margins apply only when the gap is at least 1dp. For example, a 20px background and
            // a 12px foreground leave 8px, split as 4px on each side.
            if (allPadding >= DisplayUtils.dpToPx(1)) {
                int padding = allPadding >> 1;
                rp.setMarginStart(padding);
                rp.setMarginEnd(padding);
            }
            this.addView(foregroundView, rp);
        } else if (type == ProgressType.NORMAL) {
            // An id of 0 means the attribute was absent, so gray and green are used; otherwise the
            // id is resolved to a color.
            backgroundColor = backgroundColor == 0 ? Color.GRAY : ContextCompat.getColor(getContext(), backgroundColor);
            foregroundColor = foregroundColor == 0 ? Color.GREEN : ContextCompat.getColor(getContext(), foregroundColor);

            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStrokeWidth(strokeWidth);

            // A ViewGroup skips onDraw by default, and this enables the canvas drawing that NORMAL
            // mode relies on.
            setWillNotDraw(false);
        }
    }

    public float getMax() {
        return max;
    }

    public float getProgress() {
        return progress;
    }

    /**
     * The usable width excludes one stroke on each side. For example, width 200, strokeWidth 2,
     * progress 30 and max 100 give (200 - 4) * 0.3 = 58.8. That makes the IMAGE foreground 58px
     * wide, or sets progressRect.right to 60.8. In NORMAL mode nothing moves until onSizeChanged
     * has created progressRect.
     */
    public final void updateProgress() {
        float percent = progress / max;
        float showedWidth = (getWidth() - (strokeWidth << 1)) * percent;
        if (type == ProgressType.IMAGE) {
            RelativeLayout.LayoutParams rp = (LayoutParams) foregroundView.getLayoutParams();
            rp.width = (int) showedWidth;
            foregroundView.setLayoutParams(rp);
        } else {
            if (progressRect != null) {
                progressRect.right = strokeWidth + showedWidth;
                invalidate();
            }
        }
    }

    public void setMax(float max) {
        this.max = max;
        updateProgress();
    }

    public void setProgress(float progress) {
        this.progress = progress;
        updateProgress();
    }

    public ImageProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (type == ProgressType.NORMAL) {
            paint.setStyle(Paint.Style.FILL);

            paint.setColor(backgroundColor);
            canvas.drawRoundRect(backgroundRect, radius, radius, paint);
            // The foreground is drawn only for a progress above 0 and not above max. The outline
            // is drawn last so it sits on top of both fills.
            if (progress > 0 && progress <= max) {
                paint.setColor(foregroundColor);
                canvas.drawRoundRect(progressRect, radius, radius, paint);
            }

            if (strokeWidth > 0) {
                paint.setStyle(Paint.Style.STROKE);

                paint.setColor(strokeColor);
                canvas.drawRoundRect(backgroundRect, radius, radius, paint);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // When the bar's height is not wrap_content, both children take that height and the
        // background takes the same width. The foreground's centring margins are cleared before
        // RelativeLayout measures them.
        if (type == ProgressType.IMAGE) {
            ViewGroup.LayoutParams lp = getLayoutParams();
            if (lp != null) {
                int vh = lp.height;
                int vw = lp.width;
                if (vh != LayoutParams.WRAP_CONTENT) {
                    RelativeLayout.LayoutParams rp = (LayoutParams) backgroundView.getLayoutParams();
                    rp.height = vh;
                    rp.width = vw;
                    backgroundView.setLayoutParams(rp);

                    rp = (LayoutParams) foregroundView.getLayoutParams();
                    rp.height = vh;
                    rp.setMarginStart(0);
                    rp.setMarginEnd(0);
                    foregroundView.setLayoutParams(rp);
                }
            }

            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else if (type == ProgressType.NORMAL) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            ViewGroup.LayoutParams lp = getLayoutParams();
            if (lp != null) {
                // A wrap_content height in NORMAL mode becomes twice the corner radius.
                if (lp.height == LayoutParams.WRAP_CONTENT)
                    setMeasuredDimension(getMeasuredWidth(), radius * 2);
            }
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Both rectangles are inset by strokeWidth. progressRect starts with zero width, and
        // updateProgress then moves its right edge.
        if (type == ProgressType.NORMAL) {
            if (backgroundRect == null)
                backgroundRect = new RectF(strokeWidth, strokeWidth, w - strokeWidth, h - strokeWidth);
            else
                backgroundRect.set(strokeWidth, strokeWidth, w - strokeWidth, h - strokeWidth);

            if (progressRect == null)
                progressRect = new RectF(strokeWidth, strokeWidth, strokeWidth, h - strokeWidth);
            else
                progressRect.set(strokeWidth, strokeWidth, strokeWidth, h - strokeWidth);
        }

        updateProgress();
    }

    public enum ProgressType {
        NORMAL,
        IMAGE
    }
}

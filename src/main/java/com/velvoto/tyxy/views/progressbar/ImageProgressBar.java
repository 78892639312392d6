/*
 * A horizontal progress bar with two rendering modes chosen by an XML attribute: NORMAL paints
 * rounded rectangles on the canvas, while IMAGE stacks two child views whose backgrounds are
 * drawables and widens the front one. initAttributes runs once from the constructor and builds
 * either the Paint or the child views for the chosen mode. setProgress and setMax both go through
 * updateProgress, which scales progress/max onto the width inside the border. onSizeChanged
 * rebuilds the rectangles and calls updateProgress again, so a progress value set before layout
 * takes effect once the view has a real width.
 */
package com.velvoto.tyxy.views.progressbar;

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

    public enum ProgressStyle {
        NORMAL,
        IMAGE
    }

    /**
     * Fixed at construction; assigning it later does not build the missing Paint or child views
     * for the other mode.
     */
    public ProgressStyle style = ProgressStyle.NORMAL;

    public int backgroundColor;
    public int progressColor;

    public int cornerRadius;

    public int borderWidth;
    public int borderColor;

    public RectF backgroundRect;
    public RectF progressRect;

    public Paint paint;

    public float progress = 0.0f;
    public float max = 100.0f;

    public View backgroundView;
    public View progressView;

    public ImageProgressBar(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageProgressBar(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initAttributes(context, attrs);
    }

    public final void initAttributes(final Context context, final AttributeSet attrs) {
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ImageProgressBar);

        // Attribute index 7 equal to 0 selects NORMAL; any other value selects IMAGE.
        style = typedArray.getInt(7, 0) == 0 ? ProgressStyle.NORMAL : ProgressStyle.IMAGE;

        progress = typedArray.getFloat(3, 0.0f);
        max = typedArray.getFloat(2, 100.0f);

        // In IMAGE mode the defaults are the bundled background / progress drawables
        backgroundColor = typedArray.getResourceId(0, style == ProgressStyle.NORMAL ? Color.GRAY : R.drawable.pb_background_image);
        // These two fields hold drawable resource ids in IMAGE mode but color ints in NORMAL mode,
        // where the defaults Color.GRAY and Color.GREEN are already usable colors.
        progressColor = typedArray.getResourceId(1, style == ProgressStyle.NORMAL ? Color.GREEN : R.drawable.pb_foreground_image);

        // Dimensions are truncated to whole pixels.
        cornerRadius = (int) typedArray.getDimension(4, 0);

        borderWidth = (int) typedArray.getDimension(6, 0);
        borderColor = typedArray.getColor(5, Color.BLACK);

        typedArray.recycle();

        if (style == ProgressStyle.IMAGE) {
            // Child views exist only in IMAGE mode, and paint only in NORMAL mode; the other
            // fields stay null.
            backgroundView = new View(getContext());
            progressView = new View(getContext());

            final Drawable backgroundDrawable = ContextCompat.getDrawable(getContext(), backgroundColor);
            // -1 is the value of MATCH_PARENT, so without a drawable the child height falls back
            // to matching the parent.
            int bgDrawableHeight = -1;
            if (backgroundDrawable != null) {
                bgDrawableHeight = backgroundDrawable.getIntrinsicHeight();
            }
            backgroundView.setBackground(backgroundDrawable);
            LayoutParams backgroundViewLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, bgDrawableHeight);
            backgroundViewLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            addView(backgroundView, backgroundViewLayoutParams);

            final Drawable progressDrawable = ContextCompat.getDrawable(getContext(), progressColor);
            int pgDrawableHeight = -1;
            if (progressDrawable != null) {
                pgDrawableHeight = progressDrawable.getIntrinsicHeight();
            }
            // The progress layer is never taller than the background layer.
            pgDrawableHeight = Math.min(bgDrawableHeight, pgDrawableHeight);
            progressView.setBackground(progressDrawable);
            // Starts at zero width; updateProgress later sets the real width.
            final LayoutParams pvLayoutParams = new LayoutParams(0, pgDrawableHeight);
            pvLayoutParams.addRule(CENTER_VERTICAL);
            // When the progress drawable is at least 1dp shorter, it is inset horizontally by half
            // the height gap so the padding matches on all sides, e.g. background 40px and
            // progress 30px give a 5px margin at each end.
            if (bgDrawableHeight - pgDrawableHeight >= DisplayUtils.dpToPx(1)) {
                final int margin = (bgDrawableHeight - pgDrawableHeight) >> 1;
                pvLayoutParams.setMarginStart(margin);
                pvLayoutParams.setMarginEnd(margin);
            }
            addView(progressView, pvLayoutParams);

        } else if (style == ProgressStyle.NORMAL) {
            // The defaults are already color values, not resource ids
            if (backgroundColor != Color.GRAY) {
                // Resource ids other than the default colors are resolved into color ints here.
                backgroundColor = ContextCompat.getColor(getContext(), backgroundColor);
            }
            if (progressColor != Color.GREEN) {
                progressColor = ContextCompat.getColor(getContext(), progressColor);
            }

            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // The stroke width only matters for the border pass in onDraw.
            paint.setStrokeWidth(borderWidth);

            // 必须设置，否则不会调用onDraw()方法
            setWillNotDraw(false);
        }
    }

    public void setMax(final float max) {
        this.max = max;
        // Applies the change at once instead of waiting for the next size change.
        updateProgress();
    }

    public float getMax() {
        return max;
    }

    public void setProgress(final float progress) {
        this.progress = progress;
        updateProgress();
    }

    public float getProgress() {
        return progress;
    }

    public final void updateProgress() {
        // The track excludes a border on both sides; e.g. progress 25, max 100, width 208 and
        // border 4 give 25/100 * 200 = 50px. The result is not clamped here.
        final float progressWidth = progress / max * (getWidth() - (borderWidth << 1));
        if (style == ProgressStyle.IMAGE) {
            // Relies on the RelativeLayout.LayoutParams given to progressView in initAttributes.
            final LayoutParams layoutParams = (LayoutParams) progressView.getLayoutParams();
            layoutParams.width = (int) progressWidth;
            progressView.setLayoutParams(layoutParams);
        } else {
            // progressRect is null until the first onSizeChanged, so earlier calls only store the
            // value.
            if (progressRect != null) {
                // The right edge is measured from the inner left border.
                progressRect.right = borderWidth + progressWidth;
                invalidate();
            }
        }
    }

    @Override
    public void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        if (style == ProgressStyle.NORMAL) {
            if (backgroundRect == null) {
                // Inset by the border width on every side so the stroke stays inside the view.
                backgroundRect = new RectF(borderWidth, borderWidth, w - borderWidth, h - borderWidth);
            } else {
                backgroundRect.set(borderWidth, borderWidth, w - borderWidth, h - borderWidth);
            }

            if (progressRect == null) {
                // Created with zero width; the updateProgress call below stretches it to the
                // current progress.
                progressRect = new RectF(borderWidth, borderWidth, borderWidth, h - borderWidth);
            } else {
                progressRect.set(borderWidth, borderWidth, borderWidth, h - borderWidth);
            }
        }

        updateProgress();
    }

    @Override
    public void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        if (style == ProgressStyle.NORMAL) {
            // The Paint is shared between passes, and the previous frame ended in STROKE style, so
            // FILL must be set again each time.
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(backgroundColor);
            canvas.drawRoundRect(backgroundRect, cornerRadius, cornerRadius, paint);

            // Progress of 0 or anything above max draws no fill, only the background.
            if (progress > 0 && progress <= max) {
                // 设置进度条颜色
                paint.setColor(progressColor);
                canvas.drawRoundRect(progressRect, cornerRadius, cornerRadius, paint);
            }

            if (borderWidth > 0) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(borderColor);
                // The border is stroked on the same inset rectangle as the background fill.
                canvas.drawRoundRect(backgroundRect, cornerRadius, cornerRadius, paint);
            }
        }
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        if (style == ProgressStyle.IMAGE) {
            final ViewGroup.LayoutParams viewGroupLayoutParams = getLayoutParams();
            if (viewGroupLayoutParams != null) {
                final int height = viewGroupLayoutParams.height;
                final int width = viewGroupLayoutParams.width;
                // An explicit height, including MATCH_PARENT, overrides the drawable heights: both
                // children take it, and the progress margins are cleared so it spans the full bar.
                if (height != ViewGroup.LayoutParams.WRAP_CONTENT) {
                    final LayoutParams backgroundViewLayoutParams = (LayoutParams) backgroundView.getLayoutParams();
                    backgroundViewLayoutParams.height = height;
                    backgroundViewLayoutParams.width = width;
                    backgroundView.setLayoutParams(backgroundViewLayoutParams);

                    final LayoutParams pvLayoutParams = (LayoutParams) progressView.getLayoutParams();
                    pvLayoutParams.height = height;
                    pvLayoutParams.setMarginStart(0);
                    pvLayoutParams.setMarginEnd(0);
                    progressView.setLayoutParams(pvLayoutParams);
                }
            }

            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        } else if (style == ProgressStyle.NORMAL) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

            final ViewGroup.LayoutParams viewGroupLayoutParams = getLayoutParams();
            if (viewGroupLayoutParams != null && viewGroupLayoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                // A wrap_content height becomes twice the corner radius, e.g. a 6px radius gives a
                // 12px bar, and a radius of 0 gives no height.
                setMeasuredDimension(getMeasuredWidth(), cornerRadius << 1);
            }
        }
    }
}

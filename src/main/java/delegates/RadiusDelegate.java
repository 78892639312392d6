package delegates;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.velvoto.tyxy.R;

/**
 * Builds a radius view's background: a rounded rectangle in the normal or selected color, with an
 * optional stroke. The view calls updateBackground after layout and on state changes.
 */
public class RadiusDelegate {

    private final View view;
    private float radius;
    private final boolean radiusHalfHeight;
    private final boolean widthHeightEqual;
    private final int backgroundColor;
    private final int backgroundSelectedColor;
    private final float strokeWidth;
    private final int strokeColor;
    private final boolean clipEnabled;
    private boolean selected;

    public RadiusDelegate(View view, Context context, AttributeSet attrs) {
        this.view = view;
        // Attributes absent from the layout give 0, false or transparent; recycle must come after
        // the last read.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RadiusDelegate);
        radius = a.getDimension(R.styleable.RadiusDelegate_rv_radius, 0);
        radiusHalfHeight = a.getBoolean(R.styleable.RadiusDelegate_rv_radiusHalfHeight, false);
        widthHeightEqual = a.getBoolean(R.styleable.RadiusDelegate_rv_widthHeightEqual, false);
        backgroundColor = a.getColor(R.styleable.RadiusDelegate_rv_backgroundColor, Color.TRANSPARENT);
        // With no selected color set, selecting changes nothing visible.
        backgroundSelectedColor = a.getColor(R.styleable.RadiusDelegate_rv_backgroundSelectedColor, backgroundColor);
        strokeWidth = a.getDimension(R.styleable.RadiusDelegate_rv_strokeWidth, 0);
        strokeColor = a.getColor(R.styleable.RadiusDelegate_rv_strokeColor, Color.TRANSPARENT);
        clipEnabled = a.getBoolean(R.styleable.RadiusDelegate_rv_clipEnabled, false);
        a.recycle();
    }

    public boolean isRadiusHalfHeight() {
        return radiusHalfHeight;
    }

    public boolean isWidthHeightEqual() {
        return widthHeightEqual;
    }

    public boolean isClipEnabled() {
        return clipEnabled;
    }

    public float getRadius() {
        return radius;
    }

    /**
     * Not redrawn here: the new radius shows at the next updateBackground.
     */
    public void setRadius(int radius) {
        this.radius = radius;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    /**
     * Redraws at once, unlike setRadius.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
        updateBackground();
    }

    public void updateBackground() {
        // A view given no color and no stroke keeps the background it has.
        if (backgroundColor == Color.TRANSPARENT && backgroundSelectedColor == Color.TRANSPARENT && strokeWidth <= 0) {
            return;
        }
        // A new drawable on each call, so no drawable state is shared between calls or views.
        GradientDrawable drawable = new GradientDrawable();
        // Only radius shapes the corners here; radiusHalfHeight and widthHeightEqual are only
        // handed back through their getters.
        drawable.setCornerRadius(radius);
        drawable.setColor(selected ? backgroundSelectedColor : backgroundColor);
        if (strokeWidth > 0) {
            // The stroke width is cut to whole pixels: 2.75 px draws as 2.
            drawable.setStroke((int) strokeWidth, strokeColor);
        }
        view.setBackground(drawable);
    }
}

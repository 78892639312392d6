package com.android.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A button filled with one colour, and another while it is pressed (the upgrade overlays' buttons).
 */
public class ColorfulButton extends Button {

    private int normalColor;
    private int pressedColor;
    /**
     * False until a colour is set, so the theme background stays until then.
     */
    private boolean colored;

    public ColorfulButton(Context context) {
        super(context);
    }

    public ColorfulButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNormalColor(int color) {
        normalColor = color;
        colored = true;
        applyColor();
    }

    public void setPressedColor(int color) {
        pressedColor = color;
        colored = true;
        applyColor();
    }

    @Override
    protected void drawableStateChanged() {
        // Runs whenever the pressed state changes, which swaps the colour.
        super.drawableStateChanged();
        applyColor();
    }

    private void applyColor() {
        // Until a colour is set the button keeps its theme background.
        if (colored) {
            // Replaces the background drawable with a plain colour.
            setBackgroundColor(isPressed() ? pressedColor : normalColor);
        }
    }
}

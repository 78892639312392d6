package com.android.base.utils;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.CharacterStyle;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

/**
 * Builds styled text piece by piece: each setter styles the text appended just before it, and
 * create() puts the result into the TextView given to with().
 */
public final class SpanUtils {
    private final TextView textView;
    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    private CharSequence text;
    /**
     * A color of 0 and a fontSize of -1 mean "not set"; apply skips them.
     */
    private int color, fontSize = -1, clickColor, shadowColor;
    private float shadowRadius = -1, shadowDx, shadowDy;
    private boolean bold, fontSizeIsSp, clickUnderline, hasClick;
    private View.OnClickListener clickListener;

    private SpanUtils(TextView textView) {
        this.textView = textView;
    }

    public static SpanUtils with(TextView textView) {
        return new SpanUtils(textView);
    }

    public SpanUtils append(CharSequence text) {
        // Styles the text appended before this call, then starts a new piece. Setters always act
        // on the latest appended text.
        apply();
        this.text = text;
        return this;
    }

    public SpanUtils setForegroundColor(@ColorInt int color) {
        this.color = color;
        return this;
    }

    public SpanUtils setBold() {
        bold = true;
        return this;
    }

    public SpanUtils setFontSize(int size, boolean isSp) {
        fontSize = size;
        fontSizeIsSp = isSp;
        return this;
    }

    public SpanUtils setClickSpan(@ColorInt int color, boolean underlineText, View.OnClickListener listener) {
        clickColor = color;
        clickUnderline = underlineText;
        clickListener = listener;
        return this;
    }

    /** Draws a shadow under the text appended just before. */
    public SpanUtils setShadow(float radius, float dx, float dy, @ColorInt int shadowColor) {
        shadowRadius = radius;
        shadowDx = dx;
        shadowDy = dy;
        this.shadowColor = shadowColor;
        return this;
    }

    /** Appends a drawable; align as ImageSpan's (0 bottom, 1 baseline, 2 center). */
    public SpanUtils appendImage(@DrawableRes int resId, int align) {
        // Flushes pending text first so the image follows it in order.
        apply();
        int start = builder.length();
        // A single space carries the image span.
        builder.append(" ");
        builder.setSpan(new ImageSpan(textView.getContext(), resId, align), start, start + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpannableStringBuilder create() {
        apply();
        // With no TextView the styled text is only returned.
        if (textView != null) {
            // LinkMovementMethod is needed for taps to reach the click spans.
            if (hasClick) textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setText(builder);
        }
        return builder;
    }

    /**
     * Setters called before the first append are cleared here, since append runs apply first. In
     * with(tv).append("a").setBold().append("b"), only "a" is bold.
     */
    private void apply() {
        if (text != null) {
            int start = builder.length();
            builder.append(text);
            int end = builder.length();
            // EXCLUSIVE_EXCLUSIVE keeps text appended later from taking on this piece's spans.
            int flag = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
            if (color != 0) builder.setSpan(new ForegroundColorSpan(color), start, end, flag);
            if (bold) builder.setSpan(new StyleSpan(Typeface.BOLD), start, end, flag);
            if (fontSize != -1) builder.setSpan(new AbsoluteSizeSpan(fontSize, fontSizeIsSp), start, end, flag);
            if (shadowRadius != -1) {
                // The values are copied so that the reset below cannot change spans already set.
                final float r = shadowRadius, dx = shadowDx, dy = shadowDy;
                final int c = shadowColor;
                builder.setSpan(new CharacterStyle() {
                    @Override
                    public void updateDrawState(TextPaint tp) {
                        tp.setShadowLayer(r, dx, dy, c);
                    }
                }, start, end, flag);
            }
            if (clickListener != null) {
                final View.OnClickListener listener = clickListener;
                final int linkColor = clickColor;
                final boolean underline = clickUnderline;
                builder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        listener.onClick(widget);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setColor(linkColor);
                        ds.setUnderlineText(underline);
                    }
                }, start, end, flag);
                // Stays true for the builder's life, so create() enables link movement.
                hasClick = true;
            }
        }
        // Resets the per-piece settings. Click colour, underline and shadow offsets stay, but only
        // take effect with a new listener or radius.
        text = null;
        color = 0;
        fontSize = -1;
        bold = false;
        shadowRadius = -1;
        clickListener = null;
    }
}

package app.toolkit;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * Wraps a SpannableString so foreground colour spans can be applied in a chain before the text is
 * returned. of creates the builder and stores it in the static current, which setColor returns.
 */
public class SpanBuilder {
    /**
     * With INCLUSIVE_EXCLUSIVE, text inserted at a span's start takes the colour and text at its
     * end does not; the field is static and mutable, so it is shared by every builder.
     */
    public static int GRAVITY = Spanned.SPAN_INCLUSIVE_EXCLUSIVE;
    public static SpanBuilder current;

    public SpannableString text;

    public SpanBuilder(String text) {
        this.text = new SpannableString(text);
    }

    public static SpanBuilder of(String text) {
        current = new SpanBuilder(text);
        return current;
    }

    public SpanBuilder setColor(int color, int start, int end) {
        ForegroundColorSpan span = new ForegroundColorSpan(color);
        // start and end are character indexes with end exclusive: setColor(c, 0, 3) on "Hello"
        // colours "Hel".
        text.setSpan(span, start, end, GRAVITY);
        // Returns the static current, not this; the two are the same builder only when it came
        // from of and no later of call has run.
        return current;
    }

    public SpannableString build() {
        return text;
    }
}

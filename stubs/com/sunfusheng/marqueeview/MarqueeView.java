// Stand-in for MarqueeView (com.sunfusheng:marqueeview, not served here): the members the app
// calls. Shows the messages one after another, flipping every few seconds.
package com.sunfusheng.marqueeview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

public class MarqueeView extends ViewFlipper {

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
    }

    public void startWithList(List<? extends CharSequence> messages) {
        stopFlipping();
        removeAllViews();
        for (CharSequence message : messages) {
            TextView view = new TextView(getContext());
            view.setSingleLine();
            view.setText(message);
            addView(view);
        }
        if (messages.size() > 1) {
            startFlipping();
        }
    }
}

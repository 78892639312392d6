package com.meltezo.player.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The loading spinner in the middle of the mini and splash players.
 */
public class CenterSideLoading extends ProgressBar {
    public CenterSideLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
        // Hidden until startLoading; indeterminate, so it spins with no progress value.
        setVisibility(GONE);
    }

    public void startLoading() {
        setVisibility(VISIBLE);
    }

    public void stopLoading() {
        setVisibility(GONE);
    }
}

package com.android.base.view.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** The indicator view of R.layout.banner; BannerLayout only looks it up. */
public class OvalViewPagerIndicator extends View {

    /**
     * Only the XML constructor exists, so the view is built from layout.
     */
    public OvalViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

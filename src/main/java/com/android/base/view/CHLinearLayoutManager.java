package com.android.base.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * LinearLayoutManager whose XML-style constructor also takes no context (as subclasses built in
 * code pass): attributes are read only when both are given.
 */
public class CHLinearLayoutManager extends LinearLayoutManager {

    public CHLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Defaults to vertical and not reversed. The XML attributes override these only when both
        // context and attrs are given.
        super(context, VERTICAL, false);
        if (context != null && attrs != null) {
            Properties properties = getProperties(context, attrs, defStyleAttr, defStyleRes);
            setOrientation(properties.orientation);
            setReverseLayout(properties.reverseLayout);
            setStackFromEnd(properties.stackFromEnd);
        }
    }
}

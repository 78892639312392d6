package com.android.base.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * RecyclerView with one-call setups for its screens: grid(columns) and fixedSize().
 */
public class RecyclerView extends androidx.recyclerview.widget.RecyclerView {

    /**
     * Shares the androidx class name; XML must use this package to get it.
     */
    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns this so calls can be chained.
     */
    public RecyclerView grid(int columns) {
        setLayoutManager(new GridLayoutManager(getContext(), columns));
        return this;
    }

    public RecyclerView fixedSize() {
        setHasFixedSize(true);
        return this;
    }
}

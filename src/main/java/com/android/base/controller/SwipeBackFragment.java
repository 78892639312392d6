/*
 * A fragment base that wraps its content view in a full-size SwipeBackLayout. The layout is
 * created in onCreate, which comes before onCreateView, where subclasses call wrapWithSwipeLayout.
 * In onActivityCreated the content gets the theme's window background if it has none, and the root
 * view is made clickable.
 */
package com.android.base.controller;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class SwipeBackFragment extends Fragment {

    public SwipeBackLayout swipeLayout;
    public boolean swipeEnabled;

    public View wrapWithSwipeLayout(View content) {
        swipeLayout.attach(this, content);
        return swipeLayout;
    }

    public SwipeBackLayout getSwipeLayout() {
        return swipeLayout;
    }

    public int getWindowBackgroundResId() {
        // Reads the theme's windowBackground attribute; the result is 0 when the theme gives no
        // resource for it.
        TypedArray ta = getActivity().getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
        final int windowBackgroundResId = ta.getResourceId(0, 0);
        // The TypedArray is recycled once the id has been read.
        ta.recycle();
        return windowBackgroundResId;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        final View fragmentView = getView();
        setupBackground(fragmentView);
        if (fragmentView != null) {
            // A clickable root consumes the touches it receives, so they do not reach views behind
            // this fragment.
            fragmentView.setClickable(true);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createSwipeLayout();
    }

    public final void setupBackground(View view) {
        // When the view is wrapped, the background goes on the content child at index 0, and the
        // layout keeps its transparent color.
        if (view instanceof SwipeBackLayout) {
            final View viewBelow = ((SwipeBackLayout) view).getChildAt(0);
            applyWindowBackground(viewBelow);
        } else {
            applyWindowBackground(view);
        }
    }

    public final void createSwipeLayout() {
        swipeLayout = new SwipeBackLayout(getActivity());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        swipeLayout.setLayoutParams(params);
        // The wrapper itself paints nothing; the visible background comes from the content view.
        swipeLayout.setBackgroundColor(Color.TRANSPARENT);
    }

    public void applyWindowBackground(View viewBelow) {
        // A content view that already has a background keeps it.
        if (viewBelow != null && viewBelow.getBackground() == null) {
            viewBelow.setBackgroundResource(getWindowBackgroundResId());
        }
    }
}

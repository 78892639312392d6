package com.android.base.controller;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import ui.navigator.FragmentNavigator;

/**
 * Activity that hosts BaseFragments: their navigator, and the content from layoutId(). Subclasses
 * call onInit() themselves once their views are ready.
 */
public class BaseActivity extends AppCompatActivity {

    public FragmentNavigator navigator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before the content view, so it is ready when a subclass sets up its fragments.
        navigator = new FragmentNavigator(this);
        // A zero layout id leaves the content to the subclass.
        if (layoutId() != 0) {
            setContentView(layoutId());
        }
    }

    /**
     * Not called here; subclasses call it themselves once their views are ready.
     */
    public void onInit() {
    }

    /** The id of the view fragments are opened in. */
    public int viewId() {
        // 0 by default; a host activity must return a real container id.
        return 0;
    }

    public int layoutId() {
        return 0;
    }
}

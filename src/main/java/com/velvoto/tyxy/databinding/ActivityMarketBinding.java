/*
 * Exposes a public, non-final RelativeLayout root through getRoot; nothing here sets it, so
 * getRoot returns null until rootView is assigned.
 */
package com.velvoto.tyxy.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityMarketBinding implements ViewBinding {
    @NonNull
    public RelativeLayout rootView;

    @Override  // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}

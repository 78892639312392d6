/*
 * Exposes a single RelativeLayout root through getRoot; rootView is public and not final, and this
 * class never assigns it.
 */
package com.velvoto.tyxy.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemBannerBinding implements ViewBinding {
    @NonNull
    public RelativeLayout rootView;

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}

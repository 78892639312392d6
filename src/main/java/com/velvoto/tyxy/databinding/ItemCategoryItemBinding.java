/*
 * Satisfies the ViewBinding contract with a bare TextView as its whole root; the field is public
 * and mutable, and this class never assigns it.
 */
package com.velvoto.tyxy.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemCategoryItemBinding implements ViewBinding {
    @NonNull
    public TextView rootView;

    @Override
    @NonNull
    public TextView getRoot() {
        return this.rootView;
    }
}

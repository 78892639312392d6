/*
 * Binds a layout whose ConstraintLayout root holds an image, a plain bottom view, an included
 * loading block, a text view and a frame container. bind looks each one up in order, wraps the
 * loading root in its own binding and throws with the name of the first absent ID; the two inflate
 * overloads build the tree from one layout resource and pass it to bind.
 */
package com.velvoto.tyxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.kwad.sdk.R;

public final class FragmentSplashBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final View bottom;
    @NonNull
    public final LoadingBinding loading;
    @NonNull
    public final TextView textView;
    /**
     * Same object as rootView under a second name; it is taken by casting the view given to bind,
     * not found by ID.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final FrameLayout frameLayout;

    public FragmentSplashBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView, @NonNull View bottom, @NonNull LoadingBinding loading, @NonNull TextView textView, @NonNull ConstraintLayout rootLayout, @NonNull FrameLayout frameLayout) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.bottom = bottom;
        this.loading = loading;
        this.textView = textView;
        this.rootLayout = rootLayout;
        this.frameLayout = frameLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentSplashBinding bind(@NonNull View view) {
        int id = 2131296437;
        ImageView imageView = view.findViewById(id);
        if (imageView != null) {
            // This ID and the loading ID below come from imported R classes instead of literals;
            // the lookups work the same way.
            id = R.id.bottom;
            View bottom = view.findViewById(id);
            if (bottom != null) {
                id = org.cocos2dx.lib.R.id.loading;
                View loadingView = view.findViewById(id);
                if (loadingView != null) {
                    LoadingBinding loading = LoadingBinding.bind(loadingView);
                    id = 2131297336;
                    TextView textView = view.findViewById(id);
                    if (textView != null) {
                        // The cast happens before the frame lookup, so a root that is not a
                        // ConstraintLayout fails with ClassCastException even when every view is
                        // present.
                        ConstraintLayout rootLayout = (ConstraintLayout) view;
                        id = 2131297751;
                        FrameLayout frameLayout = view.findViewById(id);
                        if (frameLayout != null) {
                            return new FragmentSplashBinding((ConstraintLayout) view, imageView, bottom, loading, textView, rootLayout, frameLayout);
                        }
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater) {
        // Form with no parent: the inflated root receives no layout parameters from a parent and
        // is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
        // attachToRoot is always false in this call so it returns the inflated root for bind;
        // attaching, when asked, follows as a separate addView.
        View view = inflater.inflate(2131492987, parent, false);
        if (attachToRoot) {
            parent.addView(view);
        }

        return bind(view);
    }
}

/*
 * Binds a layout whose ConstraintLayout root holds an ImageView (imageRuler), a line View and a
 * toolbar include. inflate builds the tree, attaches it on request and calls bind. bind resolves
 * each child in order and throws, naming the first absent one. root is the reused root view, not a
 * looked-up child.
 */
package com.velvoto.tyxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentRulerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageRuler;

    @NonNull
    public final View line;

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ToolbarBinding toolbar;

    public FragmentRulerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageRuler,
            @NonNull View line, @NonNull ConstraintLayout root, @NonNull ToolbarBinding toolbar) {
        this.rootView = rootView;
        this.imageRuler = imageRuler;
        this.line = line;
        this.root = root;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRulerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached; a non-null parent is needed when attachToParent is true.
        View root = inflater.inflate(2131492984, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRulerBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = 2131296760;
            ImageView imageRuler = rootView.findViewById(id);
            if (imageRuler == null) {
                break missingId;
            }

            id = 2131297510;
            // Typed only as View, so any widget class at this id is accepted; only its absence
            // stops the binding.
            View line = rootView.findViewById(id);
            if (line == null) {
                break missingId;
            }

            ConstraintLayout root = (ConstraintLayout) rootView;

            id = 2131297829;
            View toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }
            // This is the last required child. After it, only the ConstraintLayout cast of the
            // root stands before construction.
            ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

            return new FragmentRulerBinding((ConstraintLayout) rootView, imageRuler, line, root,
                    binding_toolbar);
        }
        // For example, with imageRuler present but line absent, id is 2131297510 and its resource
        // name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

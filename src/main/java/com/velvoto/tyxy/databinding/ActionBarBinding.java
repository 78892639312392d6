/*
 * Binds an inflated action bar view. bind finds the icon, action button and title text under the
 * given root, casts the root to ConstraintLayout and keeps them all in final fields, and getRoot
 * hands the root back. A missing child stops binding with a NullPointerException naming that
 * child's resource.
 */
package com.velvoto.tyxy.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.android.base.view.radius.RadiusTextView;

public final class ActionBarBinding implements ViewBinding {
    @NonNull
    public final RadiusTextView actionButton;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView titleText;

    public ActionBarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon, @NonNull ConstraintLayout container, @NonNull RadiusTextView actionButton, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.container = container;
        this.icon = icon;
        this.actionButton = actionButton;
        this.titleText = titleText;
    }

    @NonNull
    public static ActionBarBinding bind(@NonNull View view) {
        // id always holds the id of the lookup in progress, so the throw below names the first
        // child that came back null; a found icon but missing button leaves 2131297945 here.
        int id = 2131296759;
        ImageView icon = (ImageView)view.findViewById(2131296759);
        if(icon != null) {
            // The root is cast only after the icon is found, and the same object fills both
            // rootView and container.
            ConstraintLayout rootView = (ConstraintLayout)view;
            id = 2131297945;
            RadiusTextView actionButton = (RadiusTextView)view.findViewById(2131297945);
            if(actionButton != null) {
                id = 2131297953;
                TextView titleText = (TextView)view.findViewById(2131297953);
                if(titleText != null) {
                    return new ActionBarBinding(rootView, icon, rootView, actionButton, titleText);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override  // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}

/*
 * Binds the about screen, rooted at a ConstraintLayout. inflate creates the layout and calls bind,
 * which finds nine descendants in a fixed order, binds the toolbar's own subtree through
 * ToolbarBinding.bind, and stores them with the root in final fields. The root fills both rootView
 * and container. Binding fails with a NullPointerException naming the first missing view.
 */
package com.velvoto.tyxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentAboutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final TextView infoText;
    @NonNull
    public final ImageView logo;
    @NonNull
    public final TextView linkText;
    @NonNull
    public final ToolbarBinding toolbar;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView appIcon;

    public FragmentAboutBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container, @NonNull ImageView logo, @NonNull ImageView appIcon, @NonNull View divider, @NonNull ToolbarBinding toolbar, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView infoText, @NonNull TextView linkText, @NonNull TextView footerText) {
        this.rootView = rootView;
        this.container = container;
        this.logo = logo;
        this.appIcon = appIcon;
        this.divider = divider;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.infoText = infoText;
        this.linkText = linkText;
        this.footerText = footerText;
    }

    @NonNull
    public static FragmentAboutBinding bind(@NonNull View view) {
        // Unlike the ad bindings, the root is cast before any lookup, so a non-ConstraintLayout
        // root fails with ClassCastException even if every child exists.
        ConstraintLayout rootView = (ConstraintLayout)view;
        // id tracks the lookup under way; if logo and appIcon are found but divider is missing, it
        // holds 2131297510 when the throw below runs.
        int id = 2131296760;
        ImageView logo = (ImageView)view.findViewById(2131296760);
        if(logo != null) {
            id = 2131296769;
            ImageView appIcon = (ImageView)view.findViewById(2131296769);
            if(appIcon != null) {
                id = 2131297510;
                // Kept as a plain View, so any view class with this id is accepted.
                View divider = view.findViewById(2131297510);
                if(divider != null) {
                    id = 2131297829;
                    View toolbarView = view.findViewById(2131297829);
                    if(toolbarView != null) {
                        // The toolbar's children are bound by ToolbarBinding.bind; any failure
                        // there comes from that method, before id moves on.
                        ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);
                        id = 2131297889;
                        TextView titleText = (TextView)view.findViewById(2131297889);
                        if(titleText != null) {
                            id = 2131297891;
                            TextView subtitleText = (TextView)view.findViewById(2131297891);
                            if(subtitleText != null) {
                                id = 2131297896;
                                TextView infoText = (TextView)view.findViewById(2131297896);
                                if(infoText != null) {
                                    id = 2131297935;
                                    TextView linkText = (TextView)view.findViewById(2131297935);
                                    if(linkText != null) {
                                        id = 2131297959;
                                        TextView footerText = (TextView)view.findViewById(2131297959);
                                        if(footerText != null) {
                                            // rootView is passed twice, as root and as container.
                                            return new FragmentAboutBinding(rootView, rootView, logo, appIcon, divider, toolbar, titleText, subtitleText, infoText, linkText, footerText);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with parent but attach false lets LayoutInflater build layout params from
        // parent without adding the view; it is added below only when asked.
        View view = inflater.inflate(2131492957, parent, false);
        // With attachToParent true, parent must be non-null or addView throws
        // NullPointerException.
        if(attachToParent) {
            parent.addView(view);
        }
        // Binding happens after any attach, so a missing child throws after the view is already in
        // parent.
        return FragmentAboutBinding.bind(view);
    }

    @Override  // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}

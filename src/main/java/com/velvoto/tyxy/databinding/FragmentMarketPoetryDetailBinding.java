/*
 * Binds a layout whose root is a RelativeLayout holding an action bar include, a divider, a
 * ScrollView and three TextViews (title, tvDynasty, tvOriginalAuthor). inflate builds the tree
 * from a fixed layout id, attaches it only when asked, and passes it to bind. bind looks up each
 * child by id in declaration order and either builds the binding or throws, naming the first
 * absent view. The binding stores only these references, so it describes just the tree it was
 * built from.
 */
package com.velvoto.tyxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kwad.sdk.R;

public final class FragmentMarketPoetryDetailBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ActionBarBinding actionBar;

    @NonNull
    public final View divider;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView tvDynasty;

    @NonNull
    public final TextView tvOriginalAuthor;

    public FragmentMarketPoetryDetailBinding(@NonNull RelativeLayout rootView,
            @NonNull ActionBarBinding actionBar, @NonNull View divider,
            @NonNull ScrollView scrollView, @NonNull TextView title, @NonNull TextView tvDynasty,
            @NonNull TextView tvOriginalAuthor) {
        this.rootView = rootView;
        this.actionBar = actionBar;
        this.divider = divider;
        this.scrollView = scrollView;
        this.title = title;
        this.tvDynasty = tvDynasty;
        this.tvOriginalAuthor = tvOriginalAuthor;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMarketPoetryDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so the root is built without being added. When
        // attachToParent is true the code adds it itself, which needs a non-null parent.
        View root = inflater.inflate(2131492979, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMarketPoetryDetailBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // R.id.action_bar and R.id.title come from the imported R class, while the other ids
            // here are numeric literals.
            id = R.id.action_bar;
            View actionBar = rootView.findViewById(id);
            if (actionBar == null) {
                break missingId;
            }
            ActionBarBinding binding_actionBar = ActionBarBinding.bind(actionBar);

            id = 2131296621;
            View divider = rootView.findViewById(id);
            if (divider == null) {
                break missingId;
            }

            id = 2131297653;
            ScrollView scrollView = rootView.findViewById(id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            id = 2131297974;
            TextView tvDynasty = rootView.findViewById(id);
            if (tvDynasty == null) {
                break missingId;
            }

            id = 2131297978;
            TextView tvOriginalAuthor = rootView.findViewById(id);
            if (tvOriginalAuthor == null) {
                break missingId;
            }

            // The cast needs the root to be a RelativeLayout; any other root type throws
            // ClassCastException here instead of the missing-view exception.
            return new FragmentMarketPoetryDetailBinding((RelativeLayout) rootView, binding_actionBar,
                    divider, scrollView, title, tvDynasty, tvOriginalAuthor);
        }
        // Reached only through a break, so id still holds the last id tried. For example, a
        // missing divider leaves 2131296621 here, and that resource's name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds a layout made of a ConstraintLayout root with an action bar include and one RecyclerView.
 * inflate builds the tree from a fixed layout id, attaches it on request and calls bind. bind
 * resolves the two children by id, in order, and throws with the resource name of the first one
 * that is absent.
 */
package com.velvoto.tyxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.kwad.sdk.R;

public final class FragmentMarketRecyclerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ActionBarBinding actionBar;

    @NonNull
    public final RecyclerView mainRecyclerView;

    public FragmentMarketRecyclerBinding(@NonNull ConstraintLayout rootView,
            @NonNull ActionBarBinding actionBar, @NonNull RecyclerView mainRecyclerView) {
        this.rootView = rootView;
        this.actionBar = actionBar;
        this.mainRecyclerView = mainRecyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMarketRecyclerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached; when attachToParent is true, parent must be non-null because addView
        // is called on it directly.
        View root = inflater.inflate(2131492980, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMarketRecyclerBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.action_bar;
            View actionBar = rootView.findViewById(id);
            if (actionBar == null) {
                break missingId;
            }
            // Whatever ActionBarBinding.bind does with the include runs before the RecyclerView
            // lookup, even if that lookup then fails.
            ActionBarBinding binding_actionBar = ActionBarBinding.bind(actionBar);

            id = 2131297637;
            RecyclerView mainRecyclerView = rootView.findViewById(id);
            if (mainRecyclerView == null) {
                break missingId;
            }

            return new FragmentMarketRecyclerBinding((ConstraintLayout) rootView, binding_actionBar,
                    mainRecyclerView);
        }
        // If mainRecyclerView is absent, id is still 2131297637 here, so the message names that
        // resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

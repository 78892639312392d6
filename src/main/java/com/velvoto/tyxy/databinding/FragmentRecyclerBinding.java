/*
 * Binds a layout whose root is itself a SmartRefreshLayout holding an ImageView named empty, a
 * RecyclerView and a TextView named tip. inflate builds the tree from a fixed layout id, attaches
 * it when asked, and calls bind. bind resolves the three children by id and throws on the first
 * one absent. refreshLayout and rootView are the same object.
 */
package com.velvoto.tyxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentRecyclerBinding implements ViewBinding {
    @NonNull
    public final SmartRefreshLayout rootView;

    @NonNull
    public final ImageView empty;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tip;

    public FragmentRecyclerBinding(@NonNull SmartRefreshLayout rootView, @NonNull ImageView empty,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView,
            @NonNull TextView tip) {
        this.rootView = rootView;
        this.empty = empty;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.tip = tip;
    }

    @Override
    @NonNull
    public SmartRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRecyclerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching happens through parent.addView, so a null parent with attachToParent true
        // fails there.
        View root = inflater.inflate(2131492983, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRecyclerBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = 2131296765;
            ImageView empty = rootView.findViewById(id);
            if (empty == null) {
                break missingId;
            }

            // No lookup: the root is reused. A root that is not a SmartRefreshLayout therefore
            // throws ClassCastException here, before the RecyclerView is searched for.
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

            // Other bindings in this package resolve this same id. The search covers only this
            // root's tree, so the layouts do not clash.
            id = 2131297634;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = 2131297911;
            TextView tip = rootView.findViewById(id);
            if (tip == null) {
                break missingId;
            }

            return new FragmentRecyclerBinding((SmartRefreshLayout) rootView, empty, refreshLayout,
                    recyclerView, tip);
        }
        // With empty present but recyclerView absent, id is 2131297634 here, and its resource name
        // is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

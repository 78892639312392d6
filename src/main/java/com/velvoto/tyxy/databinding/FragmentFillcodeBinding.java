/*
 * Holds typed references to the views of one inflated layout whose root is a ConstraintLayout, so
 * callers reach them without repeated lookups. inflate builds the view tree and passes its root to
 * bind. bind looks up each required child by resource id in a fixed order and throws on the first
 * one that is absent. The included toolbar is wrapped in its own ToolbarBinding, and getRoot
 * returns the root the constructor stored.
 */
package com.velvoto.tyxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.android.base.view.radius.RadiusView;

public final class FragmentFillcodeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button bt;

    @NonNull
    public final EditText ed;

    @NonNull
    public final View divider2;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ImageView iconTop;

    @NonNull
    public final RadiusView radiusView;

    /**
     * Refers to the same object as rootView, because bind passes the cast root for both
     * parameters.
     */
    @NonNull
    public final ConstraintLayout rvRoot;

    /**
     * A nested binding over the included toolbar view, not the toolbar view itself.
     */
    @NonNull
    public final ToolbarBinding toolbar;

    @NonNull
    public final TextView tvCode;

    @NonNull
    public final TextView tvName;

    public FragmentFillcodeBinding(@NonNull ConstraintLayout rootView, @NonNull Button bt,
            @NonNull EditText ed, @NonNull View divider2,
            @NonNull ImageView icon, @NonNull ImageView iconTop, @NonNull RadiusView radiusView,
            @NonNull ConstraintLayout rvRoot, @NonNull ToolbarBinding toolbar,
            @NonNull TextView tvCode, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.bt = bt;
        this.ed = ed;
        this.divider2 = divider2;
        this.icon = icon;
        this.iconTop = iconTop;
        this.radiusView = radiusView;
        this.rvRoot = rvRoot;
        this.toolbar = toolbar;
        this.tvCode = tvCode;
        this.tvName = tvName;
    }

    @NonNull
    public static FragmentFillcodeBinding bind(@NonNull View rootView) {
        // Holds the id of the most recent lookup, so after a break it identifies the view that was
        // not found.
        int id;
        // Each failed lookup breaks out of this labeled block and skips straight to the error path
        // below. A successful pass never reaches that path, because the block ends in a return.
        missingId: {
            id = 2131296461;
            // If a view with this id exists but is not a Button, the cast throws
            // ClassCastException rather than the NullPointerException below.
            Button bt = (Button) rootView.findViewById(id);
            if (bt == null) {
                break missingId;
            }

            id = 2131296571;
            EditText edit = (EditText) rootView.findViewById(id);
            if (edit == null) {
                break missingId;
            }

            id = 2131296572;
            View divider2 = rootView.findViewById(id);
            if (divider2 == null) {
                break missingId;
            }

            id = 2131296621;
            ImageView icon = (ImageView) rootView.findViewById(id);
            if (icon == null) {
                break missingId;
            }

            id = 2131296760;
            ImageView iconTop = (ImageView) rootView.findViewById(id);
            if (iconTop == null) {
                break missingId;
            }

            id = 2131297510;
            RadiusView radiusView = (RadiusView) rootView.findViewById(id);
            if (radiusView == null) {
                break missingId;
            }

            // The root needs no lookup, but the cast requires bind to be given a ConstraintLayout.
            ConstraintLayout rvRoot = (ConstraintLayout) rootView;

            id = 2131297829;
            View toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }
            // ToolbarBinding.bind resolves the toolbar's own children, so a child missing inside
            // the toolbar fails there rather than here.
            ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

            id = 2131297913;
            TextView tvCode = (TextView) rootView.findViewById(id);
            if (tvCode == null) {
                break missingId;
            }

            id = 2131297916;
            TextView tvName = (TextView) rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            // rvRoot is passed twice because the one root object fills both the rootView and the
            // rvRoot fields.
            return new FragmentFillcodeBinding(rvRoot, bt, edit, divider2,
                    icon, iconTop, radiusView, rvRoot, binding_toolbar, tvCode, tvName);
        }
        // The name is resolved only on failure. For example, if the EditText lookup returned null,
        // id still holds its id, and the message becomes "Missing required view with ID: "
        // followed by the package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentFillcodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the root take layout params from the parent
        // without being added to it, so bind receives the new root rather than the parent.
        View root = inflater.inflate(2131492962, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, or addView is called on null.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the ConstraintLayout that bind received and cast.
        return rootView;
    }
}

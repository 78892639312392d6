/*
 * Binds a layout whose ConstraintLayout root holds a back ImageView, a RadiusView card, a line
 * View, a toolbar include and nine TextViews, tvAccount through tvloginout. inflate builds the
 * tree from a fixed layout id, attaches it only when asked, and passes it to bind. bind checks the
 * children in declaration order and keeps each attempted id in one variable. On the first absent
 * view it throws with that view's resource name; otherwise it returns a binding whose final fields
 * never change. root and rootView are the same object.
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

import com.android.base.view.radius.RadiusView;

public final class FragmentSettingBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView back;

    @NonNull
    public final RadiusView cardView;

    @NonNull
    public final View line;

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ToolbarBinding toolbar;

    @NonNull
    public final TextView tvAccount;

    @NonNull
    public final TextView tvAccumulate;

    @NonNull
    public final TextView tvContact;

    @NonNull
    public final TextView tvFeedback;

    @NonNull
    public final TextView tvMemory;

    @NonNull
    public final TextView tvVersion;

    @NonNull
    public final TextView tvVersionDesc;

    @NonNull
    public final TextView tvXiyi;

    @NonNull
    public final TextView tvloginout;

    public FragmentSettingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
            @NonNull RadiusView cardView, @NonNull View line, @NonNull ConstraintLayout root,
            @NonNull ToolbarBinding toolbar, @NonNull TextView tvAccount,
            @NonNull TextView tvAccumulate, @NonNull TextView tvContact,
            @NonNull TextView tvFeedback, @NonNull TextView tvMemory, @NonNull TextView tvVersion,
            @NonNull TextView tvVersionDesc, @NonNull TextView tvXiyi, @NonNull TextView tvloginout) {
        this.rootView = rootView;
        this.back = back;
        this.cardView = cardView;
        this.line = line;
        this.root = root;
        this.toolbar = toolbar;
        this.tvAccount = tvAccount;
        this.tvAccumulate = tvAccumulate;
        this.tvContact = tvContact;
        this.tvFeedback = tvFeedback;
        this.tvMemory = tvMemory;
        this.tvVersion = tvVersion;
        this.tvVersionDesc = tvVersionDesc;
        this.tvXiyi = tvXiyi;
        this.tvloginout = tvloginout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached; when attachToParent is true the code calls parent.addView, so parent
        // must be non-null.
        View root = inflater.inflate(2131492985, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSettingBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = 2131296462;
            ImageView back = rootView.findViewById(id);
            if (back == null) {
                break missingId;
            }

            id = 2131297510;
            // A view at this id that is not a RadiusView causes a ClassCastException on
            // assignment, not the missing-view exception.
            RadiusView cardView = rootView.findViewById(id);
            if (cardView == null) {
                break missingId;
            }

            id = 2131297543;
            View line = rootView.findViewById(id);
            if (line == null) {
                break missingId;
            }

            // The root is reused instead of looked up, so it can't trigger the missing-view path
            // but does need a ConstraintLayout root.
            ConstraintLayout root = (ConstraintLayout) rootView;

            id = 2131297829;
            View toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }
            // Nested ToolbarBinding built from the include before any of the nine TextViews is
            // looked up.
            ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

            id = 2131297887;
            TextView tvAccount = rootView.findViewById(id);
            if (tvAccount == null) {
                break missingId;
            }

            id = 2131297889;
            TextView tvAccumulate = rootView.findViewById(id);
            if (tvAccumulate == null) {
                break missingId;
            }

            id = 2131297894;
            TextView tvContact = rootView.findViewById(id);
            if (tvContact == null) {
                break missingId;
            }

            id = 2131297895;
            TextView tvFeedback = rootView.findViewById(id);
            if (tvFeedback == null) {
                break missingId;
            }

            id = 2131297917;
            TextView tvMemory = rootView.findViewById(id);
            if (tvMemory == null) {
                break missingId;
            }

            id = 2131297935;
            TextView tvVersion = rootView.findViewById(id);
            if (tvVersion == null) {
                break missingId;
            }

            id = 2131297939;
            TextView tvVersionDesc = rootView.findViewById(id);
            if (tvVersionDesc == null) {
                break missingId;
            }

            // The unregistered market binding resolves this same id as a RadiusTextView. Each
            // lookup searches only its own root's tree, so the two layouts do not interfere.
            id = 2131297957;
            TextView tvXiyi = rootView.findViewById(id);
            if (tvXiyi == null) {
                break missingId;
            }

            id = 2131297959;
            TextView tvloginout = rootView.findViewById(id);
            if (tvloginout == null) {
                break missingId;
            }

            // Arguments must follow the constructor's parameter order. Nine of them are TextViews,
            // so a swap would compile but bind the wrong views.
            return new FragmentSettingBinding((ConstraintLayout) rootView, back, cardView, line, root,
                    binding_toolbar, tvAccount, tvAccumulate, tvContact, tvFeedback, tvMemory,
                    tvVersion, tvVersionDesc, tvXiyi, tvloginout);
        }
        // For example, if every view up to tvVersion is present but tvVersionDesc is absent, id is
        // 2131297939 and its resource name is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

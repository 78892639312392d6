/*
 * Binds a layout whose ConstraintLayout root holds an avatar ImageView, a RadiusView, a top bar
 * include, two TextViews and a RadiusTextView. inflate builds the tree from a fixed layout id,
 * attaches it when asked, then calls bind. bind checks each required child in declaration order
 * and throws on the first one absent. contentLayout is not looked up: it is the root itself, so it
 * and rootView are the same object.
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

import com.android.base.view.radius.RadiusTextView;
import com.android.base.view.radius.RadiusView;

public final class FragmentMarketUnregisteredBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final RadiusView avatarRadiusView;

    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * Bound from the view with id 2131297829 through ActionBarBinding.bind. Other bindings in this
     * package resolve the same id as a ToolbarBinding, and each lookup searches only its own
     * root's tree.
     */
    @NonNull
    public final ActionBarBinding marketTopBar;

    @NonNull
    public final TextView noRegisterTitle;

    @NonNull
    public final TextView regisedText;

    @NonNull
    public final RadiusTextView registerRadiusView;

    public FragmentMarketUnregisteredBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView avatarImage, @NonNull RadiusView avatarRadiusView,
            @NonNull ConstraintLayout contentLayout, @NonNull ActionBarBinding marketTopBar,
            @NonNull TextView noRegisterTitle, @NonNull TextView regisedText,
            @NonNull RadiusTextView registerRadiusView) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.avatarRadiusView = avatarRadiusView;
        this.contentLayout = contentLayout;
        this.marketTopBar = marketTopBar;
        this.noRegisterTitle = noRegisterTitle;
        this.regisedText = regisedText;
        this.registerRadiusView = registerRadiusView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMarketUnregisteredBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached; attaching through parent.addView needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(2131492981, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMarketUnregisteredBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = 2131296760;
            ImageView avatarImage = rootView.findViewById(id);
            if (avatarImage == null) {
                break missingId;
            }

            id = 2131297510;
            RadiusView avatarRadiusView = rootView.findViewById(id);
            if (avatarRadiusView == null) {
                break missingId;
            }

            // No lookup is done for this view. The root is reused, so this cast and the one in the
            // constructor call both need a ConstraintLayout root and throw ClassCastException
            // otherwise.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = 2131297829;
            View marketTopBar = rootView.findViewById(id);
            if (marketTopBar == null) {
                break missingId;
            }
            ActionBarBinding binding_marketTopBar = ActionBarBinding.bind(marketTopBar);

            id = 2131297900;
            TextView noRegisterTitle = rootView.findViewById(id);
            if (noRegisterTitle == null) {
                break missingId;
            }

            id = 2131297950;
            TextView regisedText = rootView.findViewById(id);
            if (regisedText == null) {
                break missingId;
            }

            id = 2131297957;
            // findViewById is generic, so a view at this id that is not a RadiusTextView causes a
            // ClassCastException on assignment, not a null.
            RadiusTextView registerRadiusView = rootView.findViewById(id);
            if (registerRadiusView == null) {
                break missingId;
            }

            return new FragmentMarketUnregisteredBinding((ConstraintLayout) rootView, avatarImage,
                    avatarRadiusView, contentLayout, binding_marketTopBar, noRegisterTitle,
                    regisedText, registerRadiusView);
        }
        // Only reached by a break. For example, if both avatar views are present but the top bar
        // is absent, id is 2131297829 and its resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

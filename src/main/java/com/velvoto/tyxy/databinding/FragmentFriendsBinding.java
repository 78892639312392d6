/*
 * Gives typed access to the views of a layout with a ConstraintLayout root. The layout holds two
 * panels, a TabLayout, a ViewPager, three TextViews, an image and an included toolbar. inflate
 * creates the tree without attaching it, optionally adds it to the parent, then calls bind. bind
 * finds each child by id in order and stops at the first one that is missing. Every field is final
 * and set once by the constructor.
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
import androidx.viewpager.widget.ViewPager;

import com.android.base.view.radius.RadiusLinearLayout;
import com.android.base.view.radius.RadiusRelativeLayout;
import com.lin.dream.tab.TabLayout;

public final class FragmentFriendsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final RadiusRelativeLayout topPanel;

    @NonNull
    public final RadiusLinearLayout bottomPanel;

    /**
     * Refers to the same object as rootView, because both come from casting the view passed to
     * bind.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TabLayout tabLayout;

    /**
     * A nested binding whose own fields reach the views inside the included toolbar.
     */
    @NonNull
    public final ToolbarBinding toolbar;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;

    @NonNull
    public final ViewPager viewPager;

    public FragmentFriendsBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView avatarImage, @NonNull RadiusRelativeLayout topPanel,
            @NonNull RadiusLinearLayout bottomPanel, @NonNull ConstraintLayout rootLayout,
            @NonNull TabLayout tabLayout, @NonNull ToolbarBinding toolbar,
            @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText,
            @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.topPanel = topPanel;
        this.bottomPanel = bottomPanel;
        this.rootLayout = rootLayout;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.viewPager = viewPager;
    }

    @NonNull
    public static FragmentFriendsBinding bind(@NonNull View rootView) {
        // Always holds the id just looked up, so the error path below names the exact view that
        // was missing.
        int id;
        missingId: {
            id = 2131296760;
            ImageView avatarImage = (ImageView) rootView.findViewById(id);
            if (avatarImage == null) {
                break missingId;
            }

            id = 2131297517;
            // If this id maps to a view of another class, the cast throws ClassCastException
            // before the null check runs.
            RadiusRelativeLayout topPanel = (RadiusRelativeLayout) rootView.findViewById(id);
            if (topPanel == null) {
                break missingId;
            }

            id = 2131297612;
            RadiusLinearLayout bottomPanel = (RadiusLinearLayout) rootView.findViewById(id);
            if (bottomPanel == null) {
                break missingId;
            }

            // The root is cast rather than looked up, so bind fails with ClassCastException if it
            // is given a view that is not a ConstraintLayout.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = 2131297785;
            TabLayout tabLayout = (TabLayout) rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }

            id = 2131297829;
            View toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }
            // Binding the toolbar here means any missing child inside it fails during this call.
            ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

            id = 2131297877;
            TextView firstText = (TextView) rootView.findViewById(id);
            if (firstText == null) {
                break missingId;
            }

            id = 2131297879;
            TextView secondText = (TextView) rootView.findViewById(id);
            if (secondText == null) {
                break missingId;
            }

            id = 2131297958;
            TextView thirdText = (TextView) rootView.findViewById(id);
            if (thirdText == null) {
                break missingId;
            }

            id = 2131298074;
            // A binding is built only after all nine lookups succeed, so a caller never receives
            // one with a null field.
            ViewPager viewPager = (ViewPager) rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            // The root is cast a second time here and passed as rootView. It is also passed as
            // rootLayout, so the two fields share one object.
            return new FragmentFriendsBinding((ConstraintLayout) rootView, avatarImage, topPanel,
                    bottomPanel, rootLayout, tabLayout, binding_toolbar, firstText, secondText,
                    thirdText, viewPager);
        }
        // getResourceName turns the failing id into its package:type/entry form for the message.
        // It is reached only by a break from the block above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentFriendsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached so that bind always receives the new root. Passing
        // parent still gives the root layout params that suit the parent.
        View root = inflater.inflate(2131492963, parent, false);
        if (attachToParent) {
            // The root is attached only when asked. A null parent together with attachToParent
            // true would fail on this call.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the ConstraintLayout stored by the constructor.
        return rootView;
    }
}

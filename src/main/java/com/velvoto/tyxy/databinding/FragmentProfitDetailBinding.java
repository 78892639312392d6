/*
 * Binds a layout whose ConstraintLayout root holds two icons, a RadiusLinearLayout, a plain View,
 * a SmartRefreshLayout, a RecyclerView, a toolbar include and five TextViews (a total and day,
 * week, month and year values). inflate builds the tree detached, attaches it on request, then
 * hands it to bind. bind resolves the children by id in declaration order and wraps the toolbar in
 * a nested ToolbarBinding. Any missing child aborts with an exception carrying its resource name,
 * so the constructor runs only after every lookup has succeeded. The field root is the root view
 * itself, not a child.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.android.base.view.radius.RadiusLinearLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentProfitDetailBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView leftIcon;

    @NonNull
    public final ImageView rightIcon;

    @NonNull
    public final RadiusLinearLayout radiusLinearLayout;

    @NonNull
    public final View view;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * Same object as rootView; bind takes it from the cast root, not from a lookup.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final RecyclerView statisticRecyclerView;

    /**
     * Nested binding from ToolbarBinding.bind on the view with id 2131297829.
     */
    @NonNull
    public final ToolbarBinding toolbar;

    @NonNull
    public final TextView totalText;

    @NonNull
    public final TextView tvDayValue;

    @NonNull
    public final TextView tvWeekValue;

    @NonNull
    public final TextView tvMonthValue;

    @NonNull
    public final TextView tvYearValue;

    public FragmentProfitDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView leftIcon, @NonNull ImageView rightIcon,
            @NonNull RadiusLinearLayout radiusLinearLayout, @NonNull View view,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull ConstraintLayout root,
            @NonNull RecyclerView statisticRecyclerView, @NonNull ToolbarBinding toolbar,
            @NonNull TextView totalText, @NonNull TextView tvDayValue,
            @NonNull TextView tvWeekValue, @NonNull TextView tvMonthValue,
            @NonNull TextView tvYearValue) {
        this.rootView = rootView;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.radiusLinearLayout = radiusLinearLayout;
        this.view = view;
        this.refreshLayout = refreshLayout;
        this.root = root;
        this.statisticRecyclerView = statisticRecyclerView;
        this.toolbar = toolbar;
        this.totalText = totalText;
        this.tvDayValue = tvDayValue;
        this.tvWeekValue = tvWeekValue;
        this.tvMonthValue = tvMonthValue;
        this.tvYearValue = tvYearValue;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentProfitDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached; parent must be non-null when attachToParent is true, since addView is
        // called on it.
        View root = inflater.inflate(2131492982, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentProfitDetailBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // The lookup order decides which id is reported when several views are absent. If both
        // leftIcon and tvYearValue are missing, only leftIcon's id, 2131296760, reaches the
        // message.
        missingId: {
            id = 2131296760;
            ImageView leftIcon = rootView.findViewById(id);
            if (leftIcon == null) {
                break missingId;
            }

            id = 2131296765;
            ImageView rightIcon = rootView.findViewById(id);
            if (rightIcon == null) {
                break missingId;
            }

            id = 2131297319;
            RadiusLinearLayout radiusLinearLayout = rootView.findViewById(id);
            if (radiusLinearLayout == null) {
                break missingId;
            }

            id = 2131297517;
            View view = rootView.findViewById(id);
            if (view == null) {
                break missingId;
            }

            id = 2131297574;
            // A view at this id of another type throws ClassCastException on the implicit cast,
            // not the missing-view exception.
            SmartRefreshLayout refreshLayout = rootView.findViewById(id);
            if (refreshLayout == null) {
                break missingId;
            }

            // Taken from the root without a lookup, so it can never trigger the missing-view path,
            // but it does need a ConstraintLayout root.
            ConstraintLayout root = (ConstraintLayout) rootView;

            id = 2131297634;
            RecyclerView statisticRecyclerView = rootView.findViewById(id);
            if (statisticRecyclerView == null) {
                break missingId;
            }

            id = 2131297829;
            View toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }
            // The include is handed to ToolbarBinding.bind before the text views are looked up.
            // Whatever that call does therefore happens even if a later lookup fails and bind
            // throws.
            ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

            id = 2131297877;
            TextView totalText = rootView.findViewById(id);
            if (totalText == null) {
                break missingId;
            }

            id = 2131297879;
            TextView tvDayValue = rootView.findViewById(id);
            if (tvDayValue == null) {
                break missingId;
            }

            id = 2131297880;
            TextView tvWeekValue = rootView.findViewById(id);
            if (tvWeekValue == null) {
                break missingId;
            }

            id = 2131297881;
            TextView tvMonthValue = rootView.findViewById(id);
            if (tvMonthValue == null) {
                break missingId;
            }

            id = 2131297911;
            TextView tvYearValue = rootView.findViewById(id);
            if (tvYearValue == null) {
                break missingId;
            }

            // The argument order must match the constructor's parameter order. The five TextViews
            // share one type, so swapping any of them would still compile but bind the wrong
            // views.
            return new FragmentProfitDetailBinding((ConstraintLayout) rootView, leftIcon, rightIcon,
                    radiusLinearLayout, view, refreshLayout, root, statisticRecyclerView,
                    binding_toolbar, totalText, tvDayValue, tvWeekValue, tvMonthValue, tvYearValue);
        }
        // Reached only by a break, with id set to the id of the first absent view in lookup order.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

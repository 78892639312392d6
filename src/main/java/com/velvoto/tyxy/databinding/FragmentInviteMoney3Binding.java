/*
 * Binds a RelativeLayout-rooted layout to typed fields covering a refreshable RecyclerView inside
 * a ScrollView, several images, many TextViews, five plain item views and an included toolbar.
 * Callers either inflate, which creates the tree and then calls bind, or call bind on a tree they
 * already hold. bind checks twenty-two children by id in a fixed order and throws at the first one
 * missing, naming its resource. Once built, all fields are final and point into the one tree.
 */
package com.velvoto.tyxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.kwad.sdk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentInviteMoney3Binding implements ViewBinding {
    @NonNull
    public final ImageView chicken;

    @NonNull
    public final ImageView friendText;

    @NonNull
    public final ImageView titleImage;

    @NonNull
    public final ImageView bannerImage;

    @NonNull
    public final TextView labelText;

    /**
     * The five item layouts are held as plain Views, so their concrete classes are never checked.
     */
    @NonNull
    public final View itemLayout1;

    @NonNull
    public final View itemLayout2;

    @NonNull
    public final View itemLayout3;

    @NonNull
    public final View itemLayout4;

    @NonNull
    public final View itemLayout5;

    /**
     * Wraps the scrolling content and gives the layout its refresh gesture; the cast in bind
     * requires a SmartRefreshLayout.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextView rvTitle;

    /**
     * A nested binding over the included toolbar, giving typed access to its children.
     */
    @NonNull
    public final ToolbarBinding toolbar;

    @NonNull
    public final TextView tv1;

    @NonNull
    public final TextView tv111;

    @NonNull
    public final TextView tvNum;

    @NonNull
    public final TextView tvNum1;

    @NonNull
    public final TextView tvNum2;

    @NonNull
    public final TextView tvNum3;

    /**
     * The root itself, cast from the view passed to bind rather than looked up by id.
     */
    @NonNull
    public final RelativeLayout rootView;

    public FragmentInviteMoney3Binding(@NonNull RelativeLayout rootView,
            @NonNull ImageView chicken, @NonNull ImageView friendText,
            @NonNull ImageView titleImage, @NonNull ImageView bannerImage,
            @NonNull TextView labelText, @NonNull View itemLayout1, @NonNull View itemLayout2,
            @NonNull View itemLayout3, @NonNull View itemLayout4,
            @NonNull View itemLayout5, @NonNull SmartRefreshLayout refreshLayout,
            @NonNull RecyclerView rv, @NonNull ScrollView scrollView, @NonNull TextView rvTitle,
            @NonNull ToolbarBinding toolbar, @NonNull TextView tv1, @NonNull TextView tv111,
            @NonNull TextView tvNum, @NonNull TextView tvNum1, @NonNull TextView tvNum2,
            @NonNull TextView tvNum3) {
        this.rootView = rootView;
        this.chicken = chicken;
        this.friendText = friendText;
        this.titleImage = titleImage;
        this.bannerImage = bannerImage;
        this.labelText = labelText;
        this.itemLayout1 = itemLayout1;
        this.itemLayout2 = itemLayout2;
        this.itemLayout3 = itemLayout3;
        this.itemLayout4 = itemLayout4;
        this.itemLayout5 = itemLayout5;
        this.refreshLayout = refreshLayout;
        this.rv = rv;
        this.scrollView = scrollView;
        this.rvTitle = rvTitle;
        this.toolbar = toolbar;
        this.tv1 = tv1;
        this.tv111 = tv111;
        this.tvNum = tvNum;
        this.tvNum1 = tvNum1;
        this.tvNum2 = tvNum2;
        this.tvNum3 = tvNum3;
    }

    @NonNull
    public static FragmentInviteMoney3Binding bind(@NonNull View rootView) {
        // Holds the id of each lookup in turn, so after a break it is the id of the view that was
        // missing.
        int id;
        missingId: {
            id = 2131296762;
            // The cast runs before the null check, so a view of the wrong class with this id
            // throws ClassCastException instead.
            ImageView chicken = (ImageView) rootView.findViewById(id);
            if (chicken == null) {
                break missingId;
            }

            id = 2131296770;
            ImageView friendText = (ImageView) rootView.findViewById(id);
            if (friendText == null) {
                break missingId;
            }

            id = 2131296778;
            ImageView titleImage = (ImageView) rootView.findViewById(id);
            if (titleImage == null) {
                break missingId;
            }

            id = 2131296789;
            ImageView bannerImage = (ImageView) rootView.findViewById(id);
            if (bannerImage == null) {
                break missingId;
            }

            id = 2131297298;
            TextView labelText = (TextView) rootView.findViewById(id);
            if (labelText == null) {
                break missingId;
            }

            id = 2131297312;
            // No cast is applied, so only the absence of this id causes a failure.
            View itemLayout1 = rootView.findViewById(id);
            if (itemLayout1 == null) {
                break missingId;
            }

            id = 2131297314;
            View itemLayout2 = rootView.findViewById(id);
            if (itemLayout2 == null) {
                break missingId;
            }

            id = 2131297315;
            View itemLayout3 = rootView.findViewById(id);
            if (itemLayout3 == null) {
                break missingId;
            }

            id = 2131297522;
            View itemLayout4 = rootView.findViewById(id);
            if (itemLayout4 == null) {
                break missingId;
            }

            id = 2131297525;
            View itemLayout5 = rootView.findViewById(id);
            if (itemLayout5 == null) {
                break missingId;
            }

            id = 2131297574;
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = 2131297634;
            RecyclerView rv = (RecyclerView) rootView.findViewById(id);
            if (rv == null) {
                break missingId;
            }

            // This id is read from the imported R class instead of a literal, and the layout's
            // ScrollView must use that id.
            id = R.id.scrollView;
            ScrollView scrollView = (ScrollView) rootView.findViewById(id);
            if (scrollView == null) {
                break missingId;
            }

            id = 2131297824;
            TextView rvTitle = (TextView) rootView.findViewById(id);
            if (rvTitle == null) {
                break missingId;
            }

            id = 2131297829;
            View toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }
            // A missing child inside the toolbar fails in ToolbarBinding.bind, before the
            // remaining lookups here run.
            ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

            id = 2131297911;
            TextView tv1 = (TextView) rootView.findViewById(id);
            if (tv1 == null) {
                break missingId;
            }

            id = 2131297915;
            TextView tv111 = (TextView) rootView.findViewById(id);
            if (tv111 == null) {
                break missingId;
            }

            id = 2131297920;
            TextView tvNum = (TextView) rootView.findViewById(id);
            if (tvNum == null) {
                break missingId;
            }

            id = 2131297932;
            TextView tvNum1 = (TextView) rootView.findViewById(id);
            if (tvNum1 == null) {
                break missingId;
            }

            id = 2131297936;
            TextView tvNum2 = (TextView) rootView.findViewById(id);
            if (tvNum2 == null) {
                break missingId;
            }

            // This is the last of the twenty-two lookups, so passing it means every required view
            // was found.
            id = 2131297952;
            TextView tvNum3 = (TextView) rootView.findViewById(id);
            if (tvNum3 == null) {
                break missingId;
            }

            // Ten of the arguments are TextViews. A reordering would compile unnoticed but bind
            // fields to the wrong widgets, so the order must follow the constructor's parameters.
            return new FragmentInviteMoney3Binding((RelativeLayout) rootView, chicken, friendText,
                    titleImage, bannerImage, labelText, itemLayout1, itemLayout2, itemLayout3,
                    itemLayout4, itemLayout5, refreshLayout, rv, scrollView, rvTitle,
                    binding_toolbar, tv1, tv111, tvNum, tvNum1, tvNum2, tvNum3);
        }
        // getResourceName converts the failing id into its package:type/entry name, so the
        // exception names the missing view rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentInviteMoney3Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached lets bind receive this layout's root. Supplying parent still lets
        // the root pick up layout params from it.
        View root = inflater.inflate(2131492966, parent, false);
        if (attachToParent) {
            // Adds the root manually when requested, which requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the RelativeLayout that the constructor stored.
        return rootView;
    }
}

/*
 * Binds a RelativeLayout-rooted layout to typed fields covering a refreshable RecyclerView, a
 * ScrollView, a marquee, image and text views, placeholder views and an included toolbar. inflate
 * creates the view tree unattached, adds it to the parent if asked, and hands the root to bind.
 * bind looks up twenty-two children by id in a fixed order and jumps to a single error path at the
 * first one that is absent. The constructor only stores its arguments, so every field refers to a
 * view inside the tree bind was given.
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
import com.sunfusheng.marqueeview.MarqueeView;

public final class FragmentInviteMoney2Binding implements ViewBinding {
    /**
     * Typed as a plain View, so any widget class with this id satisfies the lookup.
     */
    @NonNull
    public final View bg;

    @NonNull
    public final ImageView bottomShareIcon;

    @NonNull
    public final ImageView cashHead;

    @NonNull
    public final ImageView cashText;

    @NonNull
    public final View line1;

    @NonNull
    public final View faView;

    @NonNull
    public final RelativeLayout listHeader;

    @NonNull
    public final MarqueeView marqueeView;

    /**
     * noDataView and noNetView are plain Views; their concrete class is not checked.
     */
    @NonNull
    public final View noDataView;

    @NonNull
    public final View noNetView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final ScrollView scrollView;

    /**
     * A nested binding whose fields give access to the included toolbar's own children.
     */
    @NonNull
    public final ToolbarBinding toolbar;

    @NonNull
    public final TextView tvBottomShareText;

    @NonNull
    public final TextView tvBottomTitle;

    @NonNull
    public final TextView tvFriendName;

    @NonNull
    public final TextView tvFriendPhone;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvNum;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvState;

    /**
     * Unlike every other field, the root is never found by id; it is the view given to bind, cast
     * to RelativeLayout.
     */
    @NonNull
    public final RelativeLayout rootView;

    public FragmentInviteMoney2Binding(@NonNull RelativeLayout rootView, @NonNull View bg,
            @NonNull ImageView bottomShareIcon, @NonNull ImageView cashHead,
            @NonNull ImageView cashText, @NonNull View line1, @NonNull View faView,
            @NonNull RelativeLayout listHeader, @NonNull MarqueeView marqueeView,
            @NonNull View noDataView, @NonNull View noNetView,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rv,
            @NonNull ScrollView scrollView, @NonNull ToolbarBinding toolbar,
            @NonNull TextView tvBottomShareText, @NonNull TextView tvBottomTitle,
            @NonNull TextView tvFriendName, @NonNull TextView tvFriendPhone,
            @NonNull TextView tvName, @NonNull TextView tvNum, @NonNull TextView tvPrice,
            @NonNull TextView tvState) {
        this.rootView = rootView;
        this.bg = bg;
        this.bottomShareIcon = bottomShareIcon;
        this.cashHead = cashHead;
        this.cashText = cashText;
        this.line1 = line1;
        this.faView = faView;
        this.listHeader = listHeader;
        this.marqueeView = marqueeView;
        this.noDataView = noDataView;
        this.noNetView = noNetView;
        this.refreshLayout = refreshLayout;
        this.rv = rv;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
        this.tvBottomShareText = tvBottomShareText;
        this.tvBottomTitle = tvBottomTitle;
        this.tvFriendName = tvFriendName;
        this.tvFriendPhone = tvFriendPhone;
        this.tvName = tvName;
        this.tvNum = tvNum;
        this.tvPrice = tvPrice;
        this.tvState = tvState;
    }

    @NonNull
    public static FragmentInviteMoney2Binding bind(@NonNull View rootView) {
        // Stays set to the id of the last lookup attempted, which after a break is the failing
        // one.
        int id;
        // The labeled block gives one shared exit for all twenty-two null checks. Only the final
        // return leaves it normally.
        missingId: {
            id = 2131296439;
            // No cast is applied, so this lookup can fail only because the view is absent, never
            // because of its type.
            View bg = rootView.findViewById(id);
            if (bg == null) {
                break missingId;
            }

            id = 2131296441;
            ImageView bottomShareIcon = (ImageView) rootView.findViewById(id);
            if (bottomShareIcon == null) {
                break missingId;
            }

            id = 2131296770;
            ImageView cashHead = (ImageView) rootView.findViewById(id);
            if (cashHead == null) {
                break missingId;
            }

            id = 2131296791;
            ImageView cashText = (ImageView) rootView.findViewById(id);
            if (cashText == null) {
                break missingId;
            }

            // This id comes from the imported R class, not a literal. The layout must use that
            // same id, or this lookup returns null and bind throws.
            id = R.id.line1;
            View line1 = rootView.findViewById(id);
            if (line1 == null) {
                break missingId;
            }

            id = 2131297310;
            View faView = rootView.findViewById(id);
            if (faView == null) {
                break missingId;
            }

            id = 2131297320;
            RelativeLayout listHeader = (RelativeLayout) rootView.findViewById(id);
            if (listHeader == null) {
                break missingId;
            }

            id = 2131297340;
            // The cast requires the view with this id to be a MarqueeView; any other class throws
            // ClassCastException.
            MarqueeView marqueeView = (MarqueeView) rootView.findViewById(id);
            if (marqueeView == null) {
                break missingId;
            }

            id = 2131297519;
            View noDataView = rootView.findViewById(id);
            if (noDataView == null) {
                break missingId;
            }

            id = 2131297525;
            View noNetView = rootView.findViewById(id);
            if (noNetView == null) {
                break missingId;
            }

            id = 2131297574;
            // The cast requires a SmartRefreshLayout; a plain layout with the same id would throw
            // ClassCastException.
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = 2131297634;
            RecyclerView rv = (RecyclerView) rootView.findViewById(id);
            if (rv == null) {
                break missingId;
            }

            // Like line1, this id is taken from the imported R class, so the ScrollView in the
            // layout must carry that id.
            id = R.id.scrollView;
            ScrollView scrollView = (ScrollView) rootView.findViewById(id);
            if (scrollView == null) {
                break missingId;
            }

            id = 2131297829;
            View toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }
            // The toolbar's children are resolved here, and a missing one fails inside
            // ToolbarBinding.bind.
            ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

            id = 2131297877;
            TextView tvBottomShareText = (TextView) rootView.findViewById(id);
            if (tvBottomShareText == null) {
                break missingId;
            }

            id = 2131297880;
            TextView tvBottomTitle = (TextView) rootView.findViewById(id);
            if (tvBottomTitle == null) {
                break missingId;
            }

            id = 2131297892;
            TextView tvFriendName = (TextView) rootView.findViewById(id);
            if (tvFriendName == null) {
                break missingId;
            }

            id = 2131297908;
            TextView tvFriendPhone = (TextView) rootView.findViewById(id);
            if (tvFriendPhone == null) {
                break missingId;
            }

            id = 2131297911;
            TextView tvName = (TextView) rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            id = 2131297915;
            TextView tvNum = (TextView) rootView.findViewById(id);
            if (tvNum == null) {
                break missingId;
            }

            id = 2131297954;
            TextView tvPrice = (TextView) rootView.findViewById(id);
            if (tvPrice == null) {
                break missingId;
            }

            id = 2131297956;
            TextView tvState = (TextView) rootView.findViewById(id);
            if (tvState == null) {
                break missingId;
            }

            // Most arguments share the TextView or View type. Swapping two of them would still
            // compile but fill the wrong fields, so the order must match the constructor's
            // parameter list exactly.
            return new FragmentInviteMoney2Binding((RelativeLayout) rootView, bg, bottomShareIcon,
                    cashHead, cashText, line1, faView, listHeader, marqueeView,
                    noDataView, noNetView, refreshLayout, rv, scrollView, binding_toolbar,
                    tvBottomShareText, tvBottomTitle, tvFriendName, tvFriendPhone, tvName, tvNum,
                    tvPrice, tvState);
        }
        // Reached only by a break. For example, if the tvPrice lookup returned null, id still
        // holds that id, and the message ends with its package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentInviteMoney2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated without attaching it, so that bind gets the layout's own root.
        // Passing parent still lets the root take layout params from it.
        View root = inflater.inflate(2131492965, parent, false);
        if (attachToParent) {
            // parent is nullable, but this call requires it to be non-null whenever attachToParent
            // is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the RelativeLayout root, narrowing the ViewBinding return type.
        return rootView;
    }
}

/*
 * Binds an ad screen rooted at a RelativeLayout. inflate creates the layout and calls bind, which
 * finds a label, a FrameLayout container and an info block, then binds that block's subtree with
 * MiniVideoDetailAdInfoBinding.bind. A missing view ends binding with a NullPointerException
 * naming it.
 */
package com.velvoto.tyxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class FragmentAdBinding implements ViewBinding {
    @NonNull
    public final FrameLayout adContainer;
    @NonNull
    public final TextView adLabel;
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final MiniVideoDetailAdInfoBinding adInfo;

    public FragmentAdBinding(@NonNull RelativeLayout rootView, @NonNull TextView adLabel, @NonNull FrameLayout adContainer, @NonNull MiniVideoDetailAdInfoBinding adInfo) {
        this.rootView = rootView;
        this.adLabel = adLabel;
        this.adContainer = adContainer;
        this.adInfo = adInfo;
    }

    @NonNull
    public static FragmentAdBinding bind(@NonNull View view) {
        // id holds the lookup in progress; with label and container found but no info view, the
        // message names the resource for 2131296738.
        int id = 2131296372;
        TextView adLabel = (TextView)view.findViewById(2131296372);
        if(adLabel != null) {
            id = 2131296603;
            FrameLayout adContainer = (FrameLayout)view.findViewById(2131296603);
            if(adContainer != null) {
                id = 2131296738;
                View adInfoView = view.findViewById(2131296738);
                if(adInfoView != null) {
                    // Any exception from MiniVideoDetailAdInfoBinding.bind propagates unchanged;
                    // the root is cast to RelativeLayout only in the constructor call that
                    // follows.
                    MiniVideoDetailAdInfoBinding adInfo = MiniVideoDetailAdInfoBinding.bind(adInfoView);
                    return new FragmentAdBinding(((RelativeLayout)view), adLabel, adContainer, adInfo);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static FragmentAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params but is not attached to; a true attachToParent with a null
        // parent throws NullPointerException at addView.
        View view = inflater.inflate(2131492959, parent, false);
        if(attachToParent) {
            parent.addView(view);
        }
        return FragmentAdBinding.bind(view);
    }

    @Override  // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}

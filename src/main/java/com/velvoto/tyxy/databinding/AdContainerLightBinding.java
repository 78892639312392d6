/*
 * Binds a native ad layout whose root is a NativeAdContainer. bind looks up nine children in a
 * fixed order, stopping at the first one absent, then builds a binding that holds them plus the
 * root. The root appears twice, as root and container, so either field reaches the same view, and
 * getRoot returns it. Every child is cast to the type its field declares, so a view of another
 * type fails with ClassCastException rather than the NullPointerException used for absence.
 */
package com.velvoto.tyxy.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.android.base.view.RadiusImageView;
import com.android.base.view.radius.RadiusRelativeLayout;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

public final class AdContainerLightBinding implements ViewBinding {
    @NonNull
    public final ImageView adIcon;
    @NonNull
    public final RelativeLayout infoLayout;
    @NonNull
    public final NativeAdContainer root;
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final NativeAdContainer container;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final RadiusImageView coverImage;
    @NonNull
    public final MediaView mediaView;
    @NonNull
    public final TextView descText;
    @NonNull
    public final RadiusRelativeLayout actionLayout;
    @NonNull
    public final ImageView iconImage;

    /**
     * Stores each argument unchanged; bind passes the cast root as both the first and the eighth
     * parameter.
     */
    public AdContainerLightBinding(@NonNull NativeAdContainer root, @NonNull ImageView iconImage, @NonNull RelativeLayout infoLayout, @NonNull TextView titleText, @NonNull ImageView adIcon, @NonNull RadiusImageView coverImage, @NonNull TextView descText, @NonNull NativeAdContainer container, @NonNull MediaView mediaView, @NonNull RadiusRelativeLayout actionLayout, @NonNull ImageView closeButton) {
        this.root = root;
        this.iconImage = iconImage;
        this.infoLayout = infoLayout;
        this.titleText = titleText;
        this.adIcon = adIcon;
        this.coverImage = coverImage;
        this.descText = descText;
        this.container = container;
        this.mediaView = mediaView;
        this.actionLayout = actionLayout;
        this.closeButton = closeButton;
    }

    @NonNull
    public static AdContainerLightBinding bind(@NonNull View view) {
        // id is overwritten before each lookup so the final throw can name the lookup that failed:
        // if everything up to coverImage is found but descText is missing, id is 2131296381 when
        // the chain falls through.
        int id = 2131296371;
        ImageView iconImage = (ImageView)view.findViewById(2131296371);
        if(iconImage != null) {
            id = 2131296373;
            RelativeLayout infoLayout = (RelativeLayout)view.findViewById(2131296373);
            if(infoLayout != null) {
                id = 2131296374;
                TextView titleText = (TextView)view.findViewById(2131296374);
                if(titleText != null) {
                    id = 2131296375;
                    ImageView adIcon = (ImageView)view.findViewById(2131296375);
                    if(adIcon != null) {
                        id = 2131296376;
                        RadiusImageView coverImage = (RadiusImageView)view.findViewById(2131296376);
                        if(coverImage != null) {
                            id = 2131296381;
                            TextView descText = (TextView)view.findViewById(2131296381);
                            if(descText != null) {
                                // The root cast waits until six children are found, so a root that
                                // is not a NativeAdContainer fails here only after those lookups
                                // succeed.
                                NativeAdContainer container = (NativeAdContainer)view;
                                id = 2131296607;
                                MediaView mediaView = (MediaView)view.findViewById(2131296607);
                                if(mediaView != null) {
                                    id = 2131296732;
                                    RadiusRelativeLayout actionLayout = (RadiusRelativeLayout)view.findViewById(2131296732);
                                    if(actionLayout != null) {
                                        id = 2131296807;
                                        ImageView closeButton = (ImageView)view.findViewById(2131296807);
                                        if(closeButton != null) {
                                            // Reached only when all nine lookups returned
                                            // non-null; container is passed twice.
                                            return new AdContainerLightBinding(container, iconImage, infoLayout, titleText, adIcon, coverImage, descText, container, mediaView, actionLayout, closeButton);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the last tried id into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Returns the same object that container holds.
     */
    @Override  // androidx.viewbinding.ViewBinding
    @NonNull
    public NativeAdContainer getRoot() {
        return this.root;
    }
}

/*
 * Binds the fuller native ad layout, rooted at a NativeAdContainer, which has the same nine
 * children as the light variant plus a RadiusTextView action button. bind looks them up one by one
 * in a fixed order and fails on the first null with a NullPointerException that names it. Only
 * when all ten are present does it build the binding. The root view fills both root and container,
 * and getRoot returns it.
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
import com.android.base.view.radius.RadiusTextView;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

public final class AdContainerNormalBinding implements ViewBinding {
    @NonNull
    public final ImageView adIcon;
    @NonNull
    public final RelativeLayout infoLayout;
    @NonNull
    public final NativeAdContainer root;
    @NonNull
    public final RadiusTextView actionButton;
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
     * Takes the same arguments as AdContainerLightBinding's constructor, with actionButton added
     * last; bind passes the cast root as both root and container.
     */
    public AdContainerNormalBinding(@NonNull NativeAdContainer root, @NonNull ImageView iconImage, @NonNull RelativeLayout infoLayout, @NonNull TextView titleText, @NonNull ImageView adIcon, @NonNull RadiusImageView coverImage, @NonNull TextView descText, @NonNull NativeAdContainer container, @NonNull MediaView mediaView, @NonNull RadiusRelativeLayout actionLayout, @NonNull ImageView closeButton, @NonNull RadiusTextView actionButton) {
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
        this.actionButton = actionButton;
    }

    @NonNull
    public static AdContainerNormalBinding bind(@NonNull View view) {
        // Before each findViewById the id is stored here, so on a null result the throw reads it;
        // with every child found except the action button, id is 2131297337.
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
                                // Cast only after six children are present; a root of another type
                                // throws ClassCastException at this point rather than the
                                // NullPointerException below.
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
                                            // The action button is the one lookup the light layout
                                            // lacks; its absence alone makes this bind fail where
                                            // AdContainerLightBinding.bind would succeed on the
                                            // same view.
                                            id = 2131297337;
                                            RadiusTextView actionButton = (RadiusTextView)view.findViewById(2131297337);
                                            if(actionButton != null) {
                                                // All ten lookups succeeded, so the binding is built
                                                // with container in two slots.
                                                return new AdContainerNormalBinding(container, iconImage, infoLayout, titleText, adIcon, coverImage, descText, container, mediaView, actionLayout, closeButton, actionButton);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Falling out of any branch lands here, with id naming the lookup that returned null.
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

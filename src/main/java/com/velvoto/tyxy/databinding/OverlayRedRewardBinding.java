/*
 * Binds a ConstraintLayout-rooted tree that contains a nested ad container, three ImageViews, a
 * RelativeLayout and a TextView. inflate creates the tree and calls bind. bind finds each child by
 * ID in order and wraps the ad container view in its own AdContainerLightBinding. The first absent
 * view ends binding with a NullPointerException naming its resource. contentLayout and rootView
 * refer to the same root object.
 */
package com.velvoto.tyxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class OverlayRedRewardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds a nested binding rather than a plain view. Its views are reached through this object.
   */
  @NonNull
  public final AdContainerLightBinding adContainer;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final TextView rewardText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RelativeLayout progressLayout;

  @NonNull
  public final ImageView iconImage;

  /**
   * Positional order differs from the fields: progressLayout and iconImage come before
   * contentLayout, and rewardText comes last.
   */
  public OverlayRedRewardBinding(@NonNull ConstraintLayout rootView,
      @NonNull AdContainerLightBinding adContainer, @NonNull ImageView arrowImage,
      @NonNull ImageView badgeImage, @NonNull RelativeLayout progressLayout,
      @NonNull ImageView iconImage, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView rewardText) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.arrowImage = arrowImage;
    this.badgeImage = badgeImage;
    this.rewardText = rewardText;
    this.contentLayout = contentLayout;
    this.progressLayout = progressLayout;
    this.iconImage = iconImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverlayRedRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and attached afterwards only on request. parent must then be non-null.
    View root = inflater.inflate(2131493280, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverlayRedRewardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131296370;
      View adContainer = rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }
      // The nested binding is created as soon as its container is found, before the remaining
      // lookups. Any exception from that call surfaces ahead of later lookups, and if a later view
      // is absent, this nested binding is discarded.
      AdContainerLightBinding binding_adContainer = AdContainerLightBinding.bind(adContainer);

      id = 2131296755;
      ImageView arrowImage = (ImageView) rootView.findViewById(id);
      if (arrowImage == null) {
        break missingId;
      }

      id = 2131296761;
      ImageView badgeImage = (ImageView) rootView.findViewById(id);
      if (badgeImage == null) {
        break missingId;
      }

      id = 2131297514;
      RelativeLayout progressLayout = (RelativeLayout) rootView.findViewById(id);
      if (progressLayout == null) {
        break missingId;
      }

      id = 2131297572;
      ImageView iconImage = (ImageView) rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      // The root doubles as contentLayout, so a non-ConstraintLayout root fails here with a
      // ClassCastException.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = 2131297890;
      TextView rewardText = (TextView) rootView.findViewById(id);
      if (rewardText == null) {
        break missingId;
      }

      return new OverlayRedRewardBinding((ConstraintLayout) rootView, binding_adContainer,
          arrowImage, badgeImage, progressLayout, iconImage, contentLayout, rewardText);
    }
    // Reached only via break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

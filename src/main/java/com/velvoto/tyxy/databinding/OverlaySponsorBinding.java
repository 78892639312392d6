/*
 * Binds a ConstraintLayout-rooted tree containing an ad container, eight ImageViews, a Space, a
 * RelativeLayout, a divider View and two TextViews, and exposes the views as final fields. inflate
 * creates the tree and calls bind. bind resolves thirteen IDs in sequence and wraps the ad
 * container in a nested AdContainerLightBinding. The first lookup that returns null ends binding
 * with a NullPointerException naming that resource. rootView and contentLayout are the same
 * object.
 */
package com.velvoto.tyxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.kwad.sdk.R;

public final class OverlaySponsorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final ImageView bottomImage;

  @NonNull
  public final ImageView contentImage;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final RelativeLayout progressLayout;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final ImageView rightTopImage;

  @NonNull
  public final Space spacer;

  @NonNull
  public final ImageView topImage;

  @NonNull
  public final TextView topText;

  /**
   * Takes sixteen positional arguments, most of them ImageViews. Their order differs from the
   * field declarations, so two swapped ImageView arguments would compile but wire the wrong views.
   */
  public OverlaySponsorBinding(@NonNull ConstraintLayout rootView,
      @NonNull AdContainerLightBinding adContainer, @NonNull ImageView contentImage,
      @NonNull Space spacer, @NonNull ImageView leftImage, @NonNull ImageView logoImage,
      @NonNull ImageView badgeImage, @NonNull ImageView rightImage,
      @NonNull ImageView rightTopImage, @NonNull ImageView topImage,
      @NonNull ImageView bottomImage, @NonNull RelativeLayout progressLayout,
      @NonNull ConstraintLayout contentLayout, @NonNull View dividerView,
      @NonNull TextView rightText, @NonNull TextView topText) {
    this.rootView = rootView;
    this.badgeImage = badgeImage;
    this.bottomImage = bottomImage;
    this.contentImage = contentImage;
    this.contentLayout = contentLayout;
    this.dividerView = dividerView;
    this.leftImage = leftImage;
    this.logoImage = logoImage;
    this.progressLayout = progressLayout;
    this.rightImage = rightImage;
    this.rightText = rightText;
    this.rightTopImage = rightTopImage;
    this.spacer = spacer;
    this.topImage = topImage;
    this.topText = topText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverlaySponsorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached and added to parent only when attachToParent is true, which
    // requires parent to be non-null.
    View root = inflater.inflate(2131493284, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverlaySponsorBinding bind(@NonNull View rootView) {
    int id;
    // id carries the ID of the current lookup out of the labeled block, so the failure message
    // names whichever view was absent. Apart from the content image, the IDs are literals in
    // ascending order.
    missingId: {
      id = 2131296370;
      View adContainer = rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }
      // The nested binding is created before the remaining lookups, and it is discarded if any
      // later view is absent.
      AdContainerLightBinding binding_adContainer = AdContainerLightBinding.bind(adContainer);

      // This ID is read from the imported R class instead of a literal. Its position in the lookup
      // order is fixed here, not by its value.
      id = R.id.content;
      ImageView contentImage = (ImageView) rootView.findViewById(id);
      if (contentImage == null) {
        break missingId;
      }

      id = 2131296624;
      Space spacer = (Space) rootView.findViewById(id);
      if (spacer == null) {
        break missingId;
      }

      id = 2131296755;
      ImageView leftImage = (ImageView) rootView.findViewById(id);
      if (leftImage == null) {
        break missingId;
      }

      id = 2131296761;
      ImageView logoImage = (ImageView) rootView.findViewById(id);
      if (logoImage == null) {
        break missingId;
      }

      id = 2131296772;
      ImageView badgeImage = (ImageView) rootView.findViewById(id);
      if (badgeImage == null) {
        break missingId;
      }

      id = 2131296780;
      ImageView rightImage = (ImageView) rootView.findViewById(id);
      if (rightImage == null) {
        break missingId;
      }

      id = 2131296783;
      ImageView rightTopImage = (ImageView) rootView.findViewById(id);
      if (rightTopImage == null) {
        break missingId;
      }

      id = 2131296788;
      ImageView topImage = (ImageView) rootView.findViewById(id);
      if (topImage == null) {
        break missingId;
      }

      id = 2131297510;
      ImageView bottomImage = (ImageView) rootView.findViewById(id);
      if (bottomImage == null) {
        break missingId;
      }

      id = 2131297514;
      RelativeLayout progressLayout = (RelativeLayout) rootView.findViewById(id);
      if (progressLayout == null) {
        break missingId;
      }

      // The root is reused as contentLayout. A non-ConstraintLayout root fails here with a
      // ClassCastException, even though lookups remain.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // Lookups continue after the root cast, so a missing divider or text view is still reported
      // by name.
      id = 2131297821;
      View dividerView = rootView.findViewById(id);
      if (dividerView == null) {
        break missingId;
      }

      id = 2131297922;
      TextView rightText = (TextView) rootView.findViewById(id);
      if (rightText == null) {
        break missingId;
      }

      id = 2131297952;
      TextView topText = (TextView) rootView.findViewById(id);
      if (topText == null) {
        break missingId;
      }

      // Built only after all thirteen lookups have succeeded, so no field of the returned object
      // is null.
      return new OverlaySponsorBinding((ConstraintLayout) rootView, binding_adContainer,
          contentImage, spacer, leftImage, logoImage, badgeImage, rightImage, rightTopImage,
          topImage, bottomImage, progressLayout, contentLayout, dividerView, rightText, topText);
    }
    // Only a break reaches this line. id still holds the failing lookup's ID, whose resource name
    // goes into the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a ConstraintLayout-rooted tree made of an ad container, three ImageViews and a
 * RelativeLayout, and keeps each as a final field. inflate builds the tree and passes it to bind.
 * bind resolves the views by ID in ascending order and wraps the ad container in a nested
 * AdContainerLightBinding. The first absent view aborts with a NullPointerException naming its
 * resource.
 */
package com.velvoto.tyxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class OverlayRedVideoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AdContainerLightBinding adContainer;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ImageView playImage;

  @NonNull
  public final RelativeLayout progressLayout;

  /**
   * Arguments are positional, with contentLayout last, after playImage. They are not in the field
   * declaration order.
   */
  public OverlayRedVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AdContainerLightBinding adContainer, @NonNull ImageView coverImage,
      @NonNull ImageView closeImage, @NonNull RelativeLayout progressLayout,
      @NonNull ImageView playImage, @NonNull ConstraintLayout contentLayout) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.contentLayout = contentLayout;
    this.coverImage = coverImage;
    this.closeImage = closeImage;
    this.playImage = playImage;
    this.progressLayout = progressLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverlayRedVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is not attached during inflation, and addView runs only when attachToParent is
    // true, which requires a non-null parent.
    View root = inflater.inflate(2131493281, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverlayRedVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131296370;
      View adContainer = rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }
      // The nested binding is built immediately after the container view is found, so it exists
      // before the image lookups run. It is dropped if any of those lookups fails.
      AdContainerLightBinding binding_adContainer = AdContainerLightBinding.bind(adContainer);

      id = 2131296774;
      ImageView coverImage = (ImageView) rootView.findViewById(id);
      if (coverImage == null) {
        break missingId;
      }

      id = 2131296777;
      ImageView closeImage = (ImageView) rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      id = 2131297514;
      RelativeLayout progressLayout = (RelativeLayout) rootView.findViewById(id);
      if (progressLayout == null) {
        break missingId;
      }

      id = 2131297572;
      ImageView playImage = (ImageView) rootView.findViewById(id);
      if (playImage == null) {
        break missingId;
      }

      // No lookup follows this cast. If every view was found, a root that is not a
      // ConstraintLayout is the only remaining way for bind to fail.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      return new OverlayRedVideoBinding((ConstraintLayout) rootView, binding_adContainer,
          coverImage, closeImage, progressLayout, playImage, contentLayout);
    }
    // id still names the lookup that returned null, and its resource name becomes the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a ConstraintLayout-rooted tree holding an ad container, an AdaptLayout from the game view
 * package, a Space, four ImageViews and a RelativeLayout. inflate creates the tree and calls bind.
 * bind finds each view by ID in ascending order and throws a NullPointerException naming the first
 * absent one. The root is also exposed as contentLayout.
 */
package com.velvoto.tyxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velvoto.tyxy.game.view.AdaptLayout;

public final class OverlayRewardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AdaptLayout adaptLayout;

  @NonNull
  public final ImageView bottomImage;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final ImageView rewardImage;

  @NonNull
  public final RelativeLayout rewardLayout;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final Space spacer;

  /**
   * Takes ten positional arguments, including the nested ad container binding. Their order differs
   * from the field declarations, so callers must follow this signature.
   */
  public OverlayRewardBinding(@NonNull ConstraintLayout rootView,
      @NonNull AdContainerLightBinding adContainer, @NonNull AdaptLayout adaptLayout,
      @NonNull Space spacer, @NonNull ImageView leftImage, @NonNull ImageView rightImage,
      @NonNull ImageView rewardImage, @NonNull ImageView bottomImage,
      @NonNull RelativeLayout rewardLayout, @NonNull ConstraintLayout contentLayout) {
    this.rootView = rootView;
    this.adaptLayout = adaptLayout;
    this.bottomImage = bottomImage;
    this.contentLayout = contentLayout;
    this.leftImage = leftImage;
    this.rewardImage = rewardImage;
    this.rewardLayout = rewardLayout;
    this.rightImage = rightImage;
    this.spacer = spacer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverlayRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached. addView runs only when attachToParent is true, and parent
    // must then be non-null.
    View root = inflater.inflate(2131493282, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverlayRewardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131296370;
      View adContainer = rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }
      // The ad container view must be present and is wrapped before any later lookup. If it is
      // absent, binding stops at the first step with that ID in the message.
      AdContainerLightBinding binding_adContainer = AdContainerLightBinding.bind(adContainer);

      id = 2131296389;
      // The cast requires the view at this ID to be an AdaptLayout or a subclass. Any other type
      // causes a ClassCastException rather than the missing-view exception.
      AdaptLayout adaptLayout = (AdaptLayout) rootView.findViewById(id);
      if (adaptLayout == null) {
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
      ImageView rightImage = (ImageView) rootView.findViewById(id);
      if (rightImage == null) {
        break missingId;
      }

      id = 2131296788;
      ImageView rewardImage = (ImageView) rootView.findViewById(id);
      if (rewardImage == null) {
        break missingId;
      }

      id = 2131297510;
      ImageView bottomImage = (ImageView) rootView.findViewById(id);
      if (bottomImage == null) {
        break missingId;
      }

      id = 2131297514;
      RelativeLayout rewardLayout = (RelativeLayout) rootView.findViewById(id);
      if (rewardLayout == null) {
        break missingId;
      }

      // The root is reused as contentLayout. No separate view ID exists for it.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      return new OverlayRewardBinding((ConstraintLayout) rootView, binding_adContainer, adaptLayout,
          spacer, leftImage, rightImage, rewardImage, bottomImage, rewardLayout, contentLayout);
    }
    // Only a break reaches this line. The resource name of the last assigned ID becomes the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

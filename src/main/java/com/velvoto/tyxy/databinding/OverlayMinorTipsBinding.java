/*
 * Binds a ConstraintLayout overlay with five images, a Space, a mask view and a message text to
 * typed final fields. inflate creates the tree from a fixed layout resource and passes the root to
 * bind, which looks up all eight children by ID in a fixed order. The result is either a binding
 * with every field set or a NullPointerException naming the first child not found.
 */
package com.velvoto.tyxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class OverlayMinorTipsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView centerImage;

  @NonNull
  public final Space spacer;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final View maskView;

  @NonNull
  public final TextView messageText;

  public OverlayMinorTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView centerImage, @NonNull Space spacer, @NonNull ImageView closeImage,
      @NonNull ImageView iconImage, @NonNull ImageView leftImage, @NonNull ImageView rightImage,
      @NonNull View maskView, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.centerImage = centerImage;
    this.spacer = spacer;
    this.closeImage = closeImage;
    this.iconImage = iconImage;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.maskView = maskView;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverlayMinorTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root rather than the
    // parent; parent only contributes layout parameters.
    View root = inflater.inflate(2131492873, parent, false);
    // A true flag with a null parent throws at addView, so callers that attach must pass the
    // container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverlayMinorTipsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // On a null lookup, break leaves this block before the constructor runs, carrying the failing
    // ID in id.
    missingId: {
      id = 2131296463;
      ImageView centerImage = rootView.findViewById(2131296463);
      if (centerImage == null) {
        break missingId;
      }

      id = 2131296624;
      Space spacer = rootView.findViewById(2131296624);
      if (spacer == null) {
        break missingId;
      }

      id = 2131296761;
      ImageView closeImage = rootView.findViewById(2131296761);
      if (closeImage == null) {
        break missingId;
      }

      id = 2131296788;
      // The generic findViewById casts the result to ImageView on assignment, so a view of another
      // type under this ID fails with ClassCastException rather than the missing-view error.
      ImageView iconImage = rootView.findViewById(2131296788);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131296792;
      ImageView leftImage = rootView.findViewById(2131296792);
      if (leftImage == null) {
        break missingId;
      }

      id = 2131297510;
      ImageView rightImage = rootView.findViewById(2131297510);
      if (rightImage == null) {
        break missingId;
      }

      id = 2131297821;
      View maskView = rootView.findViewById(2131297821);
      if (maskView == null) {
        break missingId;
      }

      id = 2131297952;
      TextView messageText = rootView.findViewById(2131297952);
      if (messageText == null) {
        break missingId;
      }

      return new OverlayMinorTipsBinding((ConstraintLayout) rootView, centerImage, spacer,
          closeImage, iconImage, leftImage, rightImage, maskView, messageText);
    }
    // Example: with the first seven views present and messageText absent, id is 2131297952 and its
    // resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

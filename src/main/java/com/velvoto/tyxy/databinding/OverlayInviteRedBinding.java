/*
 * Binds a ConstraintLayout overlay to five typed children: a divider view, icon and close images,
 * a mask view and a title text. inflate builds the tree from a fixed layout and passes its root to
 * bind, which resolves each child by ID in declaration order and throws on the first one missing.
 */
package com.velvoto.tyxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class OverlayInviteRedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final View maskView;

  @NonNull
  public final TextView titleText;

  public OverlayInviteRedBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerView, @NonNull ImageView iconImage, @NonNull ImageView closeImage,
      @NonNull View maskView, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.iconImage = iconImage;
    this.closeImage = closeImage;
    this.maskView = maskView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverlayInviteRedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout's root, which bind
    // needs; parent still supplies layout parameters.
    View root = inflater.inflate(2131493276, parent, false);
    // Requires a non-null parent when true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverlayInviteRedBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // A failed lookup jumps straight to the error path below with id naming that view; reaching
    // the return means all five were found.
    missingId: {
      id = 2131296623;
      View dividerView = rootView.findViewById(2131296623);
      if (dividerView == null) {
        break missingId;
      }

      id = 2131296755;
      ImageView iconImage = rootView.findViewById(2131296755);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131296761;
      ImageView closeImage = rootView.findViewById(2131296761);
      if (closeImage == null) {
        break missingId;
      }

      id = 2131297510;
      View maskView = rootView.findViewById(2131297510);
      if (maskView == null) {
        break missingId;
      }

      id = 2131297900;
      TextView titleText = rootView.findViewById(2131297900);
      if (titleText == null) {
        break missingId;
      }

      return new OverlayInviteRedBinding((ConstraintLayout) rootView, dividerView, iconImage,
          closeImage, maskView, titleText);
    }
    // For instance, a layout lacking only the title fails at the last step, with id equal to
    // 2131297900 and that name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps a view tree whose root is a ConstraintLayout and exposes that root plus nine views from it
 * as final fields. inflate builds the tree from a layout resource and passes it to bind. bind
 * looks up each child by ID in a fixed order, stops at the first one absent, and throws a
 * NullPointerException naming that resource. A caller therefore gets either a fully populated
 * object or an exception, never a partly filled one.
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

public final class OverlayQrcodeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final ImageView qrcodeImage;

  @NonNull
  public final TextView titleText;

  /**
   * Holds the same object as rootView, because bind fills it by casting the root rather than by an
   * ID lookup.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final View spacerView;

  @NonNull
  public final TextView messageText;

  /**
   * Arguments are positional and ordered differently from the field declarations, for example
   * closeImage before spacerView and contentLayout before messageText. Callers must follow this
   * signature, not the field list.
   */
  public OverlayQrcodeBinding(@NonNull ConstraintLayout rootView, @NonNull View dividerView,
      @NonNull ImageView iconImage, @NonNull ImageView logoImage, @NonNull ImageView qrcodeImage,
      @NonNull TextView titleText, @NonNull ImageView closeImage, @NonNull View spacerView,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.iconImage = iconImage;
    this.logoImage = logoImage;
    this.qrcodeImage = qrcodeImage;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.closeImage = closeImage;
    this.spacerView = spacerView;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverlayQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached so parent can still supply layout params. When
    // attachToParent is true, parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(2131493278, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverlayQrcodeBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after any break it still holds the ID of the
    // failed lookup. Lookups run in ascending ID order, so if several views are absent, the
    // smallest ID is the one reported.
    int id;
    missingId: {
      id = 2131296623;
      View dividerView = rootView.findViewById(id);
      if (dividerView == null) {
        break missingId;
      }

      id = 2131296755;
      ImageView iconImage = (ImageView) rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131296761;
      ImageView logoImage = (ImageView) rootView.findViewById(id);
      if (logoImage == null) {
        break missingId;
      }

      id = 2131296778;
      ImageView qrcodeImage = (ImageView) rootView.findViewById(id);
      if (qrcodeImage == null) {
        break missingId;
      }

      id = 2131296788;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131297510;
      ImageView closeImage = (ImageView) rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      id = 2131297562;
      View spacerView = rootView.findViewById(id);
      if (spacerView == null) {
        break missingId;
      }

      // The root itself serves as contentLayout, so a root that is not a ConstraintLayout fails
      // with a ClassCastException rather than the missing-view message.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = 2131297952;
      TextView messageText = (TextView) rootView.findViewById(id);
      if (messageText == null) {
        break missingId;
      }

      return new OverlayQrcodeBinding((ConstraintLayout) rootView, dividerView, iconImage,
          logoImage, qrcodeImage, titleText, closeImage, spacerView, contentLayout, messageText);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its resource name
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

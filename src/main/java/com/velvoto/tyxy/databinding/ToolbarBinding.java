/*
 * Wraps an existing toolbar view tree, rooted at a ConstraintLayout, in typed fields for its three
 * images, a rounded-text action view and a title. Only bind is offered, so the holder is built
 * from a view inflated elsewhere, as WebLayoutBinding does for its included toolbar. Children are
 * found in a fixed order, and the first missing one ends the search with a NullPointerException
 * naming its resource.
 */
package com.velvoto.tyxy.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.android.base.view.radius.RadiusTextView;

public final class ToolbarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ImageView moreImage;

  @NonNull
  public final ImageView shareImage;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RadiusTextView actionButton;

  @NonNull
  public final TextView titleText;

  public ToolbarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backImage,
      @NonNull ImageView moreImage, @NonNull ImageView shareImage,
      @NonNull ConstraintLayout rootLayout, @NonNull RadiusTextView actionButton,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.moreImage = moreImage;
    this.shareImage = shareImage;
    this.rootLayout = rootLayout;
    this.actionButton = actionButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The only factory here; it takes a view already in the hierarchy, such as the one
   * WebLayoutBinding finds under its toolbar ID.
   */
  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before each lookup so that a break leaves it holding the ID that was not
      // found.
      id = 2131296438;
      ImageView backImage = (ImageView) rootView.findViewById(id);
      if (backImage == null) {
        break missingId;
      }
      id = 2131296440;
      ImageView moreImage = (ImageView) rootView.findViewById(id);
      if (moreImage == null) {
        break missingId;
      }
      id = 2131296759;
      ImageView shareImage = (ImageView) rootView.findViewById(id);
      if (shareImage == null) {
        break missingId;
      }
      // A root that is not a ConstraintLayout throws ClassCastException here, after the three
      // image lookups succeed.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;
      id = 2131297945;
      // The view under this ID must be a RadiusTextView; a plain TextView would fail this cast.
      RadiusTextView actionButton = (RadiusTextView) rootView.findViewById(id);
      if (actionButton == null) {
        break missingId;
      }
      id = 2131297953;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // rootLayout fills both root parameters, so rootView and rootLayout are one object.
      return new ToolbarBinding(rootLayout, backImage, moreImage, shareImage, rootLayout,
          actionButton, titleText);
    }
    // getResourceName throws Resources.NotFoundException instead of returning if the stored ID has
    // no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

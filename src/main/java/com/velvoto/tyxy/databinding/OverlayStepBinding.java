/*
 * Wraps an inflated overlay layout whose root is a ConstraintLayout, holding its thirteen child
 * views as typed, non-null fields. inflate builds the view tree from a layout resource and passes
 * its root to bind. bind looks up each required child by integer ID in a fixed order and then
 * builds the holder. The first child that is absent stops the lookup and is reported as a
 * NullPointerException naming that resource. The root itself is stored twice, as rootView and
 * rootLayout.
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

public final class OverlayStepBinding implements ViewBinding {
  /**
   * Same object as rootLayout; bind passes the one cast root for both parameters, and getRoot
   * returns this one.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View backgroundView;

  @NonNull
  public final ImageView imageContent;

  @NonNull
  public final ImageView liClose;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final ImageView liTopImg;

  /**
   * Not looked up by ID: bind casts the root view itself, so this aliases rootView.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView txtNowStep;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView messageText;

  public OverlayStepBinding(@NonNull ConstraintLayout rootView, @NonNull View backgroundView,
      @NonNull ImageView imageContent, @NonNull ImageView liClose, @NonNull TextView labelText,
      @NonNull TextView hintText, @NonNull TextView footerText, @NonNull ImageView liTopImg,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView subtitleText,
      @NonNull TextView titleText, @NonNull TextView txtNowStep, @NonNull TextView valueText,
      @NonNull TextView messageText) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.imageContent = imageContent;
    this.liClose = liClose;
    this.labelText = labelText;
    this.hintText = hintText;
    this.footerText = footerText;
    this.liTopImg = liTopImg;
    this.rootLayout = rootLayout;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.txtNowStep = txtNowStep;
    this.valueText = valueText;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverlayStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater derive the root's layout params
    // from parent without adding it; adding happens explicitly below.
    View root = inflater.inflate(2131493285, parent, false);
    // A true attachToParent needs a non-null parent, since addView is then called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverlayStepBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before its lookup, so a break out of this labeled block leaves id
    // naming the first view that was not found; later IDs are never searched.
    missingId: {
      id = 2131296623;
      View backgroundView = rootView.findViewById(id);
      if (backgroundView == null) {
        break missingId;
      }
      id = 2131296755;
      // A view found under this ID but of another type fails here with ClassCastException, not
      // with the missing-ID message.
      ImageView imageContent = (ImageView) rootView.findViewById(id);
      if (imageContent == null) {
        break missingId;
      }
      id = 2131296761;
      ImageView liClose = (ImageView) rootView.findViewById(id);
      if (liClose == null) {
        break missingId;
      }
      id = 2131296784;
      TextView labelText = (TextView) rootView.findViewById(id);
      if (labelText == null) {
        break missingId;
      }
      id = 2131296785;
      TextView hintText = (TextView) rootView.findViewById(id);
      if (hintText == null) {
        break missingId;
      }
      id = 2131296788;
      TextView footerText = (TextView) rootView.findViewById(id);
      if (footerText == null) {
        break missingId;
      }
      id = 2131297510;
      ImageView liTopImg = (ImageView) rootView.findViewById(id);
      if (liTopImg == null) {
        break missingId;
      }
      // A root that is not a ConstraintLayout throws ClassCastException here, after the seven
      // lookups above have succeeded; id is not updated because no lookup happens.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;
      id = 2131297898;
      TextView subtitleText = (TextView) rootView.findViewById(id);
      if (subtitleText == null) {
        break missingId;
      }
      id = 2131297899;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }
      id = 2131297927;
      TextView txtNowStep = (TextView) rootView.findViewById(id);
      if (txtNowStep == null) {
        break missingId;
      }
      id = 2131297928;
      TextView valueText = (TextView) rootView.findViewById(id);
      if (valueText == null) {
        break missingId;
      }
      id = 2131297952;
      TextView messageText = (TextView) rootView.findViewById(id);
      if (messageText == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null.
      return new OverlayStepBinding(rootLayout, backgroundView, imageContent, liClose, labelText,
          hintText, footerText, liTopImg, rootLayout, subtitleText, titleText, txtNowStep,
          valueText, messageText);
    }
    // getResourceName turns the failing integer into its resource name for the message, and throws
    // Resources.NotFoundException instead if that ID has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

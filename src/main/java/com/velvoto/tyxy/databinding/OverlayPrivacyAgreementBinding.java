/*
 * Binds a ConstraintLayout layout with confirm, cancel, title and message texts, several images, a
 * Space and a divider to typed fields. inflate creates the view tree and hands its root to bind.
 * bind resolves ten children by ID in order and treats the root itself as constraintLayout.
 * Callers get either a binding with every field set or a NullPointerException naming the first
 * missing child.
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

import com.kwad.sdk.R;

public final class OverlayPrivacyAgreementBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final Space spacer;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final ImageView cardImage;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView messageText;

  public OverlayPrivacyAgreementBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconImage, @NonNull Space spacer, @NonNull ImageView arrowImage,
      @NonNull ImageView closeImage, @NonNull TextView cancelText, @NonNull TextView confirmText,
      @NonNull ImageView cardImage, @NonNull ConstraintLayout constraintLayout,
      @NonNull View divider, @NonNull TextView titleText, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.spacer = spacer;
    this.arrowImage = arrowImage;
    this.closeImage = closeImage;
    this.cancelText = cancelText;
    this.confirmText = confirmText;
    this.cardImage = cardImage;
    this.constraintLayout = constraintLayout;
    this.divider = divider;
    this.titleText = titleText;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverlayPrivacyAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate from returning the parent, so bind always starts from this
    // layout's own root; the parent only shapes layout parameters.
    View root = inflater.inflate(2131492875, parent, false);
    // addView is called on parent directly, so attaching needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverlayPrivacyAgreementBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // break missingId exits this block at the first null result and skips the return; id then
    // still holds the ID of the failed lookup.
    missingId: {
      // The first lookup uses R.id.content from the imported R class rather than a literal, and
      // that value is also what id records for the error message.
      id = R.id.content;
      ImageView iconImage = rootView.findViewById(R.id.content);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131296624;
      Space spacer = rootView.findViewById(2131296624);
      if (spacer == null) {
        break missingId;
      }

      id = 2131296757;
      ImageView arrowImage = rootView.findViewById(2131296757);
      if (arrowImage == null) {
        break missingId;
      }

      id = 2131296761;
      ImageView closeImage = rootView.findViewById(2131296761);
      if (closeImage == null) {
        break missingId;
      }

      id = 2131296764;
      TextView cancelText = rootView.findViewById(2131296764);
      if (cancelText == null) {
        break missingId;
      }

      id = 2131296788;
      TextView confirmText = rootView.findViewById(2131296788);
      if (confirmText == null) {
        break missingId;
      }

      id = 2131297510;
      // cardImage is typed as an ImageView here; a view of another class under this ID fails the
      // implicit cast with ClassCastException, not the missing-view error.
      ImageView cardImage = rootView.findViewById(2131297510);
      if (cardImage == null) {
        break missingId;
      }

      // rootView doubles as constraintLayout with no lookup, so this step cannot take the
      // missing-view path; the cast fails instead if the root is another type.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = 2131297821;
      View divider = rootView.findViewById(2131297821);
      if (divider == null) {
        break missingId;
      }

      id = 2131297900;
      TextView titleText = rootView.findViewById(2131297900);
      if (titleText == null) {
        break missingId;
      }

      id = 2131297952;
      TextView messageText = rootView.findViewById(2131297952);
      if (messageText == null) {
        break missingId;
      }

      return new OverlayPrivacyAgreementBinding((ConstraintLayout) rootView, iconImage, spacer,
          arrowImage, closeImage, cancelText, confirmText, cardImage, constraintLayout, divider,
          titleText, messageText);
    }
    // For example, if cancelText is absent, id is 2131296764 and its resource name completes the
    // message; an ID with no name makes getResourceName throw.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

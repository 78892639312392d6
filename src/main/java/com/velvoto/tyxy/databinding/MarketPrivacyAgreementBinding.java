/*
 * Binds a ConstraintLayout-rooted layout to typed final fields. inflate builds the view tree from
 * a fixed layout resource and hands its root to bind, which looks up ten children by ID and treats
 * the root itself as constraintLayout. bind either returns a binding with every field set or
 * throws, so callers never get one holding a null view.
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

import com.android.base.view.radius.RadiusView;
import com.kwad.sdk.R;

public final class MarketPrivacyAgreementBinding implements ViewBinding {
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
  public final RadiusView cardView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView messageText;

  public MarketPrivacyAgreementBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconImage, @NonNull Space spacer, @NonNull ImageView arrowImage,
      @NonNull ImageView closeImage, @NonNull TextView cancelText, @NonNull TextView confirmText,
      @NonNull RadiusView cardView, @NonNull ConstraintLayout constraintLayout,
      @NonNull View divider, @NonNull TextView titleText, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.spacer = spacer;
    this.arrowImage = arrowImage;
    this.closeImage = closeImage;
    this.cancelText = cancelText;
    this.confirmText = confirmText;
    this.cardView = cardView;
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
  public static MarketPrivacyAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so it only supplies layout parameters.
    // Attaching is done by hand below, so bind always receives the inflated layout's own root
    // rather than the parent.
    View root = inflater.inflate(2131492870, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketPrivacyAgreementBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block, skipping the return and falling through
    // to the error path with id still set to the ID that failed.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss, so if iconImage and spacer
      // were both absent, only the R.id.content name would appear in the message.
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
      RadiusView cardView = rootView.findViewById(2131297510);
      if (cardView == null) {
        break missingId;
      }

      // No lookup is needed here because the root serves as constraintLayout; the cast throws
      // ClassCastException if the inflated root is not a ConstraintLayout.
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

      return new MarketPrivacyAgreementBinding((ConstraintLayout) rootView, iconImage, spacer,
          arrowImage, closeImage, cancelText, confirmText, cardView, constraintLayout, divider,
          titleText, messageText);
    }
    // getResourceName turns the numeric ID into a package:type/entry name for the message, and
    // throws Resources.NotFoundException if the ID has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

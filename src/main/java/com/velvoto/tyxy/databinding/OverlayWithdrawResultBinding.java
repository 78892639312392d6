/*
 * Binds the withdraw-result overlay layout to typed fields. inflate builds the tree from a layout
 * resource and passes the root to bind. bind resolves seven children by ID in a fixed order and
 * stops at the first missing one, throwing a NullPointerException with its resource name. The
 * root, cast to ConstraintLayout, is kept twice, as rootView and rootLayout.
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

public final class OverlayWithdrawResultBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Space space;

  @NonNull
  public final ImageView imageContent;

  @NonNull
  public final ImageView liClose;

  @NonNull
  public final ImageView hImage;

  @NonNull
  public final ImageView liBottomImg;

  @NonNull
  public final ImageView liTopImg;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView resultMessage;

  public OverlayWithdrawResultBinding(@NonNull ConstraintLayout rootView, @NonNull Space space,
      @NonNull ImageView imageContent, @NonNull ImageView liClose, @NonNull ImageView hImage,
      @NonNull ImageView liBottomImg, @NonNull ImageView liTopImg,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView resultMessage) {
    this.rootView = rootView;
    this.space = space;
    this.imageContent = imageContent;
    this.liClose = liClose;
    this.hImage = hImage;
    this.liBottomImg = liBottomImg;
    this.liTopImg = liTopImg;
    this.rootLayout = rootLayout;
    this.resultMessage = resultMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverlayWithdrawResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater uses parent only for layout params; the explicit addView
    // below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(2131493287, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverlayWithdrawResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Assigning id before each search keeps the failing ID available after a break out of the
      // labeled block.
      id = 2131296624;
      Space space = (Space) rootView.findViewById(id);
      if (space == null) {
        break missingId;
      }
      id = 2131296755;
      ImageView imageContent = (ImageView) rootView.findViewById(id);
      if (imageContent == null) {
        break missingId;
      }
      id = 2131296761;
      ImageView liClose = (ImageView) rootView.findViewById(id);
      if (liClose == null) {
        break missingId;
      }
      id = 2131296773;
      // A view of another type under this ID throws ClassCastException rather than the missing-ID
      // message.
      ImageView hImage = (ImageView) rootView.findViewById(id);
      if (hImage == null) {
        break missingId;
      }
      id = 2131296788;
      ImageView liBottomImg = (ImageView) rootView.findViewById(id);
      if (liBottomImg == null) {
        break missingId;
      }
      id = 2131297510;
      ImageView liTopImg = (ImageView) rootView.findViewById(id);
      if (liTopImg == null) {
        break missingId;
      }
      // The root is cast, not looked up; a non-ConstraintLayout root throws ClassCastException
      // here after the six lookups above.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;
      id = 2131297923;
      TextView resultMessage = (TextView) rootView.findViewById(id);
      if (resultMessage == null) {
        break missingId;
      }

      // Reached only when all seven lookups are non-null; rootLayout is passed for both root
      // parameters.
      return new OverlayWithdrawResultBinding(rootLayout, space, imageContent, liClose, hImage,
          liBottomImg, liTopImg, rootLayout, resultMessage);
    }
    // Converts the integer ID left by the break into a resource name; Resources.NotFoundException
    // is thrown instead for an unnamed ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

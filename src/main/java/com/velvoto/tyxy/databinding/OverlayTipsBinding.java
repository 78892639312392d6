/*
 * Binds the tips overlay layout to typed fields: inflate builds the tree from a layout resource
 * and hands its root to bind, which finds eight required children by ID and wraps them with the
 * root. Lookups run in a fixed order, storing each ID before searching, so the first absent child
 * ends the search and is reported as a NullPointerException carrying its resource name. Unlike the
 * sibling overlays, no separate rootLayout field exists; the root is cast only when the holder is
 * built.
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

public final class OverlayTipsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView liBag;

  @NonNull
  public final Space space;

  @NonNull
  public final ImageView liClose;

  @NonNull
  public final ImageView liBottomImg;

  @NonNull
  public final ImageView liCushion;

  @NonNull
  public final ImageView liTopImg;

  /**
   * Kept as a plain View, so bind applies no type check to it.
   */
  @NonNull
  public final View hView;

  @NonNull
  public final TextView messageText;

  public OverlayTipsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView liBag,
      @NonNull Space space, @NonNull ImageView liClose, @NonNull ImageView liBottomImg,
      @NonNull ImageView liCushion, @NonNull ImageView liTopImg, @NonNull View hView,
      @NonNull TextView messageText) {
    this.rootView = rootView;
    this.liBag = liBag;
    this.space = space;
    this.liClose = liClose;
    this.liBottomImg = liBottomImg;
    this.liCushion = liCushion;
    this.liTopImg = liTopImg;
    this.hView = hView;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverlayTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attachment, when asked for, is the explicit
    // addView below, which needs parent to be non-null.
    View root = inflater.inflate(2131492877, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverlayTipsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before every lookup so that, after a break, it still holds the ID of the view
      // that was not found.
      id = 2131296463;
      ImageView liBag = (ImageView) rootView.findViewById(id);
      if (liBag == null) {
        break missingId;
      }
      id = 2131296624;
      // The cast fails with ClassCastException, not the missing-ID message, if a view of another
      // type has this ID.
      Space space = (Space) rootView.findViewById(id);
      if (space == null) {
        break missingId;
      }
      id = 2131296761;
      ImageView liClose = (ImageView) rootView.findViewById(id);
      if (liClose == null) {
        break missingId;
      }
      id = 2131296788;
      ImageView liBottomImg = (ImageView) rootView.findViewById(id);
      if (liBottomImg == null) {
        break missingId;
      }
      id = 2131296792;
      ImageView liCushion = (ImageView) rootView.findViewById(id);
      if (liCushion == null) {
        break missingId;
      }
      id = 2131297510;
      ImageView liTopImg = (ImageView) rootView.findViewById(id);
      if (liTopImg == null) {
        break missingId;
      }
      id = 2131297821;
      View hView = rootView.findViewById(id);
      if (hView == null) {
        break missingId;
      }
      id = 2131297952;
      TextView messageText = (TextView) rootView.findViewById(id);
      if (messageText == null) {
        break missingId;
      }

      // The root is cast only after all eight children are found, so a non-ConstraintLayout root
      // is reported as ClassCastException rather than by ID.
      return new OverlayTipsBinding((ConstraintLayout) rootView, liBag, space, liClose,
          liBottomImg, liCushion, liTopImg, hView, messageText);
    }
    // Resolves the stored integer to its resource name for a readable message; an ID with no name
    // throws Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a ConstraintLayout-rooted tree holding a Space, four ImageViews, a divider View and a
 * TextView, each exposed as a final field. inflate creates the tree and passes it to bind. bind
 * looks up the seven children by ID in ascending order and throws a NullPointerException naming
 * the first one absent. Unlike the other overlay bindings here, it has no contentLayout alias for
 * the root.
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

public final class OverlaySignRulerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView centerImage;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final TextView rulerText;

  @NonNull
  public final Space spacer;

  @NonNull
  public final ImageView tickImage;

  /**
   * Arguments are positional: spacer comes second and rulerText last, which does not match the
   * field declaration order.
   */
  public OverlaySignRulerBinding(@NonNull ConstraintLayout rootView, @NonNull Space spacer,
      @NonNull ImageView leftImage, @NonNull ImageView centerImage, @NonNull ImageView rightImage,
      @NonNull ImageView tickImage, @NonNull View dividerView, @NonNull TextView rulerText) {
    this.rootView = rootView;
    this.centerImage = centerImage;
    this.dividerView = dividerView;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.rulerText = rulerText;
    this.spacer = spacer;
    this.tickImage = tickImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverlaySignRulerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching. Attachment happens through addView only if requested, which
    // needs a non-null parent.
    View root = inflater.inflate(2131493283, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverlaySignRulerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before running, so a break leaves id pointing at the failed
    // view. With leftImage and tickImage both absent, the leftImage ID is reported because it
    // comes first.
    missingId: {
      id = 2131296624;
      Space spacer = (Space) rootView.findViewById(id);
      if (spacer == null) {
        break missingId;
      }

      id = 2131296761;
      ImageView leftImage = (ImageView) rootView.findViewById(id);
      if (leftImage == null) {
        break missingId;
      }

      id = 2131296788;
      ImageView centerImage = (ImageView) rootView.findViewById(id);
      if (centerImage == null) {
        break missingId;
      }

      id = 2131296792;
      ImageView rightImage = (ImageView) rootView.findViewById(id);
      if (rightImage == null) {
        break missingId;
      }

      id = 2131297510;
      ImageView tickImage = (ImageView) rootView.findViewById(id);
      if (tickImage == null) {
        break missingId;
      }

      id = 2131297821;
      View dividerView = rootView.findViewById(id);
      if (dividerView == null) {
        break missingId;
      }

      id = 2131297984;
      TextView rulerText = (TextView) rootView.findViewById(id);
      if (rulerText == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups succeed. A root that is not a
      // ConstraintLayout therefore fails with a ClassCastException only when every child was
      // found.
      return new OverlaySignRulerBinding((ConstraintLayout) rootView, spacer, leftImage,
          centerImage, rightImage, tickImage, dividerView, rulerText);
    }
    // Reached only by break. getResourceName supplies the readable name used in the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

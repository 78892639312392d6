/*
 * Binds the withdraw-limit overlay layout to typed fields, following the same inflate-then-bind
 * path as the other overlays. inflate builds the tree from a layout resource and bind finds seven
 * children by ID in a fixed order, failing on the first absent one with a NullPointerException
 * naming it. The root is cast to ConstraintLayout and held as both rootView and rootLayout. One
 * lookup takes its ID from the imported library's R class rather than an integer literal.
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

public final class OverlayWithdrawLimitBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found under the library R.id.content ID, so it depends on that constant matching a view of
   * this layout.
   */
  @NonNull
  public final ImageView bRtop2;

  @NonNull
  public final Space space;

  @NonNull
  public final ImageView imageContent;

  @NonNull
  public final ImageView liClose;

  @NonNull
  public final ImageView liBottomImg;

  @NonNull
  public final ImageView liTopImg;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView txtLimitMoney;

  public OverlayWithdrawLimitBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bRtop2, @NonNull Space space, @NonNull ImageView imageContent,
      @NonNull ImageView liClose, @NonNull ImageView liBottomImg, @NonNull ImageView liTopImg,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView txtLimitMoney) {
    this.rootView = rootView;
    this.bRtop2 = bRtop2;
    this.space = space;
    this.imageContent = imageContent;
    this.liClose = liClose;
    this.liBottomImg = liBottomImg;
    this.liTopImg = liTopImg;
    this.rootLayout = rootLayout;
    this.txtLimitMoney = txtLimitMoney;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverlayWithdrawLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, as addView is called on it directly; the
    // inflater uses parent only for layout params.
    View root = inflater.inflate(2131493286, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverlayWithdrawLimitBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only ID in this file taken from a named constant, here the imported library's R class;
      // the view found must still be an ImageView or the cast throws.
      id = R.id.content;
      ImageView bRtop2 = (ImageView) rootView.findViewById(id);
      if (bRtop2 == null) {
        break missingId;
      }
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
      // A root of another type fails here with ClassCastException after six successful lookups; id
      // still holds the previous ID but is not used for this failure.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;
      id = 2131297952;
      TextView txtLimitMoney = (TextView) rootView.findViewById(id);
      if (txtLimitMoney == null) {
        break missingId;
      }

      // rootLayout fills both the rootView and rootLayout slots, so the two fields refer to one
      // object.
      return new OverlayWithdrawLimitBinding(rootLayout, bRtop2, space, imageContent, liClose,
          liBottomImg, liTopImg, rootLayout, txtLimitMoney);
    }
    // id names the lookup that returned null; getResourceName throws Resources.NotFoundException
    // if it has no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

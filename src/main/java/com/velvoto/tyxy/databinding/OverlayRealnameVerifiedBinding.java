/*
 * Binds a ConstraintLayout-rooted tree holding two EditText fields, several ImageViews, a Space, a
 * divider View and a TextView, and exposes each as a final field. inflate creates the tree from a
 * layout resource and defers to bind. bind resolves the nine children by ID and throws a
 * NullPointerException naming the first one it cannot find. Every field is set only after every
 * lookup has succeeded.
 */
package com.velvoto.tyxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class OverlayRealnameVerifiedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final ImageView checkImage;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final View dividerView;

  @NonNull
  public final EditText idEdit;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final EditText nameEdit;

  @NonNull
  public final Space spacer;

  @NonNull
  public final TextView submitText;

  /**
   * Arguments are positional: nameEdit and idEdit follow arrowImage directly, and spacer precedes
   * iconImage, unlike the field order. Swapping two arguments of the same type would compile but
   * wire the wrong views.
   */
  public OverlayRealnameVerifiedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowImage, @NonNull EditText nameEdit, @NonNull EditText idEdit,
      @NonNull Space spacer, @NonNull ImageView iconImage, @NonNull ImageView checkImage,
      @NonNull ImageView closeImage, @NonNull View dividerView, @NonNull TextView submitText) {
    this.rootView = rootView;
    this.arrowImage = arrowImage;
    this.checkImage = checkImage;
    this.closeImage = closeImage;
    this.dividerView = dividerView;
    this.idEdit = idEdit;
    this.iconImage = iconImage;
    this.nameEdit = nameEdit;
    this.spacer = spacer;
    this.submitText = submitText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverlayRealnameVerifiedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach, so parent can still provide layout params. Attaching is done by
    // addView only when requested, and then parent must be non-null.
    View root = inflater.inflate(2131492876, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverlayRealnameVerifiedBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is stored in id before its lookup so the failure path can name it. The IDs ascend,
    // so with both edit fields absent, the nameEdit ID is reported first.
    missingId: {
      id = 2131296464;
      ImageView arrowImage = (ImageView) rootView.findViewById(id);
      if (arrowImage == null) {
        break missingId;
      }

      id = 2131296578;
      EditText nameEdit = (EditText) rootView.findViewById(id);
      if (nameEdit == null) {
        break missingId;
      }

      id = 2131296579;
      EditText idEdit = (EditText) rootView.findViewById(id);
      if (idEdit == null) {
        break missingId;
      }

      id = 2131296624;
      Space spacer = (Space) rootView.findViewById(id);
      if (spacer == null) {
        break missingId;
      }

      id = 2131296761;
      ImageView iconImage = (ImageView) rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131296788;
      // The cast requires the view at this ID to be an ImageView. A view of another type fails
      // with a ClassCastException, not the missing-view message.
      ImageView checkImage = (ImageView) rootView.findViewById(id);
      if (checkImage == null) {
        break missingId;
      }

      id = 2131297510;
      ImageView closeImage = (ImageView) rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      id = 2131297821;
      View dividerView = rootView.findViewById(id);
      if (dividerView == null) {
        break missingId;
      }

      id = 2131297952;
      TextView submitText = (TextView) rootView.findViewById(id);
      if (submitText == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups succeed, so a root that is not a
      // ConstraintLayout fails at this point with a ClassCastException.
      return new OverlayRealnameVerifiedBinding((ConstraintLayout) rootView, arrowImage, nameEdit,
          idEdit, spacer, iconImage, checkImage, closeImage, dividerView, submitText);
    }
    // Reached only when a lookup broke out of the block. The resource name of the failing ID
    // becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

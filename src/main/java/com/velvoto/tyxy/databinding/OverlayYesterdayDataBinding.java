/*
 * Binds the yesterday-data overlay layout, including a list view, to typed fields. inflate builds
 * the tree from a layout resource and passes its root to bind. bind finds eleven required children
 * by ID in a fixed order and stops at the first one that is absent. That view is reported as a
 * NullPointerException carrying its resource name. The root is cast to ConstraintLayout and
 * exposed as both rootView and rootLayout. The RecyclerView is only found here; no adapter or
 * layout manager is set.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class OverlayYesterdayDataBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Space space;

  @NonNull
  public final ImageView liClose;

  @NonNull
  public final ImageView liBottomImg;

  @NonNull
  public final ImageView liTopImg;

  @NonNull
  public final ImageView liLeftImg;

  /**
   * Held as a plain View, so any view type under its ID is accepted.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Only located by bind; an adapter and layout manager must be supplied by the caller before it
   * shows items.
   */
  @NonNull
  public final RecyclerView dataList;

  @NonNull
  public final View hView;

  @NonNull
  public final TextView yDateText;

  @NonNull
  public final TextView yesterdayCoinCount;

  @NonNull
  public final TextView yesterdayLabelText;

  public OverlayYesterdayDataBinding(@NonNull ConstraintLayout rootView, @NonNull Space space,
      @NonNull ImageView liClose, @NonNull ImageView liBottomImg, @NonNull ImageView liTopImg,
      @NonNull ImageView liLeftImg, @NonNull View dividerView,
      @NonNull ConstraintLayout rootLayout, @NonNull RecyclerView dataList, @NonNull View hView,
      @NonNull TextView yDateText, @NonNull TextView yesterdayCoinCount,
      @NonNull TextView yesterdayLabelText) {
    this.rootView = rootView;
    this.space = space;
    this.liClose = liClose;
    this.liBottomImg = liBottomImg;
    this.liTopImg = liTopImg;
    this.liLeftImg = liLeftImg;
    this.dividerView = dividerView;
    this.rootLayout = rootLayout;
    this.dataList = dataList;
    this.hView = hView;
    this.yDateText = yDateText;
    this.yesterdayCoinCount = yesterdayCoinCount;
    this.yesterdayLabelText = yesterdayLabelText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverlayYesterdayDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent; the inflater uses parent only for the root's
    // layout params, and addView does the attaching.
    View root = inflater.inflate(2131493288, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverlayYesterdayDataBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup first stores its ID so that, on a null result, the break leaves id pointing at
      // that view.
      id = 2131296624;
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
      id = 2131297510;
      ImageView liTopImg = (ImageView) rootView.findViewById(id);
      if (liTopImg == null) {
        break missingId;
      }
      id = 2131297511;
      ImageView liLeftImg = (ImageView) rootView.findViewById(id);
      if (liLeftImg == null) {
        break missingId;
      }
      id = 2131297512;
      // No cast here, so only absence of this ID can fail this step.
      View dividerView = rootView.findViewById(id);
      if (dividerView == null) {
        break missingId;
      }
      // A root that is not a ConstraintLayout throws ClassCastException here, after six lookups
      // have succeeded.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;
      id = 2131297634;
      // A view under this ID that is not a RecyclerView throws ClassCastException instead of the
      // missing-ID message.
      RecyclerView dataList = (RecyclerView) rootView.findViewById(id);
      if (dataList == null) {
        break missingId;
      }
      id = 2131297821;
      View hView = rootView.findViewById(id);
      if (hView == null) {
        break missingId;
      }
      id = 2131297877;
      TextView yDateText = (TextView) rootView.findViewById(id);
      if (yDateText == null) {
        break missingId;
      }
      id = 2131297890;
      TextView yesterdayCoinCount = (TextView) rootView.findViewById(id);
      if (yesterdayCoinCount == null) {
        break missingId;
      }
      id = 2131297905;
      TextView yesterdayLabelText = (TextView) rootView.findViewById(id);
      if (yesterdayLabelText == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed; rootLayout fills both root parameters.
      return new OverlayYesterdayDataBinding(rootLayout, space, liClose, liBottomImg, liTopImg,
          liLeftImg, dividerView, rootLayout, dataList, hView, yDateText, yesterdayCoinCount,
          yesterdayLabelText);
    }
    // Turns the failing integer ID into its resource name; an ID without one throws
    // Resources.NotFoundException here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a small layout's image, RadiusView and text view to final fields after checking that each
 * one exists. inflate expands the layout resource and passes its root to bind, which performs the
 * checks in order. The first missing id raises a NullPointerException that names its resource
 * entry.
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

import com.android.base.view.radius.RadiusView;

public final class FragmentMarketGuideBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView guideImage;

  @NonNull
  public final RadiusView radiusView;

  @NonNull
  public final TextView textView;

  public FragmentMarketGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView guideImage, @NonNull RadiusView radiusView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.guideImage = guideImage;
    this.radiusView = radiusView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMarketGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root comes back unattached, so it is attached below only if the caller asked for it.
    View root = inflater.inflate(2131492976, parent, false);
    // A null parent with attachToParent true throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMarketGuideBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each break skips the return and falls through to the report that uses id.
    missingId: {
      id = 2131296794;
      ImageView guideImage = (ImageView) rootView.findViewById(id);
      if (guideImage == null) {
        break missingId;
      }

      id = 2131297510;
      RadiusView radiusView = (RadiusView) rootView.findViewById(id);
      if (radiusView == null) {
        break missingId;
      }

      id = 2131297978;
      TextView textView = (TextView) rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, after all three lookups have succeeded.
      return new FragmentMarketGuideBinding((ConstraintLayout) rootView, guideImage, radiusView,
          textView);
    }
    // id is the value set just before the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a RelativeLayout-rooted layout's action bar, cover image, scroll view and two text views
 * to final fields. inflate expands the layout and passes the root to bind. bind looks up each
 * child in turn, wraps the action bar in an ActionBarBinding, and casts the root only when it
 * builds the instance. A missing child ends the lookups with a NullPointerException that names its
 * resource entry.
 */
package com.velvoto.tyxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.base.view.RadiusImageView;
import com.kwad.sdk.R;

public final class FragmentMarketDetailBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Wraps the view found under R.id.action_bar from the imported R class.
   */
  @NonNull
  public final ActionBarBinding actionBar;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final RadiusImageView coverImage;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView titleText;

  /**
   * Stores the references without checking them for null.
   */
  public FragmentMarketDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ActionBarBinding actionBar, @NonNull RadiusImageView coverImage,
      @NonNull ScrollView scrollView, @NonNull TextView titleText,
      @NonNull TextView contentText) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.coverImage = coverImage;
    this.scrollView = scrollView;
    this.titleText = titleText;
    this.contentText = contentText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMarketDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the layout's own root is returned for bind.
    View root = inflater.inflate(2131492975, parent, false);
    // parent must not be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMarketDetailBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // Both this id and the title id below come from the imported R class rather than from a
      // numeric literal.
      id = R.id.action_bar;
      View actionBar = rootView.findViewById(id);
      if (actionBar == null) {
        break missingId;
      }
      ActionBarBinding binding_actionBar = ActionBarBinding.bind(actionBar);

      id = 2131296734;
      RadiusImageView coverImage = (RadiusImageView) rootView.findViewById(id);
      if (coverImage == null) {
        break missingId;
      }

      id = 2131297653;
      ScrollView scrollView = (ScrollView) rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131297978;
      TextView contentText = (TextView) rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after every lookup has succeeded. A root of
      // another type throws a ClassCastException at this point.
      return new FragmentMarketDetailBinding((RelativeLayout) rootView, binding_actionBar,
          coverImage, scrollView, titleText, contentText);
    }
    // The id last assigned is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

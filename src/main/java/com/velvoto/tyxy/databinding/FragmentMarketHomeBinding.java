/*
 * Binds a RelativeLayout-rooted layout's action bar, banner, two recycler views and title to final
 * fields. inflate expands the layout resource and passes its root to bind. bind finds the children
 * in order, wraps the action bar in an ActionBarBinding, and casts the root when it constructs the
 * instance. The first missing id raises a NullPointerException that carries its resource name.
 */
package com.velvoto.tyxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.kwad.sdk.R;
import com.youth.banner.Banner;

public final class FragmentMarketHomeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ActionBarBinding actionBar;

  /**
   * Banner comes from the imported com.youth.banner library.
   */
  @NonNull
  public final Banner banner;

  @NonNull
  public final RecyclerView firstRecyclerView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RecyclerView secondRecyclerView;

  /**
   * The constructor takes the two recycler views before titleText. Callers must keep this
   * positional order, because several parameters share a type and the compiler cannot catch a
   * swap.
   */
  public FragmentMarketHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull ActionBarBinding actionBar, @NonNull Banner banner,
      @NonNull RecyclerView firstRecyclerView, @NonNull RecyclerView secondRecyclerView,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.banner = banner;
    this.firstRecyclerView = firstRecyclerView;
    this.secondRecyclerView = secondRecyclerView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMarketHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the inflated root.
    View root = inflater.inflate(2131492977, parent, false);
    // parent is required when attachToParent is true, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMarketHomeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // This id comes from the imported R class.
      id = R.id.action_bar;
      View actionBar = rootView.findViewById(id);
      if (actionBar == null) {
        break missingId;
      }
      ActionBarBinding binding_actionBar = ActionBarBinding.bind(actionBar);

      id = 2131296408;
      Banner banner = (Banner) rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = 2131297635;
      RecyclerView firstRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (firstRecyclerView == null) {
        break missingId;
      }

      id = 2131297641;
      RecyclerView secondRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (secondRecyclerView == null) {
        break missingId;
      }

      id = 2131298014;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after every lookup has passed.
      return new FragmentMarketHomeBinding((RelativeLayout) rootView, binding_actionBar, banner,
          firstRecyclerView, secondRecyclerView, titleText);
    }
    // id holds the id of the first view in lookup order that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

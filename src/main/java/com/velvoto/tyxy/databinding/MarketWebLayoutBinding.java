/*
 * Binds a ConstraintLayout screen holding an included action bar and a FixedWebView. inflate
 * creates the tree and bind resolves both children, wrapping the action bar view in its own
 * ActionBarBinding.
 */
package com.velvoto.tyxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velvoto.tyxy.game.view.FixedWebView;

public final class MarketWebLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ActionBarBinding actionBar;

  @NonNull
  public final FixedWebView webView;

  public MarketWebLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionBarBinding actionBar, @NonNull FixedWebView webView) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketWebLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below so the returned root is always the inflated layout, not
    // the parent; a true flag needs a non-null parent.
    View root = inflater.inflate(2131493194, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketWebLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = 2131297829;
      View actionBar = rootView.findViewById(2131297829);
      if (actionBar == null) {
        break missingId;
      }
      // The included action bar is bound through its own binding class before the web view is
      // looked up, so any failure inside that nested bind surfaces first.
      ActionBarBinding binding_actionBar = ActionBarBinding.bind(actionBar);

      id = 2131298084;
      FixedWebView webView = rootView.findViewById(2131298084);
      if (webView == null) {
        break missingId;
      }

      return new MarketWebLayoutBinding((ConstraintLayout) rootView, binding_actionBar, webView);
    }
    // id holds whichever of the two lookups returned null, and its resource name goes into the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a screen made of an included toolbar and a web view. inflate builds the tree and bind
 * finds both children by ID, binding the toolbar subtree through ToolbarBinding so its own
 * children are checked too. A missing child at either level is reported as a NullPointerException
 * with that child's resource name.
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

public final class WebLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A nested binding whose views belong to the subtree found under the toolbar ID.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final FixedWebView webView;

  public WebLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ToolbarBinding toolbar,
      @NonNull FixedWebView webView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attachment, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131493362, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131297829;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // A child missing inside the toolbar throws from ToolbarBinding.bind with its own ID, not
      // the one held in id here.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = 2131298084;
      FixedWebView webView = (FixedWebView) rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The root is cast only after both children are found; a non-ConstraintLayout root throws
      // ClassCastException here.
      return new WebLayoutBinding((ConstraintLayout) rootView, binding_toolbar, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a layout whose ConstraintLayout root holds a toolbar and one TextView. inflate builds the
 * tree and calls bind, which looks up both children by id and throws an exception naming the first
 * one that is absent.
 */
package com.velvoto.tyxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentInviteRulerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ToolbarBinding toolbarBinding;

  @NonNull
  public final TextView tvList;

  public FragmentInviteRulerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolbarBinding toolbarBinding, @NonNull TextView tvList) {
    this.rootView = rootView;
    this.toolbarBinding = toolbarBinding;
    this.tvList = tvList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInviteRulerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added afterwards on request; with attachToParent true, a null parent
    // fails at addView.
    View root = inflater.inflate(2131492970, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInviteRulerBinding bind(@NonNull View rootView) {
    int id;
    // Leaves the block with the id of the first view that is missing
    missingId: {
      id = 2131297829;
      // The toolbar is found as a plain View and handed to ToolbarBinding.bind, so its own
      // children are held in a nested binding stored in toolbarBinding.
      View toolbarBinding = rootView.findViewById(id);
      if (toolbarBinding == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarBinding = ToolbarBinding.bind(toolbarBinding);

      id = 2131297946;
      TextView tvList = (TextView) rootView.findViewById(id);
      if (tvList == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a ConstraintLayout fails with
      // ClassCastException after both lookups have succeeded.
      return new FragmentInviteRulerBinding((ConstraintLayout) rootView, binding_toolbarBinding,
          tvList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a ConstraintLayout-rooted layout holding two images, a state view, a list, a toolbar and
 * one text view. inflate builds the tree and calls bind. bind looks up every child by id in a
 * fixed order, wraps the toolbar in a nested ToolbarBinding, and throws an exception naming the
 * first id it cannot find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FragmentInviteWithdrawRecordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  /**
   * Kept as a plain View with no nested binding, so callers must find its children themselves.
   */
  @NonNull
  public final View includeState;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ToolbarBinding toolbarBinding;

  @NonNull
  public final TextView tvLivingExpenses;

  public FragmentInviteWithdrawRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView1, @NonNull ImageView imageView2, @NonNull View includeState,
      @NonNull RecyclerView recyclerView, @NonNull ToolbarBinding toolbarBinding,
      @NonNull TextView tvLivingExpenses) {
    this.rootView = rootView;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.includeState = includeState;
    this.recyclerView = recyclerView;
    this.toolbarBinding = toolbarBinding;
    this.tvLivingExpenses = tvLivingExpenses;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInviteWithdrawRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only lends layout params; with attachToParent true, parent
    // must be non-null for addView.
    View root = inflater.inflate(2131492972, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInviteWithdrawRecordBinding bind(@NonNull View rootView) {
    int id;
    // Leaves the block with the id of the first view that is missing
    missingId: {
      id = 2131296760;
      ImageView imageView1 = (ImageView) rootView.findViewById(id);
      if (imageView1 == null) {
        break missingId;
      }

      id = 2131296765;
      ImageView imageView2 = (ImageView) rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = 2131297510;
      // No cast here, so only absence can fail this step.
      View includeState = rootView.findViewById(id);
      if (includeState == null) {
        break missingId;
      }

      id = 2131297634;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131297829;
      View toolbarBinding = rootView.findViewById(id);
      if (toolbarBinding == null) {
        break missingId;
      }
      // The found toolbar view is wrapped in its own binding before the last text view is checked.
      ToolbarBinding binding_toolbarBinding = ToolbarBinding.bind(toolbarBinding);

      id = 2131297911;
      TextView tvLivingExpenses = (TextView) rootView.findViewById(id);
      if (tvLivingExpenses == null) {
        break missingId;
      }

      // The root is cast last, after all lookups pass; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new FragmentInviteWithdrawRecordBinding((ConstraintLayout) rootView, imageView1,
          imageView2, includeState, recyclerView, binding_toolbarBinding, tvLivingExpenses);
    }
    // id still holds the failed lookup's id; getResourceName turns it into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

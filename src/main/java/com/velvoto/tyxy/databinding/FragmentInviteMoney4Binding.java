/*
 * Gives typed, final references to the views of one inflated layout whose root is a
 * ConstraintLayout, so callers can use fields instead of repeated lookups. Callers either call
 * inflate, which builds the view tree from a layout resource and passes it to bind, or call bind
 * on a tree they already have. bind searches the root for each required child by id in a fixed
 * order and wraps the toolbar view in a ToolbarBinding. Only when every lookup succeeds does it
 * pass all references to the constructor; the object holds no other state.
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

import com.mivono.widget.ImageProgressBar;
import com.velvoto.tyxy.views.view.StrokeTextView;

import org.cocos2dx.lib.R;

public final class FragmentInviteMoney4Binding implements ViewBinding {
  /**
   * Outermost view of the tree, returned by getRoot; bind gets it by casting the view it was
   * given, not by a lookup.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final ImageView iconTwo;

  @NonNull
  public final ImageView iconThree;

  @NonNull
  public final ImageView iconFour;

  @NonNull
  public final ImageView iconFive;

  @NonNull
  public final ImageView iconSix;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageProgressBar progressBar;

  /**
   * Holds a ToolbarBinding built from the view found under the toolbar id, not that view itself.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final TextView labelThree;

  @NonNull
  public final TextView labelFour;

  @NonNull
  public final StrokeTextView strokeLabel;

  /**
   * Stores each argument as given without checking it; bind is the path that meets the non-null
   * contract, because it rejects any lookup that returned null before calling here.
   */
  public FragmentInviteMoney4Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconOne,
      @NonNull ImageView iconTwo, @NonNull ImageView iconThree, @NonNull ImageView iconFour,
      @NonNull ImageView iconFive, @NonNull ImageView iconSix, @NonNull View dividerView,
      @NonNull ImageProgressBar progressBar, @NonNull ToolbarBinding toolbar,
      @NonNull TextView labelOne, @NonNull TextView labelTwo, @NonNull TextView labelThree,
      @NonNull TextView labelFour, @NonNull StrokeTextView strokeLabel) {
    this.rootView = rootView;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.iconFour = iconFour;
    this.iconFive = iconFive;
    this.iconSix = iconSix;
    this.dividerView = dividerView;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.strokeLabel = strokeLabel;
  }

  /**
   * Satisfies ViewBinding by returning the same root object that bind received, typed as
   * ConstraintLayout so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false, because the true branch calls addView on
   * it.
   */
  @NonNull
  public static FragmentInviteMoney4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new layout root rather than the parent, which bind
    // needs; parent still supplies layout parameters, and attaching is done by hand below.
    View root = inflater.inflate(2131492967, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If the inflated tree lacks a required view, bind throws, and when attachToParent was true
    // the root has already been added to parent by then.
    return bind(root);
  }

  @NonNull
  public static FragmentInviteMoney4Binding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one leaves the block with its id set.
    int id;
    // Each successful lookup falls through to the return at the end of the block, while any break
    // skips that return and reaches the exception code below it.
    missingId: {
      // Lookups run in this fixed order, so the first absent view decides the reported id; for
      // example, if the first two icons are found and the third is not, id holds the third
      // lookup's value when the block exits.
      id = 2131296752;
      ImageView iconOne = rootView.findViewById(id);
      if (iconOne == null) {
        break missingId;
      }

      id = 2131296753;
      ImageView iconTwo = rootView.findViewById(id);
      if (iconTwo == null) {
        break missingId;
      }

      id = 2131296754;
      ImageView iconThree = rootView.findViewById(id);
      if (iconThree == null) {
        break missingId;
      }

      id = 2131296770;
      ImageView iconFour = rootView.findViewById(id);
      if (iconFour == null) {
        break missingId;
      }

      id = 2131296789;
      ImageView iconFive = rootView.findViewById(id);
      if (iconFive == null) {
        break missingId;
      }

      id = 2131296791;
      ImageView iconSix = rootView.findViewById(id);
      if (iconSix == null) {
        break missingId;
      }

      id = 2131297522;
      View dividerView = rootView.findViewById(id);
      if (dividerView == null) {
        break missingId;
      }

      // This id comes from an R class in another package instead of a numeric literal, but it is
      // checked like the others.
      id = R.id.progress;
      ImageProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131297829;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs right after the null check and before the later lookups, so ToolbarBinding.bind is
      // called even if a later view turns out to be missing.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = 2131297915;
      TextView labelOne = rootView.findViewById(id);
      if (labelOne == null) {
        break missingId;
      }

      id = 2131297918;
      TextView labelTwo = rootView.findViewById(id);
      if (labelTwo == null) {
        break missingId;
      }

      id = 2131297937;
      TextView labelThree = rootView.findViewById(id);
      if (labelThree == null) {
        break missingId;
      }

      id = 2131297938;
      TextView labelFour = rootView.findViewById(id);
      if (labelFour == null) {
        break missingId;
      }

      id = 2131297952;
      StrokeTextView strokeLabel = rootView.findViewById(id);
      if (strokeLabel == null) {
        break missingId;
      }

      // rootView is cast only here, after every child lookup; a root of another type with all
      // children present fails with ClassCastException rather than the missing-view exception.
      return new FragmentInviteMoney4Binding((ConstraintLayout) rootView, iconOne, iconTwo,
          iconThree, iconFour, iconFive, iconSix, dividerView, progressBar, binding_toolbar,
          labelOne, labelTwo, labelThree, labelFour, strokeLabel);
    }
    // Reached only through a break, so id holds the value whose lookup returned null;
    // getResourceName turns it into a readable name and throws Resources.NotFoundException if the
    // id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

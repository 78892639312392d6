/*
 * Gives typed, final references to the views of a layout whose root is a RelativeLayout, including
 * a marquee, a refresh layout, a list and a nested toolbar binding. Callers use inflate to build
 * the tree from a layout resource and bind it, or call bind on a tree they already have. bind
 * searches the root for each required child by id in a fixed order, wraps the toolbar view in a
 * ToolbarBinding, and throws naming the first absent id. Only when every lookup succeeds are all
 * references handed to the constructor, and the object then holds nothing but these fields.
 */
package com.velvoto.tyxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.android.base.view.radius.RadiusView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sunfusheng.marqueeview.MarqueeView;

public final class FragmentInviteMoney6Binding implements ViewBinding {
  /**
   * Outermost view of the tree, returned by getRoot; the same object as listContainer.
   */
  @NonNull
  public final RelativeLayout rootView;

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
  public final ImageView iconSeven;

  @NonNull
  public final MarqueeView marqueeView;

  @NonNull
  public final RadiusView radiusBox;

  /**
   * Found by its own id inside the tree, unlike listContainer, which is the root.
   */
  @NonNull
  public final RelativeLayout bannerLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Not found by a lookup: bind sets it to the root view itself.
   */
  @NonNull
  public final RelativeLayout listContainer;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Holds a ToolbarBinding built from the view found under the toolbar id, not the view itself.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final TextView textFour;

  @NonNull
  public final TextView textFive;

  @NonNull
  public final TextView textSix;

  @NonNull
  public final TextView textSeven;

  @NonNull
  public final TextView textEight;

  @NonNull
  public final TextView textNine;

  /**
   * Stores each argument without checking; bind meets the non-null contract by stopping at any
   * lookup that returns null.
   */
  public FragmentInviteMoney6Binding(@NonNull RelativeLayout rootView, @NonNull ImageView iconOne,
      @NonNull ImageView iconTwo, @NonNull ImageView iconThree, @NonNull ImageView iconFour,
      @NonNull ImageView iconFive, @NonNull ImageView iconSix, @NonNull ImageView iconSeven,
      @NonNull MarqueeView marqueeView, @NonNull RadiusView radiusBox,
      @NonNull RelativeLayout bannerLayout, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView titleText, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RelativeLayout listContainer, @NonNull RecyclerView recyclerView,
      @NonNull ToolbarBinding toolbar, @NonNull TextView textOne, @NonNull TextView textTwo,
      @NonNull TextView textThree, @NonNull TextView textFour, @NonNull TextView textFive,
      @NonNull TextView textSix, @NonNull TextView textSeven, @NonNull TextView textEight,
      @NonNull TextView textNine) {
    this.rootView = rootView;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.iconFour = iconFour;
    this.iconFive = iconFive;
    this.iconSix = iconSix;
    this.iconSeven = iconSeven;
    this.marqueeView = marqueeView;
    this.radiusBox = radiusBox;
    this.bannerLayout = bannerLayout;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.refreshLayout = refreshLayout;
    this.listContainer = listContainer;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.textFive = textFive;
    this.textSix = textSix;
    this.textSeven = textSeven;
    this.textEight = textEight;
    this.textNine = textNine;
  }

  /**
   * Satisfies ViewBinding by returning the root bind received, typed as RelativeLayout so callers
   * need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false, since the true branch calls addView on
   * it.
   */
  @NonNull
  public static FragmentInviteMoney6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new layout root, not the parent; parent still
    // supplies layout parameters, and attaching happens below.
    View root = inflater.inflate(2131492969, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // When attachToParent is true and a required view is missing, the root is already in parent
    // when bind throws.
    return bind(root);
  }

  @NonNull
  public static FragmentInviteMoney6Binding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one leaves the block with its id set.
    int id;
    // Every check falls through to the return at the end of the block on success; any break skips
    // it and reaches the exception code below.
    missingId: {
      // The order here fixes which id is reported; for example, if iconOne is found but iconTwo is
      // not, the block exits with id equal to the second lookup's value.
      id = 2131296441;
      ImageView iconOne = rootView.findViewById(id);
      if (iconOne == null) {
        break missingId;
      }

      id = 2131296760;
      ImageView iconTwo = rootView.findViewById(id);
      if (iconTwo == null) {
        break missingId;
      }

      id = 2131296763;
      ImageView iconThree = rootView.findViewById(id);
      if (iconThree == null) {
        break missingId;
      }

      id = 2131296768;
      ImageView iconFour = rootView.findViewById(id);
      if (iconFour == null) {
        break missingId;
      }

      id = 2131296781;
      ImageView iconFive = rootView.findViewById(id);
      if (iconFive == null) {
        break missingId;
      }

      id = 2131296782;
      ImageView iconSix = rootView.findViewById(id);
      if (iconSix == null) {
        break missingId;
      }

      id = 2131296835;
      ImageView iconSeven = rootView.findViewById(id);
      if (iconSeven == null) {
        break missingId;
      }

      // findViewById casts its result to the variable's type, so a view of another class under
      // this id causes ClassCastException here, not the missing-view exception.
      id = 2131297340;
      MarqueeView marqueeView = rootView.findViewById(id);
      if (marqueeView == null) {
        break missingId;
      }

      id = 2131297515;
      RadiusView radiusBox = rootView.findViewById(id);
      if (radiusBox == null) {
        break missingId;
      }

      id = 2131297519;
      RelativeLayout bannerLayout = rootView.findViewById(id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = 2131297523;
      ConstraintLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131297525;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131297574;
      // Typed as SmartRefreshLayout, so the same cast rule applies to the view under this id.
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // This cast does not set id and runs before the recycler, toolbar and text lookups, so a
      // root that is not a RelativeLayout fails here with ClassCastException even when those views
      // exist.
      RelativeLayout listContainer = (RelativeLayout) rootView;

      id = 2131297634;
      // Lookups resume here; id is reassigned only before a lookup, so a break still reports the
      // exact id that failed.
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131297829;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs right after the toolbar null check and before the text lookups, so
      // ToolbarBinding.bind is called even if a later text view is missing.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = 2131297892;
      TextView textOne = rootView.findViewById(id);
      if (textOne == null) {
        break missingId;
      }

      id = 2131297893;
      TextView textTwo = rootView.findViewById(id);
      if (textTwo == null) {
        break missingId;
      }

      id = 2131297902;
      TextView textThree = rootView.findViewById(id);
      if (textThree == null) {
        break missingId;
      }

      id = 2131297915;
      TextView textFour = rootView.findViewById(id);
      if (textFour == null) {
        break missingId;
      }

      id = 2131297929;
      TextView textFive = rootView.findViewById(id);
      if (textFive == null) {
        break missingId;
      }

      id = 2131297936;
      TextView textSix = rootView.findViewById(id);
      if (textSix == null) {
        break missingId;
      }

      id = 2131297940;
      TextView textSeven = rootView.findViewById(id);
      if (textSeven == null) {
        break missingId;
      }

      id = 2131297961;
      TextView textEight = rootView.findViewById(id);
      if (textEight == null) {
        break missingId;
      }

      id = 2131297962;
      TextView textNine = rootView.findViewById(id);
      if (textNine == null) {
        break missingId;
      }

      // Casts rootView again for the rootView field; the cast made for listContainer has already
      // succeeded by this point.
      return new FragmentInviteMoney6Binding((RelativeLayout) rootView, iconOne, iconTwo, iconThree,
          iconFour, iconFive, iconSix, iconSeven, marqueeView, radiusBox, bannerLayout,
          contentLayout, titleText, refreshLayout, listContainer, recyclerView, binding_toolbar,
          textOne, textTwo, textThree, textFour, textFive, textSix, textSeven, textEight,
          textNine);
    }
    // Reached only through a break, so id holds the value whose lookup returned null;
    // getResourceName turns it into a name and throws Resources.NotFoundException if the id has no
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Message is the fixed prefix joined to the resource name, so a failing layout can be traced
    // to the missing view by name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

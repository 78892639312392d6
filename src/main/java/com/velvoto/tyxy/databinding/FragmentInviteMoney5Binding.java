/*
 * Gives typed, final references to the views of a layout whose root is a RelativeLayout, so
 * callers can use fields instead of repeated lookups. inflate creates the view tree from a layout
 * resource and hands it to bind, and bind may also be called on a tree the caller already has.
 * bind searches the root for each required child by id in a fixed order, stops at the first one
 * that is absent and reports its resource name, and otherwise passes every reference to the
 * constructor. The root is stored twice, as rootView and as containerLayout, both holding the same
 * object.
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
import androidx.viewbinding.ViewBinding;

import com.android.base.view.radius.RadiusView;

public final class FragmentInviteMoney5Binding implements ViewBinding {
  /**
   * Outermost view of the tree, returned by getRoot; it is the same object as containerLayout.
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
  public final TextView headerText;

  @NonNull
  public final TextView subHeaderText;

  @NonNull
  public final ImageView badgeImage;

  /**
   * Declared as RadiusView, so bind requires the view under its id to be of that class.
   */
  @NonNull
  public final RadiusView radiusBox;

  @NonNull
  public final View dividerView;

  /**
   * Not found by a lookup: bind sets it to the root view itself, so changes made through it affect
   * rootView too.
   */
  @NonNull
  public final RelativeLayout containerLayout;

  @NonNull
  public final TextView infoTextOne;

  @NonNull
  public final TextView infoTextTwo;

  @NonNull
  public final TextView infoTextThree;

  @NonNull
  public final TextView infoTextFour;

  @NonNull
  public final TextView infoTextFive;

  @NonNull
  public final TextView infoTextSix;

  @NonNull
  public final TextView infoTextSeven;

  @NonNull
  public final TextView infoTextEight;

  @NonNull
  public final TextView infoTextNine;

  @NonNull
  public final TextView infoTextTen;

  @NonNull
  public final TextView infoTextEleven;

  /**
   * Stores each argument without checking it; bind meets the non-null contract by rejecting any
   * null lookup before calling here.
   */
  public FragmentInviteMoney5Binding(@NonNull RelativeLayout rootView, @NonNull ImageView iconOne,
      @NonNull ImageView iconTwo, @NonNull ImageView iconThree, @NonNull ImageView iconFour,
      @NonNull ImageView iconFive, @NonNull ImageView iconSix, @NonNull ImageView iconSeven,
      @NonNull TextView headerText, @NonNull TextView subHeaderText,
      @NonNull ImageView badgeImage, @NonNull RadiusView radiusBox, @NonNull View dividerView,
      @NonNull RelativeLayout containerLayout, @NonNull TextView infoTextOne,
      @NonNull TextView infoTextTwo, @NonNull TextView infoTextThree,
      @NonNull TextView infoTextFour, @NonNull TextView infoTextFive,
      @NonNull TextView infoTextSix, @NonNull TextView infoTextSeven,
      @NonNull TextView infoTextEight, @NonNull TextView infoTextNine, @NonNull TextView infoTextTen,
      @NonNull TextView infoTextEleven) {
    this.rootView = rootView;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.iconFour = iconFour;
    this.iconFive = iconFive;
    this.iconSix = iconSix;
    this.iconSeven = iconSeven;
    this.headerText = headerText;
    this.subHeaderText = subHeaderText;
    this.badgeImage = badgeImage;
    this.radiusBox = radiusBox;
    this.dividerView = dividerView;
    this.containerLayout = containerLayout;
    this.infoTextOne = infoTextOne;
    this.infoTextTwo = infoTextTwo;
    this.infoTextThree = infoTextThree;
    this.infoTextFour = infoTextFour;
    this.infoTextFive = infoTextFive;
    this.infoTextSix = infoTextSix;
    this.infoTextSeven = infoTextSeven;
    this.infoTextEight = infoTextEight;
    this.infoTextNine = infoTextNine;
    this.infoTextTen = infoTextTen;
    this.infoTextEleven = infoTextEleven;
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
  public static FragmentInviteMoney5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new layout root instead of the parent; parent still
    // supplies layout parameters, and attaching happens by hand below so bind always gets the
    // layout root.
    View root = inflater.inflate(2131492968, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If a required view is missing, bind throws after the root may already have been added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentInviteMoney5Binding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one leaves the block with its id set.
    int id;
    // A successful run falls through every check to the return at the end; any break skips that
    // return and lands on the exception code below.
    missingId: {
      // Order matters for the report: with the first four icons found and the fifth absent, id
      // holds the fifth lookup's value when the block exits, and that resource is the one named.
      id = 2131296441;
      ImageView iconOne = rootView.findViewById(id);
      if (iconOne == null) {
        break missingId;
      }

      id = 2131296752;
      ImageView iconTwo = rootView.findViewById(id);
      if (iconTwo == null) {
        break missingId;
      }

      id = 2131296753;
      ImageView iconThree = rootView.findViewById(id);
      if (iconThree == null) {
        break missingId;
      }

      id = 2131296754;
      ImageView iconFour = rootView.findViewById(id);
      if (iconFour == null) {
        break missingId;
      }

      id = 2131296759;
      ImageView iconFive = rootView.findViewById(id);
      if (iconFive == null) {
        break missingId;
      }

      id = 2131296760;
      ImageView iconSix = rootView.findViewById(id);
      if (iconSix == null) {
        break missingId;
      }

      id = 2131296770;
      ImageView iconSeven = rootView.findViewById(id);
      if (iconSeven == null) {
        break missingId;
      }

      id = 2131296784;
      TextView headerText = rootView.findViewById(id);
      if (headerText == null) {
        break missingId;
      }

      id = 2131296785;
      TextView subHeaderText = rootView.findViewById(id);
      if (subHeaderText == null) {
        break missingId;
      }

      id = 2131296791;
      ImageView badgeImage = rootView.findViewById(id);
      if (badgeImage == null) {
        break missingId;
      }

      id = 2131297522;
      // findViewById casts its result to the type of the variable, so a view of another class at
      // this id raises ClassCastException here instead of the missing-view exception.
      RadiusView radiusBox = rootView.findViewById(id);
      if (radiusBox == null) {
        break missingId;
      }

      id = 2131297525;
      View dividerView = rootView.findViewById(id);
      if (dividerView == null) {
        break missingId;
      }

      // This cast does not set id and runs before the remaining text lookups, so a root that is
      // not a RelativeLayout fails here with ClassCastException even when the later views are
      // present.
      RelativeLayout containerLayout = (RelativeLayout) rootView;

      // From here the lookups continue as before; because id is reassigned only on lookups, a
      // break below still reports the exact id that failed.
      id = 2131297893;
      TextView infoTextOne = rootView.findViewById(id);
      if (infoTextOne == null) {
        break missingId;
      }

      id = 2131297897;
      TextView infoTextTwo = rootView.findViewById(id);
      if (infoTextTwo == null) {
        break missingId;
      }

      id = 2131297898;
      TextView infoTextThree = rootView.findViewById(id);
      if (infoTextThree == null) {
        break missingId;
      }

      id = 2131297899;
      TextView infoTextFour = rootView.findViewById(id);
      if (infoTextFour == null) {
        break missingId;
      }

      id = 2131297915;
      TextView infoTextFive = rootView.findViewById(id);
      if (infoTextFive == null) {
        break missingId;
      }

      id = 2131297924;
      TextView infoTextSix = rootView.findViewById(id);
      if (infoTextSix == null) {
        break missingId;
      }

      id = 2131297927;
      TextView infoTextSeven = rootView.findViewById(id);
      if (infoTextSeven == null) {
        break missingId;
      }

      id = 2131297928;
      TextView infoTextEight = rootView.findViewById(id);
      if (infoTextEight == null) {
        break missingId;
      }

      id = 2131297940;
      TextView infoTextNine = rootView.findViewById(id);
      if (infoTextNine == null) {
        break missingId;
      }

      id = 2131297956;
      TextView infoTextTen = rootView.findViewById(id);
      if (infoTextTen == null) {
        break missingId;
      }

      id = 2131297961;
      TextView infoTextEleven = rootView.findViewById(id);
      if (infoTextEleven == null) {
        break missingId;
      }

      // Casts rootView again for the rootView field; the cast above already guarantees it
      // succeeds.
      return new FragmentInviteMoney5Binding((RelativeLayout) rootView, iconOne, iconTwo,
          iconThree, iconFour, iconFive, iconSix, iconSeven, headerText, subHeaderText, badgeImage,
          radiusBox, dividerView, containerLayout, infoTextOne, infoTextTwo, infoTextThree,
          infoTextFour, infoTextFive, infoTextSix, infoTextSeven, infoTextEight, infoTextNine,
          infoTextTen, infoTextEleven);
    }
    // Reached only through a break, so id is the value whose lookup returned null; getResourceName
    // makes it readable and throws Resources.NotFoundException if the id has no resource.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception message is the fixed prefix followed by the resource name, so the failing view
    // can be found without decoding the number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the children of one inflated layout to typed final fields, so callers reach each view
 * without doing their own lookups. inflate builds the view tree from a fixed layout resource and
 * hands its root to bind. bind finds every required child by id in a fixed order and passes them
 * all to the constructor. If any lookup finds nothing, binding stops and an exception names the
 * missing id, so an instance built by bind never holds a null field. Instances hold only view
 * references and keep no other state.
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

import com.android.base.view.RadiusImageView;

/**
 * Every field is final and set once in the constructor. When the instance comes from bind,
 * rootView and contentLayout are the same RelativeLayout.
 */
public final class FragmentInviteMoneyBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; this is the view a caller places on screen.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final RadiusImageView radiusImageView;

  @NonNull
  public final ImageView tvCopy;

  @NonNull
  public final View view5;

  @NonNull
  public final View view6;

  @NonNull
  public final View view7;

  @NonNull
  public final View view8;

  /**
   * Not a separate child: bind passes the root itself here, so any change made through
   * contentLayout also changes rootView.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final TextView textView19;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  public FragmentInviteMoneyBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView1,
      @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull ImageView imageView4,
      @NonNull ImageView imageView5, @NonNull ImageView imageView6, @NonNull ImageView imageView7,
      @NonNull ImageView imageView8, @NonNull RadiusImageView radiusImageView,
      @NonNull ImageView tvCopy, @NonNull View view5, @NonNull View view6, @NonNull View view7,
      @NonNull View view8, @NonNull RelativeLayout contentLayout, @NonNull TextView textView1,
      @NonNull TextView textView10, @NonNull TextView textView11, @NonNull TextView textView12,
      @NonNull TextView textView13, @NonNull TextView textView14, @NonNull TextView textView15,
      @NonNull TextView textView16, @NonNull TextView textView17, @NonNull TextView textView18,
      @NonNull TextView textView19, @NonNull TextView textView2, @NonNull TextView textView3,
      @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6,
      @NonNull TextView textView7, @NonNull TextView textView8, @NonNull TextView textView9) {
    this.rootView = rootView;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.imageView6 = imageView6;
    this.imageView7 = imageView7;
    this.imageView8 = imageView8;
    this.radiusImageView = radiusImageView;
    this.tvCopy = tvCopy;
    this.view5 = view5;
    this.view6 = view6;
    this.view7 = view7;
    this.view8 = view8;
    this.contentLayout = contentLayout;
    this.textView1 = textView1;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.textView15 = textView15;
    this.textView16 = textView16;
    this.textView17 = textView17;
    this.textView18 = textView18;
    this.textView19 = textView19;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInviteMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false, so the parent only supplies layout params. The root is
    // attached afterwards on request, so bind runs on the same tree either way.
    View root = inflater.inflate(2131492964, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind can still throw if the layout lacks a required id; by then the root has already been
    // added to parent when attachToParent was true.
    return bind(root);
  }

  @NonNull
  public static FragmentInviteMoneyBinding bind(@NonNull View rootView) {
    // Declared outside the block so the failure path below can read it; each lookup overwrites it
    // before searching.
    int id;
    // Leaves the block with the id of the first view that is missing
    missingId: {
      id = 2131296441;
      // findViewById searches the whole subtree below rootView, the root included. The cast throws
      // ClassCastException if a view with this id exists but is not an ImageView, which is a
      // different error from the missing-view path.
      ImageView imageView1 = (ImageView) rootView.findViewById(id);
      if (imageView1 == null) {
        break missingId;
      }

      id = 2131296752;
      ImageView imageView2 = (ImageView) rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = 2131296753;
      ImageView imageView3 = (ImageView) rootView.findViewById(id);
      if (imageView3 == null) {
        break missingId;
      }

      id = 2131296754;
      ImageView imageView4 = (ImageView) rootView.findViewById(id);
      if (imageView4 == null) {
        break missingId;
      }

      id = 2131296759;
      ImageView imageView5 = (ImageView) rootView.findViewById(id);
      if (imageView5 == null) {
        break missingId;
      }

      id = 2131296760;
      ImageView imageView6 = (ImageView) rootView.findViewById(id);
      if (imageView6 == null) {
        break missingId;
      }

      id = 2131296767;
      ImageView imageView7 = (ImageView) rootView.findViewById(id);
      if (imageView7 == null) {
        break missingId;
      }

      id = 2131296770;
      ImageView imageView8 = (ImageView) rootView.findViewById(id);
      if (imageView8 == null) {
        break missingId;
      }

      id = 2131296776;
      // The view carrying this id must be a RadiusImageView or a subclass of it, or the cast
      // fails.
      RadiusImageView radiusImageView = (RadiusImageView) rootView.findViewById(id);
      if (radiusImageView == null) {
        break missingId;
      }

      id = 2131296791;
      ImageView tvCopy = (ImageView) rootView.findViewById(id);
      if (tvCopy == null) {
        break missingId;
      }

      id = 2131297522;
      // Plain View lookups need no cast, so only absence can fail at this step.
      View view5 = rootView.findViewById(id);
      if (view5 == null) {
        break missingId;
      }

      id = 2131297524;
      View view6 = rootView.findViewById(id);
      if (view6 == null) {
        break missingId;
      }

      id = 2131297525;
      View view7 = rootView.findViewById(id);
      if (view7 == null) {
        break missingId;
      }

      id = 2131297543;
      View view8 = rootView.findViewById(id);
      if (view8 == null) {
        break missingId;
      }

      // No lookup here: the root itself becomes contentLayout, so a root that is not a
      // RelativeLayout throws ClassCastException at this line.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = 2131297877;
      TextView textView1 = (TextView) rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      id = 2131297878;
      TextView textView10 = (TextView) rootView.findViewById(id);
      if (textView10 == null) {
        break missingId;
      }

      id = 2131297879;
      TextView textView11 = (TextView) rootView.findViewById(id);
      if (textView11 == null) {
        break missingId;
      }

      id = 2131297880;
      TextView textView12 = (TextView) rootView.findViewById(id);
      if (textView12 == null) {
        break missingId;
      }

      id = 2131297881;
      TextView textView13 = (TextView) rootView.findViewById(id);
      if (textView13 == null) {
        break missingId;
      }

      id = 2131297882;
      TextView textView14 = (TextView) rootView.findViewById(id);
      if (textView14 == null) {
        break missingId;
      }

      id = 2131297883;
      TextView textView15 = (TextView) rootView.findViewById(id);
      if (textView15 == null) {
        break missingId;
      }

      id = 2131297884;
      TextView textView16 = (TextView) rootView.findViewById(id);
      if (textView16 == null) {
        break missingId;
      }

      id = 2131297885;
      TextView textView17 = (TextView) rootView.findViewById(id);
      if (textView17 == null) {
        break missingId;
      }

      id = 2131297886;
      TextView textView18 = (TextView) rootView.findViewById(id);
      if (textView18 == null) {
        break missingId;
      }

      // Lookups run in field order, and only the first missing view is reported. For example, if
      // textView19 and textView2 are both absent, the message names textView19's id.
      id = 2131297909;
      TextView textView19 = (TextView) rootView.findViewById(id);
      if (textView19 == null) {
        break missingId;
      }

      id = 2131297910;
      TextView textView2 = (TextView) rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = 2131297911;
      TextView textView3 = (TextView) rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = 2131297915;
      TextView textView4 = (TextView) rootView.findViewById(id);
      if (textView4 == null) {
        break missingId;
      }

      id = 2131297926;
      TextView textView5 = (TextView) rootView.findViewById(id);
      if (textView5 == null) {
        break missingId;
      }

      id = 2131297937;
      TextView textView6 = (TextView) rootView.findViewById(id);
      if (textView6 == null) {
        break missingId;
      }

      id = 2131297954;
      TextView textView7 = (TextView) rootView.findViewById(id);
      if (textView7 == null) {
        break missingId;
      }

      id = 2131297956;
      TextView textView8 = (TextView) rootView.findViewById(id);
      if (textView8 == null) {
        break missingId;
      }

      id = 2131297963;
      TextView textView9 = (TextView) rootView.findViewById(id);
      if (textView9 == null) {
        break missingId;
      }

      // contentLayout is passed twice, as rootView and as the contentLayout field, so both refer
      // to one object.
      return new FragmentInviteMoneyBinding(contentLayout, imageView1, imageView2,
          imageView3, imageView4, imageView5, imageView6, imageView7, imageView8, radiusImageView,
          tvCopy, view5, view6, view7, view8, contentLayout, textView1, textView10, textView11,
          textView12, textView13, textView14, textView15, textView16, textView17, textView18,
          textView19, textView2, textView3, textView4, textView5, textView6, textView7, textView8,
          textView9);
    }
    // Reached only through a break. getResourceName turns the int id into its package:type/name
    // form for the message, and it throws Resources.NotFoundException itself if the id has no
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is the failure signal here, so code that catches it sees a missing
    // layout view rather than a null dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

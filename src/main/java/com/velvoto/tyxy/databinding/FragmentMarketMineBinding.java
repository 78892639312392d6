/*
 * Binds a ConstraintLayout-rooted layout with an action bar, two RadiusViews, an avatar image, a
 * divider, a switch and sixteen text views to final fields. inflate expands the layout resource
 * and hands its root to bind. bind looks up each child in a fixed order, wraps the action bar in
 * an ActionBarBinding, and passes everything to the constructor. The first child bind cannot find
 * stops the lookups and raises a NullPointerException that names its resource entry, so an
 * instance from bind has no null fields.
 */
package com.velvoto.tyxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.android.base.view.RadiusImageView;
import com.android.base.view.radius.RadiusView;
import com.kwad.sdk.R;

public final class FragmentMarketMineBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Nested binding built by ActionBarBinding.bind from the view under R.id.action_bar.
   */
  @NonNull
  public final ActionBarBinding actionBar;

  @NonNull
  public final RadiusView firstRadiusView;

  @NonNull
  public final RadiusImageView avatarImage;

  @NonNull
  public final RadiusView secondRadiusView;

  /**
   * Held as a plain View, so the layout may use any view type under this id and no cast is made.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final SwitchCompat switchCompat;

  /**
   * The sixteen text views are told apart only by their numeric suffixes, and each one maps to the
   * id assigned just before its lookup in bind.
   */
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

  /**
   * The parameters run textView1, then textView10 to textView16, then textView2 to textView9.
   * Every one of these is a TextView, so a call that swaps two of them still compiles and silently
   * binds the wrong widgets.
   */
  public FragmentMarketMineBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionBarBinding actionBar, @NonNull RadiusView firstRadiusView,
      @NonNull RadiusImageView avatarImage, @NonNull RadiusView secondRadiusView,
      @NonNull View divider, @NonNull SwitchCompat switchCompat, @NonNull TextView textView1,
      @NonNull TextView textView10, @NonNull TextView textView11, @NonNull TextView textView12,
      @NonNull TextView textView13, @NonNull TextView textView14, @NonNull TextView textView15,
      @NonNull TextView textView16, @NonNull TextView textView2, @NonNull TextView textView3,
      @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6,
      @NonNull TextView textView7, @NonNull TextView textView8, @NonNull TextView textView9) {
    // Stores each reference as given. The @NonNull marks are not checked at runtime.
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.firstRadiusView = firstRadiusView;
    this.avatarImage = avatarImage;
    this.secondRadiusView = secondRadiusView;
    this.divider = divider;
    this.switchCompat = switchCompat;
    this.textView1 = textView1;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.textView15 = textView15;
    this.textView16 = textView16;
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
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMarketMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root itself, which is what bind needs.
    View root = inflater.inflate(2131492978, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMarketMineBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // A break from any lookup below skips construction and reaches the report that uses id.
    missingId: {
      // The action bar id comes from the imported R class, and the remaining ids are numeric
      // literals.
      id = R.id.action_bar;
      View actionBar = rootView.findViewById(id);
      if (actionBar == null) {
        break missingId;
      }
      ActionBarBinding binding_actionBar = ActionBarBinding.bind(actionBar);

      id = 2131296621;
      RadiusView firstRadiusView = (RadiusView) rootView.findViewById(id);
      if (firstRadiusView == null) {
        break missingId;
      }

      id = 2131296798;
      RadiusImageView avatarImage = (RadiusImageView) rootView.findViewById(id);
      if (avatarImage == null) {
        break missingId;
      }

      id = 2131297510;
      RadiusView secondRadiusView = (RadiusView) rootView.findViewById(id);
      if (secondRadiusView == null) {
        break missingId;
      }

      id = 2131297542;
      // Only the null check applies here, because the result is not cast.
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = 2131297782;
      // SwitchCompat is the AppCompat switch. A view of another type under this id throws a
      // ClassCastException, which bypasses the missing-id report.
      SwitchCompat switchCompat = (SwitchCompat) rootView.findViewById(id);
      if (switchCompat == null) {
        break missingId;
      }

      id = 2131297887;
      TextView textView1 = (TextView) rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      id = 2131297889;
      TextView textView10 = (TextView) rootView.findViewById(id);
      if (textView10 == null) {
        break missingId;
      }

      id = 2131297894;
      TextView textView11 = (TextView) rootView.findViewById(id);
      if (textView11 == null) {
        break missingId;
      }

      id = 2131297895;
      TextView textView12 = (TextView) rootView.findViewById(id);
      if (textView12 == null) {
        break missingId;
      }

      id = 2131297913;
      TextView textView13 = (TextView) rootView.findViewById(id);
      if (textView13 == null) {
        break missingId;
      }

      id = 2131297917;
      TextView textView14 = (TextView) rootView.findViewById(id);
      if (textView14 == null) {
        break missingId;
      }

      id = 2131297921;
      TextView textView15 = (TextView) rootView.findViewById(id);
      if (textView15 == null) {
        break missingId;
      }

      id = 2131297925;
      TextView textView16 = (TextView) rootView.findViewById(id);
      if (textView16 == null) {
        break missingId;
      }

      // The lookups follow the constructor's parameter order, so textView2 is checked after
      // textView16 and before textView3. That order decides which missing view gets reported
      // first.
      id = 2131298000;
      TextView textView2 = (TextView) rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = 2131297935;
      TextView textView3 = (TextView) rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = 2131297939;
      TextView textView4 = (TextView) rootView.findViewById(id);
      if (textView4 == null) {
        break missingId;
      }

      id = 2131297942;
      TextView textView5 = (TextView) rootView.findViewById(id);
      if (textView5 == null) {
        break missingId;
      }

      id = 2131297948;
      TextView textView6 = (TextView) rootView.findViewById(id);
      if (textView6 == null) {
        break missingId;
      }

      id = 2131297949;
      TextView textView7 = (TextView) rootView.findViewById(id);
      if (textView7 == null) {
        break missingId;
      }

      id = 2131297957;
      TextView textView8 = (TextView) rootView.findViewById(id);
      if (textView8 == null) {
        break missingId;
      }

      id = 2131297959;
      TextView textView9 = (TextView) rootView.findViewById(id);
      if (textView9 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, after all twenty-two lookups have succeeded. A
      // root of another type throws a ClassCastException at this point.
      return new FragmentMarketMineBinding((ConstraintLayout) rootView, binding_actionBar,
          firstRadiusView, avatarImage, secondRadiusView, divider, switchCompat, textView1,
          textView10, textView11, textView12, textView13, textView14, textView15, textView16,
          textView2, textView3, textView4, textView5, textView6, textView7, textView8, textView9);
    }
    // For example, if textView5 is absent, id still holds the value assigned just before its
    // lookup, so that entry's name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

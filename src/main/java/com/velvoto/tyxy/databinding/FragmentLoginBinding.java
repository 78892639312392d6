/*
 * Holds typed references to the views of one inflated layout, so callers reach each widget through
 * a final field instead of looking it up again. inflate expands the layout resource and passes its
 * root to bind. bind finds every required child by id, wraps the loading view in its own
 * LoadingBinding, and hands the results to the constructor. bind stops at the first id it cannot
 * find and throws a NullPointerException that names that id's resource entry, so an instance built
 * by bind never holds a null field.
 */
package com.velvoto.tyxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import org.cocos2dx.lib.R;

/**
 * Every field is final and set once by the constructor, so an instance is read-only after it is
 * built.
 */
public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox agreeCheckBox;

  /**
   * This is the same object as rootView whenever the instance comes from bind, because bind passes
   * the cast root for both parameters.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final ImageView fourthImage;

  @NonNull
  public final ImageView fifthImage;

  @NonNull
  public final LinearLayout formLayout;

  /**
   * Nested binding for the included loading view, made by LoadingBinding.bind from the view found
   * under R.id.loading.
   */
  @NonNull
  public final LoadingBinding loadingView;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView thirdLabel;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final ImageView sixthImage;

  @NonNull
  public final TextView titleText;

  public FragmentLoginBinding(@NonNull ConstraintLayout rootView, @NonNull TextView firstLabel,
      @NonNull AppCompatCheckBox agreeCheckBox, @NonNull TextView secondLabel,
      @NonNull ImageView firstImage, @NonNull ImageView secondImage, @NonNull ImageView thirdImage,
      @NonNull ImageView fourthImage, @NonNull LinearLayout formLayout,
      @NonNull LoadingBinding loadingView, @NonNull ConstraintLayout contentLayout,
      @NonNull ImageView fifthImage, @NonNull TextView thirdLabel, @NonNull TextView subtitleText,
      @NonNull TextView titleText, @NonNull ImageView sixthImage) {
    this.rootView = rootView;
    this.firstLabel = firstLabel;
    this.agreeCheckBox = agreeCheckBox;
    this.secondLabel = secondLabel;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.fourthImage = fourthImage;
    this.formLayout = formLayout;
    this.loadingView = loadingView;
    this.contentLayout = contentLayout;
    this.fifthImage = fifthImage;
    this.thirdLabel = thirdLabel;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.sixthImage = sixthImage;
  }

  /**
   * The covariant return type lets callers get the ConstraintLayout without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no layout params from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, inflate returns the layout's own root rather than the parent,
    // which is the view bind expects. A non-null parent still supplies the root's layout params.
    View root = inflater.inflate(2131492973, parent, false);
    // parent must be non-null when attachToParent is true, or addView is called on null and throws
    // a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Any break leaves this block before the return and drops to the code below it, which reports
    // the id last assigned.
    missingId: {
      id = 2131296391;
      // findViewById returns a plain View. The cast throws a ClassCastException if the view under
      // this id has another type, and that case bypasses the missing-id report.
      TextView firstLabel = (TextView) rootView.findViewById(id);
      if (firstLabel == null) {
        break missingId;
      }

      id = 2131296392;
      AppCompatCheckBox agreeCheckBox = (AppCompatCheckBox) rootView.findViewById(id);
      if (agreeCheckBox == null) {
        break missingId;
      }

      id = 2131296397;
      TextView secondLabel = (TextView) rootView.findViewById(id);
      if (secondLabel == null) {
        break missingId;
      }

      id = 2131296437;
      ImageView firstImage = (ImageView) rootView.findViewById(id);
      if (firstImage == null) {
        break missingId;
      }

      id = 2131296756;
      ImageView secondImage = (ImageView) rootView.findViewById(id);
      if (secondImage == null) {
        break missingId;
      }

      id = 2131296786;
      ImageView thirdImage = (ImageView) rootView.findViewById(id);
      if (thirdImage == null) {
        break missingId;
      }

      id = 2131296787;
      ImageView fourthImage = (ImageView) rootView.findViewById(id);
      if (fourthImage == null) {
        break missingId;
      }

      id = 2131297326;
      LinearLayout formLayout = (LinearLayout) rootView.findViewById(id);
      if (formLayout == null) {
        break missingId;
      }

      id = R.id.loading;
      // The loading view is kept as a plain View because only LoadingBinding.bind needs it.
      View loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }
      LoadingBinding binding_loadingView = LoadingBinding.bind(loadingView);

      // No lookup happens here and id is left unchanged. A root that is not a ConstraintLayout
      // fails with a ClassCastException only after the nine lookups above have succeeded.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = 2131297336;
      ImageView fifthImage = (ImageView) rootView.findViewById(id);
      if (fifthImage == null) {
        break missingId;
      }

      id = 2131297551;
      TextView thirdLabel = (TextView) rootView.findViewById(id);
      if (thirdLabel == null) {
        break missingId;
      }

      id = 2131297740;
      TextView subtitleText = (TextView) rootView.findViewById(id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131297817;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131298087;
      ImageView sixthImage = (ImageView) rootView.findViewById(id);
      if (sixthImage == null) {
        break missingId;
      }

      // contentLayout fills both the rootView and contentLayout slots.
      return new FragmentLoginBinding(contentLayout, firstLabel, agreeCheckBox, secondLabel,
          firstImage, secondImage, thirdImage, fourthImage, formLayout, binding_loadingView,
          contentLayout, fifthImage, thirdLabel, subtitleText, titleText, sixthImage);
    }
    // For example, if firstLabel is found but agreeCheckBox is not, id still holds the value set
    // just before the checkbox lookup, so that resource's name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

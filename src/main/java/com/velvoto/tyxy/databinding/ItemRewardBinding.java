/*
 * Wraps a RelativeLayout root in a ViewBinding whose single field is public and assigned from
 * outside, never by this class.
 */
package com.velvoto.tyxy.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemRewardBinding implements ViewBinding {
  @NonNull
  public RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}

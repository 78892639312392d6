/*
 * Wraps a single LoadingView as a view binding, exposing it both as the root and as
 * loadingContent. bind is the only way in and does no child lookups.
 */
package com.velvoto.tyxy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.velvoto.tyxy.views.loading.LoadingView;

public final class LoadingBinding implements ViewBinding {
  @NonNull
  public final LoadingView rootView;

  @NonNull
  public final LoadingView loadingContent;

  public LoadingBinding(@NonNull LoadingView rootView, @NonNull LoadingView loadingContent) {
    this.rootView = rootView;
    this.loadingContent = loadingContent;
  }

  @Override
  @NonNull
  public LoadingView getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the content view, so both fields refer to one instance; a root that is
    // not a LoadingView fails this cast.
    LoadingView loadingContent = (LoadingView) rootView;

    return new LoadingBinding((LoadingView) rootView, loadingContent);
  }
}

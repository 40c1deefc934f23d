/*
 * Exposes the single player status view layout's root FrameLayout through getRoot, returning the
 * rootView field.
 */
package com.ralrevel.play.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewSinglePlayerStatusViewBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}

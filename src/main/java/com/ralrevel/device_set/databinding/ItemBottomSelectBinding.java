/*
 * Implements ViewBinding with a FrameLayout root field that getRoot returns unchanged; it holds no
 * other views.
 */
package com.ralrevel.device_set.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemBottomSelectBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}

/*
 * Binding with a FrameLayout root; getRoot returns the stored rootView field, and the class
 * exposes no child views.
 */
package com.ralrevel.device_set.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class XpopCenterInsidePopupViewBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}

/*
 * Implements ViewBinding for a layout whose root is a FrameLayout; getRoot returns the stored
 * rootView field directly.
 */
package com.mm.android.chb.playmodule.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PlayPreviewCenterPtzBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}

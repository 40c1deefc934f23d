/*
 * Implements ViewBinding for a FrameLayout-rooted layout, where getRoot returns the stored
 * rootView field and no children are bound.
 */
package com.mm.android.chb.playmodule.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutCustomViewPlayerEventFinishBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}

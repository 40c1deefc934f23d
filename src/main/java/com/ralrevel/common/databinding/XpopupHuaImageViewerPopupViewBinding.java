/*
 * Holds the FrameLayout root of a layout binding and hands that stored reference out through
 * getRoot.
 */
package com.ralrevel.common.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class XpopupHuaImageViewerPopupViewBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}

/*
 * Implements ViewBinding with a FrameLayout root returned by getRoot; no child views are bound.
 */
package com.talberel.jaltenia.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class HdSlidingTabLayoutBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }
}

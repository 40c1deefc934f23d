/*
 * Exposes the FrameLayout held in rootView through getRoot, the single method the ViewBinding
 * interface requires here.
 */
package com.ralrevel.play.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutCustomViewPlayerCommonBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}

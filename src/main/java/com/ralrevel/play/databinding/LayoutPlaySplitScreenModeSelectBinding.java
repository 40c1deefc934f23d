/*
 * Exposes the split-screen mode selection layout's root LinearLayout through getRoot, which
 * returns the stored rootView field.
 */
package com.ralrevel.play.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutPlaySplitScreenModeSelectBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}

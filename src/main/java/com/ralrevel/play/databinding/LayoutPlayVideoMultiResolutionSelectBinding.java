/*
 * Wraps the multi-resolution selection layout for ViewBinding; getRoot hands back the LinearLayout
 * held in rootView.
 */
package com.ralrevel.play.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutPlayVideoMultiResolutionSelectBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}

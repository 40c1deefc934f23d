/*
 * Wraps the resolution selection layout for ViewBinding; getRoot hands back the LinearLayout held
 * in rootView unchanged.
 */
package com.ralrevel.play.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutPlayVideoResolutionSelectBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}

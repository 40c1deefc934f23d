/*
 * Fulfils ViewBinding through getRoot, which returns the FrameLayout kept in rootView; the class
 * declares nothing beyond that.
 */
package com.ralrevel.common.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class BrvahTrailingLoadMoreBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}

/*
 * Implements ViewBinding for a layout whose root is a RelativeLayout; getRoot returns the stored
 * rootView field unchanged.
 */
package com.mm.android.chb.playmodule.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PlayPreviewCenterColorBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}

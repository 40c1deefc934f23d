/*
 * Wraps a RelativeLayout root for ViewBinding and returns it from getRoot with that concrete type
 * instead of plain View.
 */
package com.mm.android.chb.playmodule.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ConfigPreviewBottomControlLandBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}

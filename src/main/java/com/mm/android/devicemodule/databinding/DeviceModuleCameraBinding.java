/*
 * Implements ViewBinding for a layout rooted in a FrameLayout, returning the rootView field from
 * getRoot.
 */
package com.mm.android.devicemodule.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DeviceModuleCameraBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}

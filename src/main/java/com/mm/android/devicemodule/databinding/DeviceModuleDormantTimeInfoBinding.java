/*
 * Implements ViewBinding with a LinearLayout root, returning the rootView field from getRoot and
 * exposing no child views.
 */
package com.mm.android.devicemodule.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DeviceModuleDormantTimeInfoBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}

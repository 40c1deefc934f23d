/*
 * Wraps a LinearLayout root for ViewBinding callers; getRoot returns the stored root, and no child
 * views are exposed.
 */
package com.mm.android.chb.playmodule.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PlayPreviewBottomLocalDeviceControlBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}

/*
 * Keeps the RelativeLayout root of a layout and hands it back through getRoot, the one method
 * ViewBinding requires here.
 */
package com.mm.android.chb.playmodule.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * 视图绑定
 */
public final class ActivityDeviceVthHomeBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}

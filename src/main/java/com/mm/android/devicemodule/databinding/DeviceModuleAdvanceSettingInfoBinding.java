/*
 * Implements ViewBinding with a RelativeLayout root; getRoot hands back the rootView field, the
 * only view this class holds.
 */
package com.mm.android.devicemodule.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DeviceModuleAdvanceSettingInfoBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}

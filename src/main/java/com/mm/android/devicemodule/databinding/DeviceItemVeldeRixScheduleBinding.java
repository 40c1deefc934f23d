/*
 * Implements ViewBinding for a layout whose root is a CornerWrapper view; getRoot returns the
 * rootView field, with no child views bound.
 */
package com.mm.android.devicemodule.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.velderix.presetmode.utils.CornerWrapper;

public final class DeviceItemVeldeRixScheduleBinding implements ViewBinding {
  @NonNull
  private CornerWrapper rootView;

  @Override
  @NonNull
  public CornerWrapper getRoot() {
    return rootView;
  }
}

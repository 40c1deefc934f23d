/*
 * Exposes an open-record item's root SwipeLayout, from the preset-mode widget package, through the
 * ViewBinding interface, with no child views or factory methods.
 */
package com.mm.android.devicemodule.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.velderix.presetmode.widget.SwipeLayout;

public final class ItemCloudAccessControlOpenRecordBinding implements ViewBinding {
  @NonNull
  private SwipeLayout rootView;

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }
}

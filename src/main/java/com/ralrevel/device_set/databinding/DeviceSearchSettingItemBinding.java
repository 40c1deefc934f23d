/*
 * Meets the layout binding contract for a view tree rooted at a RoundRectLinearLayout, with
 * getRoot returning that stored reference.
 */
package com.ralrevel.device_set.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.widget.RoundRectLinearLayout;

public final class DeviceSearchSettingItemBinding implements ViewBinding {
  @NonNull
  private RoundRectLinearLayout rootView;

  @Override
  @NonNull
  public RoundRectLinearLayout getRoot() {
    return rootView;
  }
}

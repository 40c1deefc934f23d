/*
 * Binding whose root is typed only as a plain View; getRoot returns the private rootView field,
 * and no child view is exposed.
 */
package com.ralrevel.device_set.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SmbDeviceSetScheduleTimeListLayoutBinding implements ViewBinding {
  @NonNull
  private View rootView;

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}

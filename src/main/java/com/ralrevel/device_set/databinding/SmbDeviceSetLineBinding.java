/*
 * Exposes a ConstraintLayout as the root of a view binding; getRoot returns the private rootView
 * field, and no child views are bound.
 */
package com.ralrevel.device_set.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class SmbDeviceSetLineBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}

/*
 * Binding whose root is a ConstraintLayout; getRoot returns the stored rootView field unchanged,
 * and the class binds no child views.
 */
package com.ralrevel.device_set.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class SmbDeviceSetRecordModeListItemBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}

/*
 * Exposes the ConstraintLayout held in rootView through getRoot, the single method the ViewBinding
 * interface requires of this binding.
 */
package com.ralrevel.play.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LayoutCustomViewPlayerEmptyDeviceListBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}

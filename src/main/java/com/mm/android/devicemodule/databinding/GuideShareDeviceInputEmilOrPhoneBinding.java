/*
 * Exposes a guide layout's root ConstraintLayout through the ViewBinding interface, with no child
 * views or factory methods.
 */
package com.mm.android.devicemodule.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class GuideShareDeviceInputEmilOrPhoneBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}

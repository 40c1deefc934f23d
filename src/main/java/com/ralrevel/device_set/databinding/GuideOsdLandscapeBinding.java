/*
 * A minimal ViewBinding holding one ConstraintLayout root, which getRoot returns with the narrower
 * ConstraintLayout type rather than plain View.
 */
package com.ralrevel.device_set.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class GuideOsdLandscapeBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}

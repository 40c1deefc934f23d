/*
 * Exposes the small-screen guide popup's root ConstraintLayout through getRoot, which returns the
 * rootView field as stored.
 */
package com.ralrevel.play.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class SmallScreenGuidePopupBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}

/*
 * Gives ViewBinding access to the landscape dark edit-text dialog layout; getRoot returns its root
 * ConstraintLayout from rootView.
 */
package com.ralrevel.play.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class PopEditTextDialogLandDarkBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}

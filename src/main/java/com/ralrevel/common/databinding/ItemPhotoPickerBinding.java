/*
 * Satisfies ViewBinding by handing back the ConstraintLayout held in rootView from getRoot; no
 * other members are declared in the class.
 */
package com.ralrevel.common.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemPhotoPickerBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}

/*
 * Implements ViewBinding for a layout whose root is a ConstraintLayout; getRoot returns the stored
 * rootView field as it is, with no lookup.
 */
package com.mm.android.chb.playmodule.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class PlayPreviewCollectionPointHomeViewBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}

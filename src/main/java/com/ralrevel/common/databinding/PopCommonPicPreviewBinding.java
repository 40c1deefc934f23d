/*
 * Binding for a layout with a ConstraintLayout root; it has no child view fields, and getRoot
 * returns the private rootView.
 */
package com.ralrevel.common.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class PopCommonPicPreviewBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return this.rootView;
  }
}

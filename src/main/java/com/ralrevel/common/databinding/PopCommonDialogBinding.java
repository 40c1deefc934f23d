/*
 * Binding whose root is the custom RoundRectConstraintLayout; it exposes no child views, and
 * getRoot returns the stored rootView field.
 */
package com.ralrevel.common.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.widget.RoundRectConstraintLayout;

public final class PopCommonDialogBinding implements ViewBinding {
  @NonNull
  private RoundRectConstraintLayout rootView;

  @Override
  @NonNull
  public RoundRectConstraintLayout getRoot() {
    return this.rootView;
  }
}

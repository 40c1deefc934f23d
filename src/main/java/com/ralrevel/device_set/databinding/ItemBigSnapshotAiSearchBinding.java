/*
 * A ViewBinding whose root is a RoundRectConstraintLayout; getRoot returns that field with its
 * concrete type, and no child views are bound.
 */
package com.ralrevel.device_set.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.widget.RoundRectConstraintLayout;

public final class ItemBigSnapshotAiSearchBinding implements ViewBinding {
  @NonNull
  private RoundRectConstraintLayout rootView;

  @Override
  @NonNull
  public RoundRectConstraintLayout getRoot() {
    return rootView;
  }
}

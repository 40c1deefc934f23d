/*
 * Implements ViewBinding with a ConstraintLayout root; getRoot simply returns the private rootView
 * field, and no child views are bound here.
 */
package com.mm.android.deviceaddmoudle.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class AdapterSimpleTextWithLineBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}

/*
 * Implements ViewBinding with a ConstraintLayout root field, which getRoot returns as it is held,
 * exposing no other views.
 */
package com.mm.android.devicemodule.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DialogSubscribeChannelPageBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout root;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }
}

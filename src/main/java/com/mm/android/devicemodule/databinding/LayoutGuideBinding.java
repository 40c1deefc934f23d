/*
 * Exposes a guide layout's root FrameLayout through the ViewBinding interface, with no child
 * fields or factories.
 */
package com.mm.android.devicemodule.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutGuideBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}

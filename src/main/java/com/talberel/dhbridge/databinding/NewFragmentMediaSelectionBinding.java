/*
 * Implements ViewBinding with a single private FrameLayout field that getRoot returns as the root
 * view of the binding.
 */
package com.talberel.dhbridge.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class NewFragmentMediaSelectionBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}

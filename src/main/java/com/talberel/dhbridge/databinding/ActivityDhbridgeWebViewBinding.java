/*
 * Implements ViewBinding with one private LinearLayout field that getRoot returns as the root view
 * of the binding.
 */
package com.talberel.dhbridge.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityDhbridgeWebViewBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}

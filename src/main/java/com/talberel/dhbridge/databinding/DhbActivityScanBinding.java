/*
 * Implements ViewBinding around a single private RelativeLayout field, which getRoot returns as
 * the binding's root.
 */
package com.talberel.dhbridge.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DhbActivityScanBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}

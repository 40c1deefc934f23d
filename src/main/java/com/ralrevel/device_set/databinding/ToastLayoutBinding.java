/*
 * Binding with a LinearLayout root; getRoot returns the private rootView field, and no child views
 * are exposed as fields.
 */
package com.ralrevel.device_set.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ToastLayoutBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}

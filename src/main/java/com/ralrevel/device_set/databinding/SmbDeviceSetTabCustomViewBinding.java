/*
 * Binding whose root is a single TextView; getRoot returns that stored rootView field, and no
 * further views are bound.
 */
package com.ralrevel.device_set.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SmbDeviceSetTabCustomViewBinding implements ViewBinding {
  @NonNull
  private TextView rootView;

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }
}

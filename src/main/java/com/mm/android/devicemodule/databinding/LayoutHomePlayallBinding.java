/*
 * Exposes a layout whose root is a single ImageView through the ViewBinding interface, with no
 * factory methods.
 */
package com.mm.android.devicemodule.databinding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutHomePlayallBinding implements ViewBinding {
  @NonNull
  private ImageView rootView;

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }
}

/*
 * Holds a plain View as a layout binding's root and returns that same reference from getRoot.
 */
package com.ralrevel.device_set.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CustomStatusPageViewBinding implements ViewBinding {
  @NonNull
  private View rootView;

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}

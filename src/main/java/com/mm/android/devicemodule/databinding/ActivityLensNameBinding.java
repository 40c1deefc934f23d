/*
 * A view binding whose single method, getRoot, returns the LinearLayout in its private rootView
 * field.
 */
package com.mm.android.devicemodule.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityLensNameBinding implements ViewBinding {

  @NonNull
  private LinearLayout rootView;
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}

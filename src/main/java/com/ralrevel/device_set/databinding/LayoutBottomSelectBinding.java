/*
 * Implements ViewBinding with a single LinearLayout root field, which getRoot hands back; no child
 * views are exposed.
 */
package com.ralrevel.device_set.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutBottomSelectBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}

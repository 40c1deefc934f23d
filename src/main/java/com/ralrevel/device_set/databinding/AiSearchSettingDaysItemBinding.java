/*
 * Holds the LinearLayout root of a layout binding and hands that stored reference out through
 * getRoot.
 */
package com.ralrevel.device_set.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class AiSearchSettingDaysItemBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}

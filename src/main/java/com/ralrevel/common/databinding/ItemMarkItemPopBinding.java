/*
 * Implements ViewBinding with getRoot handing back the LinearLayout stored in rootView; nothing
 * else is declared here.
 */
package com.ralrevel.common.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemMarkItemPopBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}

/*
 * Implements ViewBinding with getRoot returning the RelativeLayout stored in rootView; nothing
 * else is declared in the class.
 */
package com.ralrevel.common.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutSmbCheckBoxBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}

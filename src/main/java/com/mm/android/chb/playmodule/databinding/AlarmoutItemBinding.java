/*
 * Holds a RelativeLayout root and returns it from getRoot to meet ViewBinding; there are no fields
 * for child views.
 */
package com.mm.android.chb.playmodule.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class AlarmoutItemBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}

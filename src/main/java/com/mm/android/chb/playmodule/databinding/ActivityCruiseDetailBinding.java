/*
 * Holds a layout's top LinearLayout and returns it from getRoot for the ViewBinding contract,
 * binding no child views.
 */
package com.mm.android.chb.playmodule.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityCruiseDetailBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}

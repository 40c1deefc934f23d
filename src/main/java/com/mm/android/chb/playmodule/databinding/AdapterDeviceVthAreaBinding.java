/*
 * Stores a RoundRelativeLayout root from the common round-view widgets and returns it from
 * getRoot, typed to that class rather than to View.
 */
package com.mm.android.chb.playmodule.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.mm.android.mobilecommon.widget.roundview.RoundView.RoundRelativeLayout;

public final class AdapterDeviceVthAreaBinding implements ViewBinding {
  @NonNull
  private RoundRelativeLayout rootView;

  @Override
  @NonNull
  public RoundRelativeLayout getRoot() {
    return rootView;
  }
}

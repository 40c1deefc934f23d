/*
 * A view binding whose only member, getRoot, returns the RelativeLayout held in its private
 * rootView field.
 */
package com.mm.android.devicemodule.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityDeviceForceUpgradeBinding implements ViewBinding {

  @NonNull
  private RelativeLayout rootView;


  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}

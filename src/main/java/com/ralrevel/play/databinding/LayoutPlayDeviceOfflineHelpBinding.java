/*
 * Exposes the LinearLayout held in rootView through getRoot, the single method the ViewBinding
 * interface requires here.
 */
package com.ralrevel.play.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutPlayDeviceOfflineHelpBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}

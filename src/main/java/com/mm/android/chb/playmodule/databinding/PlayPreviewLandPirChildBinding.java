/*
 * Implements ViewBinding for a layout whose root is a PlayBottomPIRViewHor, so getRoot returns
 * that custom view type straight from rootView.
 */
package com.mm.android.chb.playmodule.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.mm.android.chb.playphone.preview.camera.controlviews.land.PlayBottomPIRViewHor;

public final class PlayPreviewLandPirChildBinding implements ViewBinding {
  @NonNull
  private PlayBottomPIRViewHor rootView;

  @Override
  @NonNull
  public PlayBottomPIRViewHor getRoot() {
    return rootView;
  }
}

/*
 * Implements ViewBinding for a layout whose root is a PlayFloatLiteView, so getRoot returns that
 * custom view type from rootView.
 */
package com.mm.android.chb.playmodule.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.mm.android.chb.playphone.preview.camera.controlviews.PlayFloatLiteView;

public final class PlayPreviewFloatChildBinding implements ViewBinding {
  @NonNull
  private PlayFloatLiteView rootView;

  @Override
  @NonNull
  public PlayFloatLiteView getRoot() {
    return rootView;
  }
}

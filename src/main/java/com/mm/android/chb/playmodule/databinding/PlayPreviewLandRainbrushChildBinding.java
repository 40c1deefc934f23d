/*
 * Exposes a PlayBottomRainBrushViewHor as the root of a ViewBinding: getRoot returns the view kept
 * in the private rootView field, with no lookups or other state.
 */
package com.mm.android.chb.playmodule.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.mm.android.chb.playphone.preview.camera.controlviews.land.PlayBottomRainBrushViewHor;

public final class PlayPreviewLandRainbrushChildBinding implements ViewBinding {
  @NonNull
  private PlayBottomRainBrushViewHor rootView;

  @Override
  @NonNull
  public PlayBottomRainBrushViewHor getRoot() {
    return rootView;
  }

}

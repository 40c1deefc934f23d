/*
 * Implements ViewBinding for a stub layout rooted in the custom PlayVolumeSetView; getRoot returns
 * the private rootView field typed as that view.
 */
package com.mm.android.chb.playmodule.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.mm.android.chb.playphone.preview.camera.controlviews.PlayVolumeSetView;

public final class PlayPreviewStubPlayVolumeSetViewBinding implements ViewBinding {
  @NonNull
  private PlayVolumeSetView rootView;

  @Override
  @NonNull
  public PlayVolumeSetView getRoot() {
    return rootView;
  }
}

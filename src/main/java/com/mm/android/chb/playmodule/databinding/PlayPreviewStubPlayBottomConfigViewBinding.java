/*
 * Implements ViewBinding for a stub layout whose root is the custom PlayBottomConfigView, so
 * getRoot returns that view type directly from the private field.
 */
package com.mm.android.chb.playmodule.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.mm.android.chb.playphone.preview.camera.controlviews.PlayBottomConfigView;

public final class PlayPreviewStubPlayBottomConfigViewBinding implements ViewBinding {
  @NonNull
  private PlayBottomConfigView rootView;

  @Override
  @NonNull
  public PlayBottomConfigView getRoot() {
    return rootView;
  }
}

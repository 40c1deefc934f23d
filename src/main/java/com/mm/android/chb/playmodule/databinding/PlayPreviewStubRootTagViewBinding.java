/*
 * Wraps a stub layout whose root is the custom RootTagView as a ViewBinding, returning that field
 * from getRoot with its own type.
 */
package com.mm.android.chb.playmodule.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.mm.android.chb.playphone.preview.camera.controlviews.RootTagView;

public final class PlayPreviewStubRootTagViewBinding implements ViewBinding {
  @NonNull
  private RootTagView rootView;

  @Override
  @NonNull
  public RootTagView getRoot() {
    return rootView;
  }
}

/*
 * Exposes an ExpandView as its binding root through getRoot, so callers get that custom view type
 * directly instead of a plain View.
 */
package com.mm.android.chb.playmodule.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.mm.android.chb.playphone.preview.camera.controlviews.ExpandView;

public final class PlayPreviewBottomExpandControlNewBinding implements ViewBinding {
  @NonNull
  private ExpandView rootView;

  @Override
  @NonNull
  public ExpandView getRoot() {
    return rootView;
  }
}

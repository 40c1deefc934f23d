/*
 * Implements ViewBinding for a layout whose root is a PlayOperationView, so getRoot returns that
 * custom view type directly from rootView.
 */
package com.mm.android.chb.playmodule.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.mm.android.chb.playphone.views.PlayOperationView;

public final class PlayPreviewCenterLiteControlNewBinding implements ViewBinding {
  @NonNull
  private PlayOperationView rootView;

  @Override
  @NonNull
  public PlayOperationView getRoot() {
    return rootView;
  }
}

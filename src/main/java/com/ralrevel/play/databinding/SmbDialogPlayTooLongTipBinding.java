/*
 * Exposes the play-too-long tip dialog's root, a RoundRectLinearLayout, through getRoot by
 * returning the rootView field.
 */
package com.ralrevel.play.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.widget.RoundRectLinearLayout;

public final class SmbDialogPlayTooLongTipBinding implements ViewBinding {
  @NonNull
  private RoundRectLinearLayout rootView;

  @Override
  @NonNull
  public RoundRectLinearLayout getRoot() {
    return rootView;
  }
}

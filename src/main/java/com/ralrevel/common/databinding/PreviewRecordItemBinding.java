/*
 * Binding with a FrameLayout root and no child fields; getRoot returns the stored rootView as the
 * ViewBinding root.
 */
package com.ralrevel.common.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PreviewRecordItemBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return this.rootView;
  }
}

/*
 * Binding typed to a RelativeLayout root; it exposes no child views, and getRoot returns the
 * stored rootView field.
 */
package com.ralrevel.common.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class VideoRecordItemBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return this.rootView;
  }
}

/*
 * Binding with a RelativeLayout root, returned by getRoot from the private rootView field; it
 * exposes no child views.
 */
package com.ralrevel.device_set.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TimeSelectCarouselListViewItemBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}

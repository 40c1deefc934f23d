/*
 * Binding whose root is a RecyclerView, returned by getRoot from the private rootView field; no
 * child fields are bound.
 */
package com.ralrevel.device_set.databinding;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class TimeSelectCarouselListViewBinding implements ViewBinding {
  @NonNull
  private RecyclerView rootView;

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }
}

/*
 * View binding whose one field is a FrameLayout root, returned by getRoot; it references no child
 * views at all.
 */
package com.mm.android.devicemodule.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ListitemSharedPermissionBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

}

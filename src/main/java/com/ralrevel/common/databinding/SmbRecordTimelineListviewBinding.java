/*
 * Binding whose root is the custom RecordRecyclerView; it exposes no child views, and getRoot
 * returns the stored rootView field.
 */
package com.ralrevel.common.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galtedex.core.ui.timebar.RecordRecyclerView;

public final class SmbRecordTimelineListviewBinding implements ViewBinding {
  @NonNull
  private RecordRecyclerView rootView;

  @Override
  @NonNull
  public RecordRecyclerView getRoot() {
    return this.rootView;
  }
}

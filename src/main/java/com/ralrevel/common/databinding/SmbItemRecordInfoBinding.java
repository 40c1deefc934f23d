/*
 * Binding whose root is the custom RecordImageLayout; it declares no child view fields, and
 * getRoot returns the private rootView field.
 */
package com.ralrevel.common.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galtedex.core.ui.timebar.RecordImageLayout;

public final class SmbItemRecordInfoBinding implements ViewBinding {
  @NonNull
  private RecordImageLayout rootView;

  @Override
  @NonNull
  public RecordImageLayout getRoot() {
    return this.rootView;
  }
}

/*
 * Binding whose root is the custom DateSeekBar; it declares no child view fields, and getRoot
 * returns the private rootView field.
 */
package com.ralrevel.common.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galtedex.core.ui.timebar.DateSeekBar;

public final class SmbRecordTimelineSeekbarBinding implements ViewBinding {
  @NonNull
  private DateSeekBar rootView;

  @Override
  @NonNull
  public DateSeekBar getRoot() {
    return this.rootView;
  }
}

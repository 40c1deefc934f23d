/*
 * Binding whose root is typed as a plain View; getRoot returns the stored rootView field, and no
 * other views exist.
 */
package com.ralrevel.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class WeekBarBinding implements ViewBinding {
  @NonNull
  private View rootView;

  @Override
  @NonNull
  public View getRoot() {
    return this.rootView;
  }
}

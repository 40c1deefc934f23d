/*
 * Exposes the plain View held in rootView through getRoot, the single method ViewBinding requires
 * here.
 */
package com.ralrevel.play.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutMultiWindowBottomToolbarBinding implements ViewBinding {
  @NonNull
  private View rootView;

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}

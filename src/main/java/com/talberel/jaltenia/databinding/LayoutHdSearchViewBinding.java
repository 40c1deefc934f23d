/*
 * Implements ViewBinding by returning a plain View root from getRoot; no child views are bound.
 */
package com.talberel.jaltenia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutHdSearchViewBinding implements ViewBinding {
  @NonNull
  private View rootView;

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }
}

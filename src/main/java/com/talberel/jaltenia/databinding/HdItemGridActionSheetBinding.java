/*
 * Implements ViewBinding with an AlphaLinearLayout root returned by getRoot; it keeps no
 * references to any child views.
 */
package com.talberel.jaltenia.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.talberel.jaltenia.widgets.AlphaLinearLayout;

public final class HdItemGridActionSheetBinding implements ViewBinding {
  @NonNull
  private AlphaLinearLayout rootView;

  @NonNull
  @Override
  public AlphaLinearLayout getRoot() {
    return rootView;
  }
}

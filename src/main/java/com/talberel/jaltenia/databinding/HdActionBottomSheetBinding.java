/*
 * Implements ViewBinding by returning its LinearLayout root from getRoot and holds no other view
 * references.
 */
package com.talberel.jaltenia.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class HdActionBottomSheetBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}

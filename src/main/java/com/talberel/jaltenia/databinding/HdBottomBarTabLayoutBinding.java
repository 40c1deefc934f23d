/*
 * Implements ViewBinding with a RelativeLayout root returned by getRoot; no child views are bound
 * here.
 */
package com.talberel.jaltenia.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class HdBottomBarTabLayoutBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}

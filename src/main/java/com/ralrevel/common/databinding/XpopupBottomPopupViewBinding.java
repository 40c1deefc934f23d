/*
 * Meets the layout binding contract for a view tree rooted at a SmartDragLayout, which getRoot
 * returns as stored.
 */
package com.ralrevel.common.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lxj.xpopup.widget.SmartDragLayout;

public final class XpopupBottomPopupViewBinding implements ViewBinding {
  @NonNull
  private SmartDragLayout rootView;

  @Override
  @NonNull
  public SmartDragLayout getRoot() {
    return rootView;
  }
}

/*
 * Meets the layout binding contract for a view tree rooted at a BubbleLayout, which getRoot
 * returns as stored.
 */
package com.ralrevel.common.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lxj.xpopup.widget.BubbleLayout;

public final class XpopupBubbleAttachPopupViewBinding implements ViewBinding {
  @NonNull
  private BubbleLayout rootView;

  @Override
  @NonNull
  public BubbleLayout getRoot() {
    return rootView;
  }
}

/*
 * Meets the layout binding contract for a view tree rooted at a PopupDrawerLayout, which getRoot
 * returns as stored.
 */
package com.ralrevel.common.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lxj.xpopup.widget.PopupDrawerLayout;

public final class XpopupDrawerPopupViewBinding implements ViewBinding {
  @NonNull
  private PopupDrawerLayout rootView;

  @Override
  @NonNull
  public PopupDrawerLayout getRoot() {
    return rootView;
  }
}

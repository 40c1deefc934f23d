/*
 * Meets the layout binding contract for a view tree rooted at a PartShadowContainer, with getRoot
 * returning that stored reference.
 */
package com.ralrevel.common.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lxj.xpopup.widget.PartShadowContainer;

public final class XpopupPartshadowPopupViewBinding implements ViewBinding {
  @NonNull
  private PartShadowContainer rootView;

  @Override
  @NonNull
  public PartShadowContainer getRoot() {
    return rootView;
  }
}

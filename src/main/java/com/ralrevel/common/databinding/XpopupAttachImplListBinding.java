/*
 * Binding whose root is the XPopup library's VerticalRecyclerView; it exposes no child views, and
 * getRoot returns the stored rootView field.
 */
package com.ralrevel.common.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lxj.xpopup.widget.VerticalRecyclerView;

public final class XpopupAttachImplListBinding implements ViewBinding {
  @NonNull
  private VerticalRecyclerView rootView;

  @Override
  @NonNull
  public VerticalRecyclerView getRoot() {
    return this.rootView;
  }
}

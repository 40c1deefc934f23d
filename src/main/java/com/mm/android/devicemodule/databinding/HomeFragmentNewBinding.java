/*
 * Exposes a home layout's root DHSmartRefreshLayout through the ViewBinding interface, with no
 * child views or factory methods.
 */
package com.mm.android.devicemodule.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.mm.android.mobilecommon.widget.DHSmartRefreshLayout;

public final class HomeFragmentNewBinding implements ViewBinding {
  @NonNull
  private DHSmartRefreshLayout rootView;

  @Override
  @NonNull
  public DHSmartRefreshLayout getRoot() {
    return rootView;
  }
}

/*
 * Implements ViewBinding around a CommonRefreshLayout root, which getRoot returns as held in its
 * field, exposing no other views.
 */
package com.mm.android.devicemodule.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.mm.android.mobilecommon.widget.CommonRefreshLayout;

public final class FragmentDeviceEmptyBinding implements ViewBinding {
  @NonNull
  private CommonRefreshLayout root;

  @Override
  @NonNull
  public CommonRefreshLayout getRoot() {
    return root;
  }
}

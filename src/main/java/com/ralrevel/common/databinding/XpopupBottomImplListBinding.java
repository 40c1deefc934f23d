/*
 * Binding for a LinearLayout-rooted layout; it declares no child view fields, and getRoot returns
 * the private rootView field.
 */
package com.ralrevel.common.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class XpopupBottomImplListBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return this.rootView;
  }
}

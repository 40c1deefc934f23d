/*
 * Implements ViewBinding for a LinearLayout-rooted layout, where getRoot returns the rootView
 * field and no child views are looked up.
 */
package com.mm.android.chb.playmodule.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemPlayMultiWindowUnlockingSelectBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}

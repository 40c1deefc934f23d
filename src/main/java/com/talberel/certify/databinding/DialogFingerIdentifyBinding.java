/*
 * Implements ViewBinding with a single private LinearLayout field, which getRoot returns as the
 * binding's root view.
 */
package com.talberel.certify.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogFingerIdentifyBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}

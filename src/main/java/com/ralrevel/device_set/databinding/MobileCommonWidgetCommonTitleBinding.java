/*
 * Implements ViewBinding with a root typed as plain View, so getRoot gives callers no narrower
 * layout type than View.
 */
package com.ralrevel.device_set.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MobileCommonWidgetCommonTitleBinding implements ViewBinding {
  @NonNull
  private View rootView;

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}

/*
 * Implements ViewBinding around a single LinearLayout root, which getRoot returns from the
 * rootView field as stored; the field is not final.
 */
package com.ralrevel.device_set.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SmbDeviceSetItemFaceDetectListBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}

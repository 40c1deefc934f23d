/*
 * Implements ViewBinding around a single RelativeLayout root, which getRoot returns from the
 * rootView field as stored; the field is not final.
 */
package com.ralrevel.device_set.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SmbDeviceSetItemFaceRelationshipBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}

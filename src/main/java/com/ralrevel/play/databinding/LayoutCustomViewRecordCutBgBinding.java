/*
 * Exposes the ImageView held in rootView through getRoot, the single method the ViewBinding
 * interface requires here.
 */
package com.ralrevel.play.databinding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutCustomViewRecordCutBgBinding implements ViewBinding {
  @NonNull
  private ImageView rootView;

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }
}

/*
 * Exposes the RelativeLayout held in rootView through getRoot, the single method the ViewBinding
 * interface requires here.
 */
package com.ralrevel.play.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutPlayChannelSelectBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}

/*
 * ViewBinding whose root is a single TextView, held in the rootView field and returned from
 * getRoot.
 */
package com.mm.android.devicemodule.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CommonTabCustomViewBinding implements ViewBinding {
  @NonNull
  private TextView rootView;

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }
}

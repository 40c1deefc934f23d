/*
 * Implements ViewBinding with a KeyboardContentView root returned by getRoot; it holds no
 * references to any child views.
 */
package com.talberel.jaltenia.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.talberel.jaltenia.keyboard.KeyboardContentView;

public final class LayoutKeyboardViewBinding implements ViewBinding {
  @NonNull
  private KeyboardContentView rootView;

  @NonNull
  @Override
  public KeyboardContentView getRoot() {
    return rootView;
  }
}

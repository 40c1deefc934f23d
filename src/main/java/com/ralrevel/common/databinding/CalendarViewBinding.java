/*
 * Implements ViewBinding by returning the plain View held in rootView from getRoot; nothing else
 * is declared.
 */
package com.ralrevel.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CalendarViewBinding implements ViewBinding {
  @NonNull
  private View rootView;

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}

/*
 * Fulfils ViewBinding through getRoot, which returns the CardView stored in rootView; nothing else
 * is declared in the class.
 */
package com.ralrevel.common.databinding;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class DialogProgressBinding implements ViewBinding {
  @NonNull
  private CardView rootView;

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }
}

/*
 * Exposes the fullscreen picture-browser selection popup's root ConstraintLayout through getRoot,
 * which returns the private rootView field.
 */
package com.ralrevel.play.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class PopBrowserPicFullscreenSelectBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}

/*
 * Gives typed access to the LinearLayout root of R.layout.layout_train_video_bottom_slogan; no
 * child views are exposed, so bind only checks the root for null and casts it.
 */
package com.zalletia.frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalletia.frame.R;

public final class LayoutTrainVideoBottomSloganBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutTrainVideoBottomSloganBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTrainVideoBottomSloganBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTrainVideoBottomSloganBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_train_video_bottom_slogan, parent, false);
    // attachToParent true requires a non-null parent; the inflater itself is always told not to
    // attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTrainVideoBottomSloganBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type throws ClassCastException, so the layout's root element must
    // stay a LinearLayout.
    return new LayoutTrainVideoBottomSloganBinding((LinearLayout) rootView);
  }
}

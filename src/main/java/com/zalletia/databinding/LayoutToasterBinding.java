/*
 * Binds layout_toaster, whose entire layout is a single TextView. bind does no child lookup: it
 * checks the root for null and then wraps it as the binding.
 */
package com.zalletia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalletia.R;

public final class LayoutToasterBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private LayoutToasterBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToasterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attaching, so the caller decides where the text view goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToasterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is handled below, and a true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_toaster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToasterBinding bind(@NonNull View rootView) {
    // This is the only check in bind, since there are no child ids to look up. A null root throws
    // with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView fails here with ClassCastException.
    return new LayoutToasterBinding((TextView) rootView);
  }
}

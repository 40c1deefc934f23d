/*
 * Binds the loading section's layout, which has no children looked up by id, so the binding holds
 * only its root. SmbAddDeviceWebActivityBinding.bind passes it the view found by
 * R.id.layoutLoading, and the inflate overloads can create it on their own. bind does no lookups;
 * it casts the view and constructs the binding.
 */
package com.ralrevel.add_device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralrevel.add_device.R;

/**
 * Holds the views of R.layout.smb_add_device_web_activity_layout_loading. bind looks up every field once, so none is null
 * afterwards.
 */
public final class SmbAddDeviceWebActivityLayoutLoadingBinding implements ViewBinding {
  /**
   * The only field, and what getRoot returns.
   */
  @NonNull
  private final ConstraintLayout rootView;

  private SmbAddDeviceWebActivityLayoutLoadingBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmbAddDeviceWebActivityLayoutLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmbAddDeviceWebActivityLayoutLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because addView is called on it below.
    View root = inflater.inflate(R.layout.smb_add_device_web_activity_layout_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmbAddDeviceWebActivityLayoutLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No child ids are checked, so this never throws the missing-view NullPointerException; it
      // fails only with ClassCastException when the view is not a ConstraintLayout.
      return new SmbAddDeviceWebActivityLayoutLoadingBinding((ConstraintLayout) rootView);
    }
  }
}

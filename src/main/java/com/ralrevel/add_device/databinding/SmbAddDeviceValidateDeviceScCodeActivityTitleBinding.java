/*
 * Binds the title layout and its single child, toolbar.
 * SmbAddDeviceValidateDeviceScCodeActivityBinding.bind calls this class's bind on the view it
 * finds by R.id.title; this class can also be inflated on its own through inflate. bind looks up
 * toolbar below the root and either builds the binding or throws a NullPointerException that names
 * the id.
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
 * Holds the views of R.layout.smb_add_device_validate_device_sc_code_activity_title. bind looks up every field once, so none is null
 * afterwards.
 */
public final class SmbAddDeviceValidateDeviceScCodeActivityTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any API beyond View needs a cast by the caller.
   */
  @NonNull
  public final View toolbar;

  private SmbAddDeviceValidateDeviceScCodeActivityTitleBinding(@NonNull ConstraintLayout rootView, @NonNull View toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmbAddDeviceValidateDeviceScCodeActivityTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmbAddDeviceValidateDeviceScCodeActivityTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attaching is requested, root is added to parent below, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.smb_add_device_validate_device_sc_code_activity_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmbAddDeviceValidateDeviceScCodeActivityTitleBinding bind(@NonNull View rootView) {
    int id;
    // Only one lookup, so the only name the exception can carry is toolbar's.
    missingId: {
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView is cast rather than searched for; when it comes from the parent binding, it is
      // the view found by R.id.title.
      return new SmbAddDeviceValidateDeviceScCodeActivityTitleBinding((ConstraintLayout) rootView, toolbar);
    }
    // The id is converted to its resource name, of the form package:id/toolbar, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

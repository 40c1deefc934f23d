/*
 * Binds R.layout.smb_add_device_open_bluetooth_activity, exposing its root, a button and a text
 * view. inflate builds the tree and passes its root to bind. bind looks up openButton first, then
 * tipText, and throws at the first one missing. A returned binding therefore always has both
 * views.
 */
package com.ralrevel.add_device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralrevel.add_device.R;

/**
 * Holds the views of R.layout.smb_add_device_open_bluetooth_activity. bind looks up every field once, so none is null
 * afterwards.
 */
public final class SmbAddDeviceOpenBluetoothActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button openButton;

  /**
   * Must be a TextView or subclass, or the generic lookup throws ClassCastException.
   */
  @NonNull
  public final TextView tipText;

  private SmbAddDeviceOpenBluetoothActivityBinding(@NonNull ConstraintLayout rootView, @NonNull Button openButton, @NonNull TextView tipText) {
    this.rootView = rootView;
    this.openButton = openButton;
    this.tipText = tipText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmbAddDeviceOpenBluetoothActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmbAddDeviceOpenBluetoothActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching is left to addView. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.smb_add_device_open_bluetooth_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmbAddDeviceOpenBluetoothActivityBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, so if both views are missing the error names openButton.
    missingId: {
      id = R.id.openButton;
      Button openButton = ViewBindings.findChildViewById(rootView, id);
      if (openButton == null) {
        break missingId;
      }

      id = R.id.tipText;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new SmbAddDeviceOpenBluetoothActivityBinding((ConstraintLayout) rootView, openButton, tipText);
    }
    // The message ends in the full resource name, in the form package:id/tipText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the empty-device layout, inflated into a caller-given parent, to its add-device button.
 * inflate merges the layout's views into parent and binds parent, so getRoot returns that parent.
 * bind throws if the button id cannot be found under the root.
 */
package com.zalletia.frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalletia.frame.R;
import com.mm.android.care.common.widget.button.HDButton;

public final class LayoutFrameDeviceEmptyBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final HDButton btAddDevice;

  private LayoutFrameDeviceEmptyBinding(@NonNull View rootView, @NonNull HDButton btAddDevice) {
    this.rootView = rootView;
    this.btAddDevice = btAddDevice;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFrameDeviceEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked by hand because the annotation is not enforced at run time, and a null parent could
    // not receive the inflated views.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_frame_device_empty, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutFrameDeviceEmptyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before the lookup so the failure path below can report it by name.
      id = R.id.bt_add_device;
      HDButton btAddDevice = (HDButton) ViewBindings.findChildViewById(rootView, id);
      if (btAddDevice == null) {
        break missingId;
      }

      return new LayoutFrameDeviceEmptyBinding(rootView, btAddDevice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

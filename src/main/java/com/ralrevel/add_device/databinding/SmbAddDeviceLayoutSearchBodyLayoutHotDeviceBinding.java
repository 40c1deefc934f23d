/*
 * Binds the hot device block: its ConstraintLayout root and one RecyclerView under
 * R.id.rvHotDevice. It is reached through SmbAddDeviceLayoutSearchBodyBinding.bind on the included
 * view, or on its own through inflate. The binding only holds the reference; nothing here sets an
 * adapter or layout manager on rvHotDevice.
 */
package com.ralrevel.add_device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralrevel.add_device.R;

/**
 * Holds the views of R.layout.smb_add_device_layout_search_body_layout_hot_device. bind looks up every field once, so none is null
 * afterwards.
 */
public final class SmbAddDeviceLayoutSearchBodyLayoutHotDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvHotDevice;

  private SmbAddDeviceLayoutSearchBodyLayoutHotDeviceBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvHotDevice) {
    this.rootView = rootView;
    this.rvHotDevice = rvHotDevice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmbAddDeviceLayoutSearchBodyLayoutHotDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmbAddDeviceLayoutSearchBodyLayoutHotDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for the root's layout params only; attaching is done by hand below.
    View root = inflater.inflate(R.layout.smb_add_device_layout_search_body_layout_hot_device, parent, false);
    // Passing true with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmbAddDeviceLayoutSearchBodyLayoutHotDeviceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rvHotDevice;
      // Cast to RecyclerView on assignment, so another view class under this id throws
      // ClassCastException.
      RecyclerView rvHotDevice = ViewBindings.findChildViewById(rootView, id);
      if (rvHotDevice == null) {
        break missingId;
      }

      return new SmbAddDeviceLayoutSearchBodyLayoutHotDeviceBinding((ConstraintLayout) rootView, rvHotDevice);
    }
    // The only lookup, so this message always names R.id.rvHotDevice.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

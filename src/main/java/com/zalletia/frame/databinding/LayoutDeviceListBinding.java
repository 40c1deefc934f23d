/*
 * Binds the device list layout, which is inflated straight into a caller-given parent, to typed
 * fields for its empty-state view and auto-loading recycler view. inflate adds the layout's views
 * to the parent and hands that parent to bind. bind finds each required child by id and throws if
 * any is absent, so getRoot returns the parent itself.
 */
package com.zalletia.frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalletia.frame.R;
import com.zalletia.frame.ui.widgets.AutoLoadMoreRecyclerView;
import com.zalletia.frame.ui.widgets.DeviceEmptyView;

public final class LayoutDeviceListBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final DeviceEmptyView empty;

  @NonNull
  public final AutoLoadMoreRecyclerView rvDevices;

  private LayoutDeviceListBinding(@NonNull View rootView, @NonNull DeviceEmptyView empty,
      @NonNull AutoLoadMoreRecyclerView rvDevices) {
    this.rootView = rootView;
    this.empty = empty;
    this.rvDevices = rvDevices;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The NonNull annotation is not checked at run time, so a null parent fails here with the
    // message parent before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_device_list, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutDeviceListBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that, after a break, it still names the first missing view;
    // e.g. with empty found but rv_devices absent, the message names rv_devices.
    missingId: {
      id = R.id.empty;
      DeviceEmptyView empty = (DeviceEmptyView) ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.rv_devices;
      AutoLoadMoreRecyclerView rvDevices =
          (AutoLoadMoreRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvDevices == null) {
        break missingId;
      }

      return new LayoutDeviceListBinding(rootView, empty, rvDevices);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

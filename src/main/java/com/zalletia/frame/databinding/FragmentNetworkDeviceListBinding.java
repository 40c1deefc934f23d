/*
 * Binds fragment_network_device_list, whose root view is itself a DeviceListView, so there are no
 * child lookups. bind casts the root once and stores it twice. rootView and deviceListView refer
 * to the same object.
 */
package com.zalletia.frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalletia.frame.R;
import com.zalletia.frame.ui.widgets.DeviceListView;

public final class FragmentNetworkDeviceListBinding implements ViewBinding {
  @NonNull
  private final DeviceListView rootView;

  @NonNull
  public final DeviceListView deviceListView;

  private FragmentNetworkDeviceListBinding(@NonNull DeviceListView rootView,
      @NonNull DeviceListView deviceListView) {
    this.rootView = rootView;
    this.deviceListView = deviceListView;
  }

  @Override
  @NonNull
  public DeviceListView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNetworkDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNetworkDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_network_device_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNetworkDeviceListBinding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView" before the cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type throws ClassCastException at this cast.
    DeviceListView deviceListView = (DeviceListView) rootView;

    return new FragmentNetworkDeviceListBinding((DeviceListView) rootView, deviceListView);
  }
}

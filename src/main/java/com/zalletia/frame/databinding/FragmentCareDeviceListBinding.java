/*
 * Wraps the fragment_care_device_list layout, whose root view is itself a DeviceListView. There
 * are no child lookups, so the only failures are a null root or a root of the wrong type.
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

public final class FragmentCareDeviceListBinding implements ViewBinding {
  @NonNull
  private final DeviceListView rootView;

  /**
   * The same object as rootView, exposed under a public name because rootView is private.
   */
  @NonNull
  public final DeviceListView deviceView;

  private FragmentCareDeviceListBinding(@NonNull DeviceListView rootView,
      @NonNull DeviceListView deviceView) {
    this.rootView = rootView;
    this.deviceView = deviceView;
  }

  @Override
  @NonNull
  public DeviceListView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCareDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCareDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_care_device_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCareDeviceListBinding bind(@NonNull View rootView) {
    // Checked explicitly despite the annotation, which is not enforced at run time; a null root
    // gives a NullPointerException whose message names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is any other view type; the same cast is repeated for
    // the constructor's first argument.
    DeviceListView deviceView = (DeviceListView) rootView;

    return new FragmentCareDeviceListBinding((DeviceListView) rootView, deviceView);
  }
}

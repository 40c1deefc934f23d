/*
 * Binds the UPnP layout's ConstraintLayout root together with a RecyclerView and a CheckBox named
 * switchEnable. bind looks up the two children in a fixed order, recyclerView first, and stops at
 * the first one missing, throwing a NullPointerException that names its resource. Otherwise all
 * three views are stored in final fields and returned together.
 */
package com.ralrevel.add_device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralrevel.add_device.R;

/**
 * Holds the views of R.layout.smb_add_device_activity_upnp. bind looks up every field once, so none is null
 * afterwards.
 */
public final class SmbAddDeviceActivityUpnpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CheckBox switchEnable;

  private SmbAddDeviceActivityUpnpBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerView, @NonNull CheckBox switchEnable) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.switchEnable = switchEnable;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmbAddDeviceActivityUpnpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmbAddDeviceActivityUpnpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root's layout parameters are built for that container; whether
    // it is attached depends on the check below.
    View root = inflater.inflate(R.layout.smb_add_device_activity_upnp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmbAddDeviceActivityUpnpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups stop at the first absent view: if both recyclerView and switchEnable are
      // missing, only recyclerView is named in the exception.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.switchEnable;
      CheckBox switchEnable = ViewBindings.findChildViewById(rootView, id);
      if (switchEnable == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout; any other root type
      // throws a ClassCastException here.
      return new SmbAddDeviceActivityUpnpBinding((ConstraintLayout) rootView, recyclerView, switchEnable);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the network-setup method choice screen, which holds a next-step button and a RecyclerView.
 * inflate creates the view tree, and bind looks up both views beneath the root, returning the
 * holder or throwing a NullPointerException for the first one missing.
 */
package com.ralrevel.add_device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralrevel.add_device.R;

/**
 * Holds the views of R.layout.smb_add_device_network_setup_method_choose_activity. bind looks up every field once, so none is null
 * afterwards.
 */
public final class SmbAddDeviceNetworkSetupMethodChooseActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNextStep;

  /**
   * Only the RecyclerView itself is bound; its rows come from whatever adapter callers set on it.
   */
  @NonNull
  public final RecyclerView rv;

  private SmbAddDeviceNetworkSetupMethodChooseActivityBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnNextStep, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.btnNextStep = btnNextStep;
    this.rv = rv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmbAddDeviceNetworkSetupMethodChooseActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmbAddDeviceNetworkSetupMethodChooseActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the root's layout attributes be resolved against it
    // without making the parent the returned view.
    View root = inflater.inflate(R.layout.smb_add_device_network_setup_method_choose_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmbAddDeviceNetworkSetupMethodChooseActivityBinding bind(@NonNull View rootView) {
    int id;
    // With only two lookups, a missing btnNextStep is reported before rv is even searched.
    missingId: {
      id = R.id.btnNextStep;
      Button btnNextStep = ViewBindings.findChildViewById(rootView, id);
      if (btnNextStep == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // Requires the bound root to be a ConstraintLayout, or this cast throws ClassCastException.
      return new SmbAddDeviceNetworkSetupMethodChooseActivityBinding((ConstraintLayout) rootView, btnNextStep, rv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a Button and a RecyclerView from R.layout.smb_add_device_wifi_channel_abnormal_actvity.
 * The two inflate overloads create the tree, optionally add it to a parent, and pass it to bind,
 * which can also be called on an existing tree. bind searches below the root for actionButton,
 * then recyclerView, and builds the binding only if both are found. Otherwise it throws a
 * NullPointerException that names the first id it failed to find.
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
 * Holds the views of R.layout.smb_add_device_wifi_channel_abnormal_actvity. bind looks up every field once, so none is null
 * afterwards.
 */
public final class SmbAddDeviceWifiChannelAbnormalActvityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found first in bind, so its absence is reported even when recyclerView is missing too.
   */
  @NonNull
  public final Button actionButton;

  /**
   * Only located by bind; this class sets up no adapter and no layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private SmbAddDeviceWifiChannelAbnormalActvityBinding(@NonNull ConstraintLayout rootView, @NonNull Button actionButton, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmbAddDeviceWifiChannelAbnormalActvityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmbAddDeviceWifiChannelAbnormalActvityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here. Attaching happens afterwards, and only
    // when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.smb_add_device_wifi_channel_abnormal_actvity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmbAddDeviceWifiChannelAbnormalActvityBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes id before searching. A null result breaks past the return, and id then
    // names the missing view.
    missingId: {
      id = R.id.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The view given to bind is cast, not looked up, and must be a ConstraintLayout.
      return new SmbAddDeviceWifiChannelAbnormalActvityBinding((ConstraintLayout) rootView, actionButton, recyclerView);
    }
    // Produces a resource name of the form package:id/recyclerView for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

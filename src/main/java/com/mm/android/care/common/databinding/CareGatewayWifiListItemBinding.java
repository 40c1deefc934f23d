/*
 * Wraps a Wi-Fi list row layout and keeps typed references to its five named child views plus the
 * root, so callers can reach them without repeated lookups. Both inflate overloads end in bind,
 * which looks up each child by id in a fixed order. It either builds the holder or throws an
 * exception naming the first id it could not find. Instances hold nothing but these final view
 * references.
 */
package com.mm.android.care.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mm.android.care.common.R;

public final class CareGatewayWifiListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View deviceModuelWifiConfigLine;

  @NonNull
  public final ImageView deviceModuleWifiConfigIcon;

  @NonNull
  public final ImageView deviceModuleWifiConfigLock;

  @NonNull
  public final TextView deviceModuleWifiConfigText;

  @NonNull
  public final RelativeLayout rlRoot;

  private CareGatewayWifiListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull View deviceModuelWifiConfigLine, @NonNull ImageView deviceModuleWifiConfigIcon,
      @NonNull ImageView deviceModuleWifiConfigLock, @NonNull TextView deviceModuleWifiConfigText,
      @NonNull RelativeLayout rlRoot) {
    this.rootView = rootView;
    this.deviceModuelWifiConfigLine = deviceModuelWifiConfigLine;
    this.deviceModuleWifiConfigIcon = deviceModuleWifiConfigIcon;
    this.deviceModuleWifiConfigLock = deviceModuleWifiConfigLock;
    this.deviceModuleWifiConfigText = deviceModuleWifiConfigText;
    this.rlRoot = rlRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CareGatewayWifiListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CareGatewayWifiListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters that suit that parent, while false
    // stops it from attaching the view here; attaching is done separately below, so bind always
    // receives the inflated row itself.
    View root = inflater.inflate(R.layout.care_gateway_wifi_list_item, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CareGatewayWifiListItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.device_moduel_wifi_config_line;
      View deviceModuelWifiConfigLine = ViewBindings.findChildViewById(rootView, id);
      if (deviceModuelWifiConfigLine == null) {
        break missingId;
      }

      id = R.id.device_module_wifi_config_icon;
      ImageView deviceModuleWifiConfigIcon = ViewBindings.findChildViewById(rootView, id);
      if (deviceModuleWifiConfigIcon == null) {
        break missingId;
      }

      id = R.id.device_module_wifi_config_lock;
      ImageView deviceModuleWifiConfigLock = ViewBindings.findChildViewById(rootView, id);
      if (deviceModuleWifiConfigLock == null) {
        break missingId;
      }

      id = R.id.device_module_wifi_config_text;
      TextView deviceModuleWifiConfigText = ViewBindings.findChildViewById(rootView, id);
      if (deviceModuleWifiConfigText == null) {
        break missingId;
      }

      id = R.id.rl_root;
      RelativeLayout rlRoot = ViewBindings.findChildViewById(rootView, id);
      if (rlRoot == null) {
        break missingId;
      }

      // The cast requires the view passed in to be a RelativeLayout; any other type fails with
      // ClassCastException even when every id was found.
      return new CareGatewayWifiListItemBinding((RelativeLayout) rootView, deviceModuelWifiConfigLine,
          deviceModuleWifiConfigIcon, deviceModuleWifiConfigLock, deviceModuleWifiConfigText,
          rlRoot);
    }
    // Reached only through a break, so id still holds the failed lookup; if only the lock icon is
    // absent, the message ends with its full resource name, of the form
    // package:id/device_module_wifi_config_lock.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the two text views of the smb_add_device_activity_auto_connncet_device_wifi layout, whose
 * root must be a ConstraintLayout. Both inflate overloads inflate the layout and pass the result
 * to bind. bind looks up each child by id and throws on the first one it cannot find.
 */
package com.ralrevel.add_device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralrevel.add_device.R;

/**
 * Holds the views of R.layout.smb_add_device_activity_auto_connncet_device_wifi. bind looks up every field once, so none is null
 * afterwards.
 */
public final class SmbAddDeviceActivityAutoConnncetDeviceWifiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvConnectTips;

  @NonNull
  public final TextView tvDeviceName;

  /**
   * Private, so bind is the only way to build an instance and no instance exists without both
   * views found.
   */
  private SmbAddDeviceActivityAutoConnncetDeviceWifiBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvConnectTips, @NonNull TextView tvDeviceName) {
    this.rootView = rootView;
    this.tvConnectTips = tvConnectTips;
    this.tvDeviceName = tvDeviceName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmbAddDeviceActivityAutoConnncetDeviceWifiBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflater has no parent to resolve the root's layout_ attributes
    // against and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmbAddDeviceActivityAutoConnncetDeviceWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and only then adds the root. When attachToParent is true, parent must not
    // be null, because addView is called on it.
    View root = inflater.inflate(R.layout.smb_add_device_activity_auto_connncet_device_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmbAddDeviceActivityAutoConnncetDeviceWifiBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break out of this labeled block leaves id holding the
    // view that was not found.
    missingId: {
      id = R.id.tvConnectTips;
      TextView tvConnectTips = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectTips == null) {
        break missingId;
      }

      id = R.id.tvDeviceName;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      // Reached only after both views were found. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new SmbAddDeviceActivityAutoConnncetDeviceWifiBinding((ConstraintLayout) rootView, tvConnectTips, tvDeviceName);
    }
    // getResourceName gives the package:type/entry form. For example, if tvDeviceName is absent,
    // the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

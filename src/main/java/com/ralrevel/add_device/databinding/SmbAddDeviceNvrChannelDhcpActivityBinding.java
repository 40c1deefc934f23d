/*
 * Binds the NVR channel DHCP screen: a save button, user name and password fields, and an eye
 * icon. Both inflate overloads delegate to bind. bind resolves the four views in order under the
 * root and builds a holder whose fields are never reassigned, or reports the first missing id by
 * its resource name.
 */
package com.ralrevel.add_device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralrevel.add_device.R;

/**
 * Holds the views of R.layout.smb_add_device_nvr_channel_dhcp_activity. bind looks up every field once, so none is null
 * afterwards.
 */
public final class SmbAddDeviceNvrChannelDhcpActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSave;

  /**
   * etPassword and etUserName are both EditText, but bind looks up the password field before the
   * user name field.
   */
  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etUserName;

  @NonNull
  public final ImageView ivEye;

  /**
   * Called only from bind, with views already known to be non-null.
   */
  private SmbAddDeviceNvrChannelDhcpActivityBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSave, @NonNull EditText etPassword, @NonNull EditText etUserName, @NonNull ImageView ivEye) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.etPassword = etPassword;
    this.etUserName = etUserName;
    this.ivEye = ivEye;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmbAddDeviceNvrChannelDhcpActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmbAddDeviceNvrChannelDhcpActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding by hand keeps the new view, not parent, as the root that bind
    // receives.
    View root = inflater.inflate(R.layout.smb_add_device_nvr_channel_dhcp_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmbAddDeviceNvrChannelDhcpActivityBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is btnSave, etPassword, etUserName, ivEye. When several views are missing,
    // only the first in this order is reported.
    missingId: {
      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.etPassword;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.etUserName;
      EditText etUserName = ViewBindings.findChildViewById(rootView, id);
      if (etUserName == null) {
        break missingId;
      }

      id = R.id.ivEye;
      ImageView ivEye = ViewBindings.findChildViewById(rootView, id);
      if (ivEye == null) {
        break missingId;
      }

      return new SmbAddDeviceNvrChannelDhcpActivityBinding((ConstraintLayout) rootView, btnSave, etPassword, etUserName, ivEye);
    }
    // getResourceName reports the id in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

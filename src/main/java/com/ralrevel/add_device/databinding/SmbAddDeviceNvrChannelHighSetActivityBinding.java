/*
 * Binds the channel high-set screen: a save button, five EditTexts (etGateway, etIp, etPassword,
 * etSubmask, etUserName) and the ivPasswordEye image. bind resolves the seven views under the root
 * in alphabetical id order and builds the holder only if all of them exist. The first absent view
 * is named in a NullPointerException. Fields are final and assigned once.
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
 * Holds the views of R.layout.smb_add_device_nvr_channel_high_set_activity. bind looks up every field once, so none is null
 * afterwards.
 */
public final class SmbAddDeviceNvrChannelHighSetActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSave;

  /**
   * All five text fields share the EditText type; this binding neither orders nor checks their
   * contents.
   */
  @NonNull
  public final EditText etGateway;

  @NonNull
  public final EditText etIp;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etSubmask;

  @NonNull
  public final EditText etUserName;

  @NonNull
  public final ImageView ivPasswordEye;

  /**
   * Parameters follow the same order as the lookups in bind.
   */
  private SmbAddDeviceNvrChannelHighSetActivityBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSave, @NonNull EditText etGateway, @NonNull EditText etIp, @NonNull EditText etPassword, @NonNull EditText etSubmask, @NonNull EditText etUserName, @NonNull ImageView ivPasswordEye) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.etGateway = etGateway;
    this.etIp = etIp;
    this.etPassword = etPassword;
    this.etSubmask = etSubmask;
    this.etUserName = etUserName;
    this.ivPasswordEye = ivPasswordEye;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmbAddDeviceNvrChannelHighSetActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmbAddDeviceNvrChannelHighSetActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding by hand keeps the inflated view, not parent, as the binding's
    // root.
    View root = inflater.inflate(R.layout.smb_add_device_nvr_channel_high_set_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmbAddDeviceNvrChannelHighSetActivityBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each of the seven lookups, so after a break it names the one that
    // failed.
    missingId: {
      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.etGateway;
      EditText etGateway = ViewBindings.findChildViewById(rootView, id);
      if (etGateway == null) {
        break missingId;
      }

      id = R.id.etIp;
      EditText etIp = ViewBindings.findChildViewById(rootView, id);
      if (etIp == null) {
        break missingId;
      }

      id = R.id.etPassword;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.etSubmask;
      EditText etSubmask = ViewBindings.findChildViewById(rootView, id);
      if (etSubmask == null) {
        break missingId;
      }

      id = R.id.etUserName;
      EditText etUserName = ViewBindings.findChildViewById(rootView, id);
      if (etUserName == null) {
        break missingId;
      }

      id = R.id.ivPasswordEye;
      // Last lookup. Getting past it to the constructor means all seven views were found.
      ImageView ivPasswordEye = ViewBindings.findChildViewById(rootView, id);
      if (ivPasswordEye == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout.
      return new SmbAddDeviceNvrChannelHighSetActivityBinding((ConstraintLayout) rootView, btnSave, etGateway, etIp, etPassword, etSubmask, etUserName, ivPasswordEye);
    }
    // Example: if etIp is absent, the two earlier lookups succeed, id is R.id.etIp, and the
    // message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the IP-abnormal dialog layout's three text views, tvCancel, tvDhcp and tvHighSetting,
 * together with its ConstraintLayout root. inflate creates the views, and bind confirms all three
 * exist before the private constructor stores them. A caller holding an instance can therefore set
 * listeners on any of them without null checks.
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
 * Holds the views of R.layout.smb_add_device_ip_abnormal_dialog_fragment. bind looks up every field once, so none is null
 * afterwards.
 */
public final class SmbAddDeviceIpAbnormalDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDhcp;

  @NonNull
  public final TextView tvHighSetting;

  private SmbAddDeviceIpAbnormalDialogFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvCancel, @NonNull TextView tvDhcp, @NonNull TextView tvHighSetting) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvDhcp = tvDhcp;
    this.tvHighSetting = tvHighSetting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmbAddDeviceIpAbnormalDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmbAddDeviceIpAbnormalDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Even when a parent is supplied the inflater is told not to attach, so the parent only shapes
    // layout params; attachToParent then adds the root directly and requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.smb_add_device_ip_abnormal_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmbAddDeviceIpAbnormalDialogFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each ID is stored in id before its lookup, so the shared throw after the block can name
      // whichever one failed; the three checks run in this order.
      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvDhcp;
      TextView tvDhcp = ViewBindings.findChildViewById(rootView, id);
      if (tvDhcp == null) {
        break missingId;
      }

      id = R.id.tvHighSetting;
      TextView tvHighSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvHighSetting == null) {
        break missingId;
      }

      return new SmbAddDeviceIpAbnormalDialogFragmentBinding((ConstraintLayout) rootView, tvCancel, tvDhcp, tvHighSetting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull promise on bind's return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

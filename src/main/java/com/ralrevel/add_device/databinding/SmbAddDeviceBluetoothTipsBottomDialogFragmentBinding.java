/*
 * Binds the Bluetooth tips bottom-dialog layout: a ConstraintLayout root, a close ImageView and
 * four TextViews for the Bluetooth state, content, permission state and title. inflate builds the
 * tree and passes it to bind. bind looks up the five children in a fixed order and throws a
 * NullPointerException on the first one missing. On success, the private constructor stores every
 * view in a final field, so callers read them straight from the binding.
 */
package com.ralrevel.add_device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralrevel.add_device.R;

/**
 * Holds the views of R.layout.smb_add_device_bluetooth_tips_bottom_dialog_fragment. bind looks up every field once, so none is null
 * afterwards.
 */
public final class SmbAddDeviceBluetoothTipsBottomDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvBluetoothState;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvPermissionState;

  @NonNull
  public final TextView tvTitle;

  private SmbAddDeviceBluetoothTipsBottomDialogFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose, @NonNull TextView tvBluetoothState, @NonNull TextView tvContent, @NonNull TextView tvPermissionState, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvBluetoothState = tvBluetoothState;
    this.tvContent = tvContent;
    this.tvPermissionState = tvPermissionState;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmbAddDeviceBluetoothTipsBottomDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent-built layout params, and the caller must
    // add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmbAddDeviceBluetoothTipsBottomDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as this layout's root, which bind needs
    // in order to cast it to ConstraintLayout.
    View root = inflater.inflate(R.layout.smb_add_device_bluetooth_tips_bottom_dialog_fragment, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null, or this throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmbAddDeviceBluetoothTipsBottomDialogFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order here sets which id is reported: ivClose, tvBluetoothState, tvContent,
      // tvPermissionState, then tvTitle. With tvContent and tvTitle both absent, the message names
      // tvContent.
      id = R.id.ivClose;
      // A view that has this id but is not an ImageView makes this assignment throw a
      // ClassCastException rather than break.
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvBluetoothState;
      TextView tvBluetoothState = ViewBindings.findChildViewById(rootView, id);
      if (tvBluetoothState == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvPermissionState;
      TextView tvPermissionState = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionState == null) {
        break missingId;
      }

      // tvTitle is the last lookup, so it is reported only when the other four views were all
      // found.
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Only reached once all five lookups returned non-null, so no field of the new binding is
      // null.
      return new SmbAddDeviceBluetoothTipsBottomDialogFragmentBinding((ConstraintLayout) rootView, ivClose, tvBluetoothState, tvContent, tvPermissionState, tvTitle);
    }
    // id holds the last id tried, which after a break is the one that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

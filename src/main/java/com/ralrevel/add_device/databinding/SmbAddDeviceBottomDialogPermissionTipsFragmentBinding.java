/*
 * Binds the permission-tips bottom-dialog layout: a ConstraintLayout root, two container views,
 * five status TextViews, a close ImageView and a title. inflate builds the tree and passes it to
 * bind. bind resolves the nine children in a fixed order and throws a NullPointerException naming
 * the first one absent. The private constructor then stores each view in a final field for the
 * dialog code to read.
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
 * Holds the views of R.layout.smb_add_device_bottom_dialog_permission_tips_fragment. bind looks up every field once, so none is null
 * afterwards.
 */
public final class SmbAddDeviceBottomDialogPermissionTipsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a plain View, so the lookup accepts any view type with this id; no group-specific
   * methods are available through this field.
   */
  @NonNull
  public final View layoutBluetoothLocation;

  /**
   * Also a plain View, so changing the layout's element type for layoutWifi does not break bind.
   */
  @NonNull
  public final View layoutWifi;

  @NonNull
  public final TextView tvBluetoothPermission;

  @NonNull
  public final TextView tvBluetoothSwitch;

  @NonNull
  public final TextView tvLocationPermission;

  @NonNull
  public final TextView tvWifiConnect;

  @NonNull
  public final TextView tvWifiSwitch;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvTitle;

  private SmbAddDeviceBottomDialogPermissionTipsFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull View layoutBluetoothLocation, @NonNull View layoutWifi, @NonNull TextView tvBluetoothPermission, @NonNull TextView tvBluetoothSwitch, @NonNull TextView tvLocationPermission, @NonNull TextView tvWifiConnect, @NonNull TextView tvWifiSwitch, @NonNull ImageView ivClose, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.layoutBluetoothLocation = layoutBluetoothLocation;
    this.layoutWifi = layoutWifi;
    this.tvBluetoothPermission = tvBluetoothPermission;
    this.tvBluetoothSwitch = tvBluetoothSwitch;
    this.tvLocationPermission = tvLocationPermission;
    this.tvWifiConnect = tvWifiConnect;
    this.tvWifiSwitch = tvWifiSwitch;
    this.ivClose = ivClose;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmbAddDeviceBottomDialogPermissionTipsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Both overloads end in bind, so the same nine checks run whether or not a parent is given.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmbAddDeviceBottomDialogPermissionTipsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root, which bind then casts; attaching
    // is done below.
    View root = inflater.inflate(R.layout.smb_add_device_bottom_dialog_permission_tips_fragment, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent; otherwise this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmbAddDeviceBottomDialogPermissionTipsFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The two containers are checked first. If layoutWifi and tvTitle are both missing, only
      // layoutWifi is reported, because checking stops at the first miss.
      id = R.id.layoutBluetoothLocation;
      View layoutBluetoothLocation = ViewBindings.findChildViewById(rootView, id);
      if (layoutBluetoothLocation == null) {
        break missingId;
      }

      id = R.id.layoutWifi;
      View layoutWifi = ViewBindings.findChildViewById(rootView, id);
      if (layoutWifi == null) {
        break missingId;
      }

      // From here on, the results are cast to TextView; a view with the right id but another type
      // throws a ClassCastException at assignment.
      id = R.id.tvBluetoothPermission;
      TextView tvBluetoothPermission = ViewBindings.findChildViewById(rootView, id);
      if (tvBluetoothPermission == null) {
        break missingId;
      }

      id = R.id.tvBluetoothSwitch;
      TextView tvBluetoothSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvBluetoothSwitch == null) {
        break missingId;
      }

      id = R.id.tvLocationPermission;
      TextView tvLocationPermission = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationPermission == null) {
        break missingId;
      }

      id = R.id.tvWifiConnect;
      TextView tvWifiConnect = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiConnect == null) {
        break missingId;
      }

      id = R.id.tvWifiSwitch;
      TextView tvWifiSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiSwitch == null) {
        break missingId;
      }

      // ivClose and tvTitle come after all the status texts, so they are reported only once all
      // seven earlier views were found.
      id = R.id.ivClose;
      // Typed as ImageView, so the close control must be an ImageView, or a subclass of one, in
      // the layout.
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // Last lookup: reaching the constructor below means all nine children were non-null.
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The unchecked root cast means the layout's top element must be a ConstraintLayout, or this
      // throws a ClassCastException.
      return new SmbAddDeviceBottomDialogPermissionTipsFragmentBinding((ConstraintLayout) rootView, layoutBluetoothLocation, layoutWifi, tvBluetoothPermission, tvBluetoothSwitch, tvLocationPermission, tvWifiConnect, tvWifiSwitch, ivClose, tvTitle);
    }
    // Only reached by a break, so id is always one of the nine ids tried above, the first that
    // came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

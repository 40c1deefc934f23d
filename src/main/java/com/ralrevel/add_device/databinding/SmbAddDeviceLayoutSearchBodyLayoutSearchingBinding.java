/*
 * Binds the searching block of the search body: nine required children mixing plain Views,
 * TextViews, one ImageView and one RecyclerView, beside its ConstraintLayout root. bind runs the
 * lookups in field order and stops at the first one absent.
 * SmbAddDeviceLayoutSearchBodyBinding.bind calls it last among its nested blocks. A missing child
 * here therefore ends that outer bind before viewSearchHint is looked up.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralrevel.add_device.R;

/**
 * Holds the views of R.layout.smb_add_device_layout_search_body_layout_searching. bind looks up every field once, so none is null
 * afterwards.
 */
public final class SmbAddDeviceLayoutSearchBodyLayoutSearchingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPermissionTip;

  /**
   * layoutEmpty, layoutOtherDeviceTip, layoutPermissionTip and viewSearching are held as plain
   * View, so bind accepts any view class under those ids.
   */
  @NonNull
  public final View layoutEmpty;

  @NonNull
  public final View layoutOtherDeviceTip;

  @NonNull
  public final View layoutPermissionTip;

  /**
   * Only the reference is held; nothing here gives it an adapter or layout manager.
   */
  @NonNull
  public final RecyclerView rvBluetoothDevices;

  @NonNull
  public final TextView tvPermissionTip;

  @NonNull
  public final TextView tvSearchStatus;

  @NonNull
  public final TextView tvTip3;

  @NonNull
  public final View viewSearching;

  /**
   * Private; bind is the only caller, once all nine views are found.
   */
  private SmbAddDeviceLayoutSearchBodyLayoutSearchingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivPermissionTip, @NonNull View layoutEmpty, @NonNull View layoutOtherDeviceTip, @NonNull View layoutPermissionTip, @NonNull RecyclerView rvBluetoothDevices, @NonNull TextView tvPermissionTip, @NonNull TextView tvSearchStatus, @NonNull TextView tvTip3, @NonNull View viewSearching) {
    this.rootView = rootView;
    this.ivPermissionTip = ivPermissionTip;
    this.layoutEmpty = layoutEmpty;
    this.layoutOtherDeviceTip = layoutOtherDeviceTip;
    this.layoutPermissionTip = layoutPermissionTip;
    this.rvBluetoothDevices = rvBluetoothDevices;
    this.tvPermissionTip = tvPermissionTip;
    this.tvSearchStatus = tvSearchStatus;
    this.tvTip3 = tvTip3;
    this.viewSearching = viewSearching;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmbAddDeviceLayoutSearchBodyLayoutSearchingBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without layout params from its layout_ attributes and
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmbAddDeviceLayoutSearchBodyLayoutSearchingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed for layout params only; attaching is handled by hand below.
    View root = inflater.inflate(R.layout.smb_add_device_layout_search_body_layout_searching, parent, false);
    // true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmbAddDeviceLayoutSearchBodyLayoutSearchingBinding bind(@NonNull View rootView) {
    // id holds the lookup in progress, so a break leaves it naming the first missing view.
    int id;
    missingId: {
      id = R.id.ivPermissionTip;
      // The assignment casts to ImageView, so a view of another class here throws
      // ClassCastException rather than the missing-view error.
      ImageView ivPermissionTip = ViewBindings.findChildViewById(rootView, id);
      if (ivPermissionTip == null) {
        break missingId;
      }

      id = R.id.layoutEmpty;
      View layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.layoutOtherDeviceTip;
      View layoutOtherDeviceTip = ViewBindings.findChildViewById(rootView, id);
      if (layoutOtherDeviceTip == null) {
        break missingId;
      }

      id = R.id.layoutPermissionTip;
      View layoutPermissionTip = ViewBindings.findChildViewById(rootView, id);
      if (layoutPermissionTip == null) {
        break missingId;
      }

      id = R.id.rvBluetoothDevices;
      RecyclerView rvBluetoothDevices = ViewBindings.findChildViewById(rootView, id);
      if (rvBluetoothDevices == null) {
        break missingId;
      }

      id = R.id.tvPermissionTip;
      TextView tvPermissionTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionTip == null) {
        break missingId;
      }

      id = R.id.tvSearchStatus;
      TextView tvSearchStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchStatus == null) {
        break missingId;
      }

      id = R.id.tvTip3;
      TextView tvTip3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip3 == null) {
        break missingId;
      }

      id = R.id.viewSearching;
      View viewSearching = ViewBindings.findChildViewById(rootView, id);
      if (viewSearching == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the root cast throws ClassCastException for a
      // non-ConstraintLayout root.
      return new SmbAddDeviceLayoutSearchBodyLayoutSearchingBinding((ConstraintLayout) rootView, ivPermissionTip, layoutEmpty, layoutOtherDeviceTip, layoutPermissionTip, rvBluetoothDevices, tvPermissionTip, tvSearchStatus, tvTip3, viewSearching);
    }
    // For example, if tvTip3 were absent, id would hold R.id.tvTip3, viewSearching would never be
    // looked up, and the message would carry that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

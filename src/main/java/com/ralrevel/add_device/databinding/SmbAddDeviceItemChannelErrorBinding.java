/*
 * Binds the channel-error item layout: a repair button, four image views, a detail LinearLayout
 * and five text views under a ConstraintLayout root. The three-argument inflate with
 * attachToParent false lets a container supply layout params without adding the view. bind checks
 * the eleven children in a fixed order and constructs the binding only when all of them exist.
 */
package com.ralrevel.add_device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralrevel.add_device.R;

/**
 * Holds the views of R.layout.smb_add_device_item_channel_error. bind looks up every field once, so none is null
 * afterwards.
 */
public final class SmbAddDeviceItemChannelErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnRepair;

  @NonNull
  public final ImageView ivPoint1;

  @NonNull
  public final ImageView ivPoint2;

  @NonNull
  public final ImageView ivRepaired;

  @NonNull
  public final LinearLayout llDetailA;

  @NonNull
  public final TextView tvIp;

  @NonNull
  public final TextView tvSettingName;

  @NonNull
  public final TextView tvSettingNameA1;

  @NonNull
  public final TextView tvSettingNameA2;

  @NonNull
  public final TextView tvSn;

  /**
   * ivDevice is declared and looked up last, after tvSn, unlike the alphabetical order of the
   * other fields, so it is reported as missing only when every other child is present.
   */
  @NonNull
  public final ImageView ivDevice;

  private SmbAddDeviceItemChannelErrorBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnRepair, @NonNull ImageView ivPoint1, @NonNull ImageView ivPoint2, @NonNull ImageView ivRepaired, @NonNull LinearLayout llDetailA, @NonNull TextView tvIp, @NonNull TextView tvSettingName, @NonNull TextView tvSettingNameA1, @NonNull TextView tvSettingNameA2, @NonNull TextView tvSn, @NonNull ImageView ivDevice) {
    this.rootView = rootView;
    this.btnRepair = btnRepair;
    this.ivPoint1 = ivPoint1;
    this.ivPoint2 = ivPoint2;
    this.ivRepaired = ivRepaired;
    this.llDetailA = llDetailA;
    this.tvIp = tvIp;
    this.tvSettingName = tvSettingName;
    this.tvSettingNameA1 = tvSettingNameA1;
    this.tvSettingNameA2 = tvSettingNameA2;
    this.tvSn = tvSn;
    this.ivDevice = ivDevice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmbAddDeviceItemChannelErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_width and layout_height are not applied; when this
    // view goes into a container, the three-argument overload with that container and false keeps
    // them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmbAddDeviceItemChannelErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so inflate returns this layout's root, not the parent, which
    // is what bind and its ConstraintLayout cast need.
    View root = inflater.inflate(R.layout.smb_add_device_item_channel_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmbAddDeviceItemChannelErrorBinding bind(@NonNull View rootView) {
    int id;
    // A labelled block replaces a chain of nested ifs: each failed check breaks out with id naming
    // the absent view, so a layout without tvSn breaks at the tenth check and the message names
    // tvSn.
    missingId: {
      id = R.id.btnRepair;
      Button btnRepair = ViewBindings.findChildViewById(rootView, id);
      if (btnRepair == null) {
        break missingId;
      }

      id = R.id.ivPoint1;
      ImageView ivPoint1 = ViewBindings.findChildViewById(rootView, id);
      if (ivPoint1 == null) {
        break missingId;
      }

      id = R.id.ivPoint2;
      ImageView ivPoint2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPoint2 == null) {
        break missingId;
      }

      id = R.id.ivRepaired;
      ImageView ivRepaired = ViewBindings.findChildViewById(rootView, id);
      if (ivRepaired == null) {
        break missingId;
      }

      id = R.id.llDetailA;
      // Typed as LinearLayout, so a view under llDetailA declared as any other class makes this
      // assignment throw ClassCastException instead of breaking to the missing-ID path.
      LinearLayout llDetailA = ViewBindings.findChildViewById(rootView, id);
      if (llDetailA == null) {
        break missingId;
      }

      id = R.id.tvIp;
      TextView tvIp = ViewBindings.findChildViewById(rootView, id);
      if (tvIp == null) {
        break missingId;
      }

      id = R.id.tvSettingName;
      TextView tvSettingName = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingName == null) {
        break missingId;
      }

      id = R.id.tvSettingNameA1;
      TextView tvSettingNameA1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingNameA1 == null) {
        break missingId;
      }

      id = R.id.tvSettingNameA2;
      TextView tvSettingNameA2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingNameA2 == null) {
        break missingId;
      }

      id = R.id.tvSn;
      TextView tvSn = ViewBindings.findChildViewById(rootView, id);
      if (tvSn == null) {
        break missingId;
      }

      id = R.id.ivDevice;
      ImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }

      return new SmbAddDeviceItemChannelErrorBinding((ConstraintLayout) rootView, btnRepair, ivPoint1, ivPoint2, ivRepaired, llDetailA, tvIp, tvSettingName, tvSettingNameA1, tvSettingNameA2, tvSn, ivDevice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins a fixed prefix with the full package:id/entry name returned by
    // getResourceName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

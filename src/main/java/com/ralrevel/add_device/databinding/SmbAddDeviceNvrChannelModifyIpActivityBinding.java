/*
 * Binds R.layout.smb_add_device_nvr_channel_modify_ip_activity, whose ten required children
 * include two included sub-layouts. For each include, bind finds its root by id and passes that
 * view to the matching include binding's bind, so those two fields hold bindings rather than
 * views. inflate builds the tree and calls bind. bind checks ids in field order and throws at the
 * first one missing, so a returned binding has all ten children and a ConstraintLayout root.
 */
package com.ralrevel.add_device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralrevel.add_device.R;

/**
 * Holds the views of R.layout.smb_add_device_nvr_channel_modify_ip_activity. bind looks up every field once, so none is null
 * afterwards.
 */
public final class SmbAddDeviceNvrChannelModifyIpActivityBinding implements ViewBinding {
  /**
   * The root of the whole screen; the two include bindings hold their own roots, which sit below
   * it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final EditText etIpAddress;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPort;

  @NonNull
  public final EditText etUserName;

  /**
   * Binding built from the view found under R.id.includeNotice; its getRoot returns that view,
   * cast to ConstraintLayout.
   */
  @NonNull
  public final SmbAddDeviceNvrChannelModifyIpActivityIncludeNoticeBinding includeNotice;

  /**
   * Binding built from the view found under R.id.includeTip, in the same way as includeNotice.
   */
  @NonNull
  public final SmbAddDeviceNvrChannelModifyIpActivityIncludeTipBinding includeTip;

  @NonNull
  public final ImageView ivPasswordEye;

  /**
   * llIpAddressView and llPortView must be LinearLayout or a subclass, or the generic lookup fails
   * with ClassCastException.
   */
  @NonNull
  public final LinearLayout llIpAddressView;

  @NonNull
  public final LinearLayout llPortView;

  private SmbAddDeviceNvrChannelModifyIpActivityBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSave, @NonNull EditText etIpAddress, @NonNull EditText etPassword, @NonNull EditText etPort, @NonNull EditText etUserName, @NonNull SmbAddDeviceNvrChannelModifyIpActivityIncludeNoticeBinding includeNotice, @NonNull SmbAddDeviceNvrChannelModifyIpActivityIncludeTipBinding includeTip, @NonNull ImageView ivPasswordEye, @NonNull LinearLayout llIpAddressView, @NonNull LinearLayout llPortView) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.etIpAddress = etIpAddress;
    this.etPassword = etPassword;
    this.etPort = etPort;
    this.etUserName = etUserName;
    this.includeNotice = includeNotice;
    this.includeTip = includeTip;
    this.ivPasswordEye = ivPasswordEye;
    this.llIpAddressView = llIpAddressView;
    this.llPortView = llPortView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmbAddDeviceNvrChannelModifyIpActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmbAddDeviceNvrChannelModifyIpActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root. The parent only supplies
    // layout params, and attaching happens in the next step. When attachToParent is true, parent
    // must not be null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.smb_add_device_nvr_channel_modify_ip_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmbAddDeviceNvrChannelModifyIpActivityBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks to the throw after this block. id always holds the id of the lookup
    // just tried, so the message names the first view missing in field order.
    missingId: {
      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.etIpAddress;
      EditText etIpAddress = ViewBindings.findChildViewById(rootView, id);
      if (etIpAddress == null) {
        break missingId;
      }

      id = R.id.etPassword;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.etPort;
      EditText etPort = ViewBindings.findChildViewById(rootView, id);
      if (etPort == null) {
        break missingId;
      }

      id = R.id.etUserName;
      EditText etUserName = ViewBindings.findChildViewById(rootView, id);
      if (etUserName == null) {
        break missingId;
      }

      id = R.id.includeNotice;
      // The trailing underscore marks the raw included view, kept apart from the binding built
      // from it on the next line.
      View includeNotice_ = ViewBindings.findChildViewById(rootView, id);
      if (includeNotice_ == null) {
        break missingId;
      }
      // The include binding's bind casts this view to ConstraintLayout, so an include root of
      // another class throws ClassCastException here rather than the missing-id
      // NullPointerException.
      SmbAddDeviceNvrChannelModifyIpActivityIncludeNoticeBinding includeNotice = SmbAddDeviceNvrChannelModifyIpActivityIncludeNoticeBinding.bind(includeNotice_);

      id = R.id.includeTip;
      View includeTip_ = ViewBindings.findChildViewById(rootView, id);
      if (includeTip_ == null) {
        break missingId;
      }
      // From here id is overwritten by each later lookup, so a missing ivPasswordEye is reported
      // under its own name, not under includeTip.
      SmbAddDeviceNvrChannelModifyIpActivityIncludeTipBinding includeTip = SmbAddDeviceNvrChannelModifyIpActivityIncludeTipBinding.bind(includeTip_);

      id = R.id.ivPasswordEye;
      ImageView ivPasswordEye = ViewBindings.findChildViewById(rootView, id);
      if (ivPasswordEye == null) {
        break missingId;
      }

      id = R.id.llIpAddressView;
      LinearLayout llIpAddressView = ViewBindings.findChildViewById(rootView, id);
      if (llIpAddressView == null) {
        break missingId;
      }

      id = R.id.llPortView;
      LinearLayout llPortView = ViewBindings.findChildViewById(rootView, id);
      if (llPortView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new SmbAddDeviceNvrChannelModifyIpActivityBinding((ConstraintLayout) rootView, btnSave, etIpAddress, etPassword, etPort, etUserName, includeNotice, includeTip, ivPasswordEye, llIpAddressView, llPortView);
    }
    // For example, a missing etPort gives a message ending in the form package:id/etPort.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds R.layout.smb_add_device_scan_qr_tip_view, exposing its root, three image views and one
 * text view. inflate builds the tree and calls bind. bind looks up ivFlash, ivManualAdd,
 * ivProgress and tvHelp in that order and throws at the first one missing. A returned binding
 * therefore holds all four and has a ConstraintLayout root.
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
 * Holds the views of R.layout.smb_add_device_scan_qr_tip_view. bind looks up every field once, so none is null
 * afterwards.
 */
public final class SmbAddDeviceScanQrTipViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * ivFlash, ivManualAdd and ivProgress must each be an ImageView or subclass, or the generic
   * lookup throws ClassCastException.
   */
  @NonNull
  public final ImageView ivFlash;

  @NonNull
  public final ImageView ivManualAdd;

  @NonNull
  public final ImageView ivProgress;

  @NonNull
  public final TextView tvHelp;

  private SmbAddDeviceScanQrTipViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivFlash, @NonNull ImageView ivManualAdd, @NonNull ImageView ivProgress, @NonNull TextView tvHelp) {
    this.rootView = rootView;
    this.ivFlash = ivFlash;
    this.ivManualAdd = ivManualAdd;
    this.ivProgress = ivProgress;
    this.tvHelp = tvHelp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmbAddDeviceScanQrTipViewBinding inflate(@NonNull LayoutInflater inflater) {
    // The root stays unattached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmbAddDeviceScanQrTipViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and the root is attached by addView afterwards.
    // When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.smb_add_device_scan_qr_tip_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmbAddDeviceScanQrTipViewBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks to the throw below. id holds the id last tried, so the message names
    // the first missing view.
    missingId: {
      id = R.id.ivFlash;
      ImageView ivFlash = ViewBindings.findChildViewById(rootView, id);
      if (ivFlash == null) {
        break missingId;
      }

      id = R.id.ivManualAdd;
      ImageView ivManualAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivManualAdd == null) {
        break missingId;
      }

      id = R.id.ivProgress;
      ImageView ivProgress = ViewBindings.findChildViewById(rootView, id);
      if (ivProgress == null) {
        break missingId;
      }

      id = R.id.tvHelp;
      TextView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new SmbAddDeviceScanQrTipViewBinding((ConstraintLayout) rootView, ivFlash, ivManualAdd, ivProgress, tvHelp);
    }
    // For example, a missing tvHelp gives a message ending in the form package:id/tvHelp.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

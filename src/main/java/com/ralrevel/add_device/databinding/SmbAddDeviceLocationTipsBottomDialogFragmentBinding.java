/*
 * Wraps the view tree of the location-tips bottom dialog layout in typed fields. inflate builds
 * the tree from the layout resource and hands it to bind, which finds the close icon and five text
 * views under the root and returns an instance holding them. bind can also be called directly on a
 * tree inflated elsewhere, as long as its root is a ConstraintLayout. Instances share no state and
 * are not changed after construction.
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
 * Holds the views of R.layout.smb_add_device_location_tips_bottom_dialog_fragment. bind looks up every field once, so none is null
 * afterwards.
 */
public final class SmbAddDeviceLocationTipsBottomDialogFragmentBinding implements ViewBinding {
  /**
   * Root of the tree passed to bind; getRoot returns it as is.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvGpsAction;

  @NonNull
  public final TextView tvGpsTip;

  @NonNull
  public final TextView tvPermissionAction;

  @NonNull
  public final TextView tvPermissionTip;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, after each view has been found non-null.
   */
  private SmbAddDeviceLocationTipsBottomDialogFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose, @NonNull TextView tvGpsAction, @NonNull TextView tvGpsTip, @NonNull TextView tvPermissionAction, @NonNull TextView tvPermissionTip, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvGpsAction = tvGpsAction;
    this.tvGpsTip = tvGpsTip;
    this.tvPermissionAction = tvPermissionAction;
    this.tvPermissionTip = tvPermissionTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmbAddDeviceLocationTipsBottomDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmbAddDeviceLocationTipsBottomDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when the caller asks to attach. The parent is still passed so the
    // root's layout attributes are resolved against it, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.smb_add_device_location_tips_bottom_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmbAddDeviceLocationTipsBottomDialogFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup in progress, so breaking out of this block leaves it
    // naming the first view that was not found, and the later lookups are skipped.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvGpsAction;
      TextView tvGpsAction = ViewBindings.findChildViewById(rootView, id);
      if (tvGpsAction == null) {
        break missingId;
      }

      id = R.id.tvGpsTip;
      TextView tvGpsTip = ViewBindings.findChildViewById(rootView, id);
      if (tvGpsTip == null) {
        break missingId;
      }

      id = R.id.tvPermissionAction;
      TextView tvPermissionAction = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionAction == null) {
        break missingId;
      }

      id = R.id.tvPermissionTip;
      TextView tvPermissionTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionTip == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new SmbAddDeviceLocationTipsBottomDialogFragmentBinding((ConstraintLayout) rootView, ivClose, tvGpsAction, tvGpsTip, tvPermissionAction, tvPermissionTip, tvTitle);
    }
    // Example: if ivClose is found but tvGpsAction is not, id is R.id.tvGpsAction here, and the
    // exception message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

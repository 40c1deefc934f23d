/*
 * Binds R.layout.smb_add_device_nvr_validate_pwd to a root and seven required child views, one of
 * them the project's CommonInput class. inflate builds the tree and hands its root to bind. bind
 * looks up each child by id in field order and passes them to the private constructor. The first
 * missing id stops the lookups and throws, so a returned binding holds every child and a
 * ConstraintLayout root.
 */
package com.ralrevel.add_device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralrevel.add_device.R;
import com.ralrevel.add_device.ui.view.CommonInput;

/**
 * Holds the views of R.layout.smb_add_device_nvr_validate_pwd. bind looks up every field once, so none is null
 * afterwards.
 */
public final class SmbAddDeviceNvrValidatePwdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnConfirm;

  /**
   * Typed as CommonInput, so the view under R.id.inputView must be that class or a subclass, or
   * the generic lookup throws ClassCastException.
   */
  @NonNull
  public final CommonInput inputView;

  /**
   * Declared as plain View, like layoutImageResetPwd, so any view class under this id is accepted.
   */
  @NonNull
  public final View layout;

  /**
   * Must be an ImageView or subclass, although the id and name begin like the plain View fields
   * above.
   */
  @NonNull
  public final ImageView layoutImage;

  @NonNull
  public final View layoutImageResetPwd;

  @NonNull
  public final TextView tvTipFirstLine;

  @NonNull
  public final TextView tvTipSecondLine;

  private SmbAddDeviceNvrValidatePwdBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnConfirm, @NonNull CommonInput inputView, @NonNull View layout, @NonNull ImageView layoutImage, @NonNull View layoutImageResetPwd, @NonNull TextView tvTipFirstLine, @NonNull TextView tvTipSecondLine) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.inputView = inputView;
    this.layout = layout;
    this.layoutImage = layoutImage;
    this.layoutImageResetPwd = layoutImageResetPwd;
    this.tvTipFirstLine = tvTipFirstLine;
    this.tvTipSecondLine = tvTipSecondLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmbAddDeviceNvrValidatePwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmbAddDeviceNvrValidatePwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the layout root as the return value, with parent used only for
    // layout params. When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.smb_add_device_nvr_validate_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmbAddDeviceNvrValidatePwdBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks to the throw below. id is set just before each lookup, so it names
    // the first view missing in field order.
    missingId: {
      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.inputView;
      // The generic return of findChildViewById is cast to CommonInput at this assignment.
      CommonInput inputView = ViewBindings.findChildViewById(rootView, id);
      if (inputView == null) {
        break missingId;
      }

      id = R.id.layout;
      View layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.layoutImage;
      ImageView layoutImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutImage == null) {
        break missingId;
      }

      id = R.id.layoutImageResetPwd;
      View layoutImageResetPwd = ViewBindings.findChildViewById(rootView, id);
      if (layoutImageResetPwd == null) {
        break missingId;
      }

      id = R.id.tvTipFirstLine;
      TextView tvTipFirstLine = ViewBindings.findChildViewById(rootView, id);
      if (tvTipFirstLine == null) {
        break missingId;
      }

      id = R.id.tvTipSecondLine;
      TextView tvTipSecondLine = ViewBindings.findChildViewById(rootView, id);
      if (tvTipSecondLine == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new SmbAddDeviceNvrValidatePwdBinding((ConstraintLayout) rootView, btnConfirm, inputView, layout, layoutImage, layoutImageResetPwd, tvTipFirstLine, tvTipSecondLine);
    }
    // For example, if layout was missing, the message ends in the form package:id/layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

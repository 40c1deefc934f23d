/*
 * Binds the no-device-found bottom-dialog layout: a ConstraintLayout root and a required close
 * Button. inflate creates the tree and passes it to bind. bind finds btnClose beneath the root or
 * throws a NullPointerException with the missing resource name, so callers never get a partly
 * filled binding.
 */
package com.ralrevel.add_device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralrevel.add_device.R;

/**
 * Holds the views of R.layout.smb_add_device_bottom_dialog_no_found_device_fragment. bind looks up every field once, so none is null
 * afterwards.
 */
public final class SmbAddDeviceBottomDialogNoFoundDeviceFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnClose;

  private SmbAddDeviceBottomDialogNoFoundDeviceFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnClose) {
    this.rootView = rootView;
    this.btnClose = btnClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmbAddDeviceBottomDialogNoFoundDeviceFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form never attaches, so the caller decides where the returned root view
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmbAddDeviceBottomDialogNoFoundDeviceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for the root's layout params here; attaching follows only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.smb_add_device_bottom_dialog_no_found_device_fragment, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmbAddDeviceBottomDialogNoFoundDeviceFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is kept in the outer variable so the message after the labeled block can name it.
      id = R.id.btnClose;
      // If the id belongs to a view that is not a Button, this assignment throws a
      // ClassCastException instead of breaking.
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose top element is not a ConstraintLayout
      // throws a ClassCastException.
      return new SmbAddDeviceBottomDialogNoFoundDeviceFragmentBinding((ConstraintLayout) rootView, btnClose);
    }
    // getResourceName gives the package:type/entry form of R.id.btnClose, the only id that can
    // reach this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the already-bound account layout: a ConstraintLayout root, an unbind Button and a TextView
 * named tvOtherAccount. inflate creates the tree and passes it to bind. bind checks btnUnbind
 * first, then tvOtherAccount, and throws a NullPointerException naming the first missing id, so a
 * binding exists only when both children were found.
 */
package com.ralrevel.add_device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralrevel.add_device.R;

/**
 * Holds the views of R.layout.smb_add_device_already_bind_activity. bind looks up every field once, so none is null
 * afterwards.
 */
public final class SmbAddDeviceAlreadyBindActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnUnbind;

  @NonNull
  public final TextView tvOtherAccount;

  /**
   * Private, so instances come only from bind, after every child view has been found.
   */
  private SmbAddDeviceAlreadyBindActivityBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnUnbind, @NonNull TextView tvOtherAccount) {
    this.rootView = rootView;
    this.btnUnbind = btnUnbind;
    this.tvOtherAccount = tvOtherAccount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmbAddDeviceAlreadyBindActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmbAddDeviceAlreadyBindActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, is used only for the root's layout parameters; the tree is not attached
    // yet.
    View root = inflater.inflate(R.layout.smb_add_device_already_bind_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmbAddDeviceAlreadyBindActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is stored before its lookup so that the code after the labeled block can report
      // exactly which view was missing.
      id = R.id.btnUnbind;
      Button btnUnbind = ViewBindings.findChildViewById(rootView, id);
      if (btnUnbind == null) {
        break missingId;
      }

      // Example: if btnUnbind is found but tvOtherAccount is absent, id still holds
      // R.id.tvOtherAccount when the break runs, and the message names that resource.
      id = R.id.tvOtherAccount;
      TextView tvOtherAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherAccount == null) {
        break missingId;
      }

      return new SmbAddDeviceAlreadyBindActivityBinding((ConstraintLayout) rootView, btnUnbind, tvOtherAccount);
    }
    // Reached only through a break, so id always holds the id of a view that was looked up and not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

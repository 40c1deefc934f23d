/*
 * Binds the message-configuration layout: a confirm button, a select-all row held as a plain View
 * with an icon and a label, and a LinearLayout for the items. bind finds the five views below the
 * root in a fixed order and builds a holder, or throws a NullPointerException naming the first one
 * not found. Both inflate overloads end in bind.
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
 * Holds the views of R.layout.smb_add_device_message_configuration. bind looks up every field once, so none is null
 * afterwards.
 */
public final class SmbAddDeviceMessageConfigurationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final ImageView ivSelectAll;

  /**
   * Kept as a plain View, so callers get no container-specific methods on it without casting.
   */
  @NonNull
  public final View layoutSelectAll;

  /**
   * Typed as LinearLayout, so the layout must declare a LinearLayout or a subclass under this id.
   */
  @NonNull
  public final LinearLayout llItemContainer;

  @NonNull
  public final TextView tvSelectAll;

  private SmbAddDeviceMessageConfigurationBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnConfirm, @NonNull ImageView ivSelectAll, @NonNull View layoutSelectAll, @NonNull LinearLayout llItemContainer, @NonNull TextView tvSelectAll) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.ivSelectAll = ivSelectAll;
    this.layoutSelectAll = layoutSelectAll;
    this.llItemContainer = llItemContainer;
    this.tvSelectAll = tvSelectAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmbAddDeviceMessageConfigurationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmbAddDeviceMessageConfigurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the new root rather than the parent; the optional
    // attach follows.
    View root = inflater.inflate(R.layout.smb_add_device_message_configuration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmbAddDeviceMessageConfigurationBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labelled block skips the constructor call and leaves id set to the
    // lookup that returned null.
    missingId: {
      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.ivSelectAll;
      ImageView ivSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectAll == null) {
        break missingId;
      }

      id = R.id.layoutSelectAll;
      // The View type accepts any widget under this id, so this lookup can fail only because the
      // view is absent, never because of a class mismatch.
      View layoutSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectAll == null) {
        break missingId;
      }

      id = R.id.llItemContainer;
      LinearLayout llItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (llItemContainer == null) {
        break missingId;
      }

      id = R.id.tvSelectAll;
      TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      return new SmbAddDeviceMessageConfigurationBinding((ConstraintLayout) rootView, btnConfirm, ivSelectAll, layoutSelectAll, llItemContainer, tvSelectAll);
    }
    // Example: with btnConfirm and ivSelectAll found but layoutSelectAll absent, id equals
    // R.id.layoutSelectAll, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

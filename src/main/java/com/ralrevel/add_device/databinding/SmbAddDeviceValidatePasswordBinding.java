/*
 * Binds the password-validation layout: a Button, a CommonInput and a MultiLinesView. The inflate
 * overloads create the tree from R.layout.smb_add_device_validate_password, add it to a parent if
 * asked, and pass it to bind. bind looks up confirmBtn, passwordInput and richTips in that order.
 * The binding is constructed only once all three are found; the first failed lookup ends the
 * search with a NullPointerException that carries its resource name.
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
import com.ralrevel.add_device.ui.view.CommonInput;
import com.ralrevel.add_device.ui.view.MultiLinesView;

/**
 * Holds the views of R.layout.smb_add_device_validate_password. bind looks up every field once, so none is null
 * afterwards.
 */
public final class SmbAddDeviceValidatePasswordBinding implements ViewBinding {
  /**
   * Set from the view given to bind after a cast, so the layout's root must be a ConstraintLayout
   * or bind throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button confirmBtn;

  /**
   * Typed as CommonInput; this class stores the reference and reads nothing from it.
   */
  @NonNull
  public final CommonInput passwordInput;

  @NonNull
  public final MultiLinesView richTips;

  private SmbAddDeviceValidatePasswordBinding(@NonNull ConstraintLayout rootView, @NonNull Button confirmBtn, @NonNull CommonInput passwordInput, @NonNull MultiLinesView richTips) {
    this.rootView = rootView;
    this.confirmBtn = confirmBtn;
    this.passwordInput = passwordInput;
    this.richTips = richTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmbAddDeviceValidatePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmbAddDeviceValidatePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false gives the layout's own root for bind;
    // addView below does the attaching, and needs a non-null parent.
    View root = inflater.inflate(R.layout.smb_add_device_validate_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmbAddDeviceValidatePasswordBinding bind(@NonNull View rootView) {
    int id;
    // id records each lookup before it runs. If passwordInput is absent, the break leaves id at
    // R.id.passwordInput, and richTips is never searched.
    missingId: {
      id = R.id.confirmBtn;
      Button confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.passwordInput;
      CommonInput passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.richTips;
      MultiLinesView richTips = ViewBindings.findChildViewById(rootView, id);
      if (richTips == null) {
        break missingId;
      }

      // Runs only after all three lookups have succeeded.
      return new SmbAddDeviceValidatePasswordBinding((ConstraintLayout) rootView, confirmBtn, passwordInput, richTips);
    }
    // Reached by a break. The message ends with the resource name of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

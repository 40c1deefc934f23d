/*
 * Binds the edit-remark dialog layout, a ConstraintLayout root that holds a CommonTitle bar and a
 * DeviceShareInputLayout. inflate creates the view from the layout resource and passes it to bind.
 * bind looks up both children by id and throws a NullPointerException naming the first one that is
 * missing.
 */
package com.mm.android.devicemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mm.android.devicemodule.devicemanager_phone.widget.DeviceShareInputLayout;
import com.mm.android.mobilecommon.widget.CommonTitle;

import resources.LayoutIds;
import resources6.ResourceIds;

public final class DialogEditRemarkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DeviceShareInputLayout editRemark;

  @NonNull
  public final CommonTitle titleBar;

  private DialogEditRemarkBinding(@NonNull ConstraintLayout rootView,
      @NonNull DeviceShareInputLayout editRemark, @NonNull CommonTitle titleBar) {
    this.rootView = rootView;
    this.editRemark = editRemark;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up the title bar before the input, so if both are missing the error names title_bar. The
   * root is cast to ConstraintLayout only after both children are found.
   */
  @NonNull
  public static DialogEditRemarkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.title_bar;
      CommonTitle titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = ResourceIds.edit_remark;
      DeviceShareInputLayout editRemark = ViewBindings.findChildViewById(rootView, id);
      if (editRemark == null) {
        break missingId;
      }

      return new DialogEditRemarkBinding((ConstraintLayout) rootView, editRemark, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogEditRemarkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching is asked for, so parent can supply
    // layout params while addView below does the attaching. attachToParent true with a null parent
    // fails with a NullPointerException.
    View root = inflater.inflate(LayoutIds.dialog_edit_remark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

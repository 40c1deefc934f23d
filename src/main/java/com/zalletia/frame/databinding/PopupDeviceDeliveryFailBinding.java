/*
 * Binds the device delivery failure popup: a RelativeLayout root with two images and two text
 * views, all required. inflate creates R.layout.popup_device_delivery_fail and passes it to bind,
 * which looks up img_delete, img_error, txt_action and txt_tip in that order, returning a binding
 * only if each is found and otherwise throwing with the first missing ID.
 */
package com.zalletia.frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalletia.frame.R;

public final class PopupDeviceDeliveryFailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final ImageView imgError;

  @NonNull
  public final TextView txtAction;

  @NonNull
  public final TextView txtTip;

  private PopupDeviceDeliveryFailBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgDelete, @NonNull ImageView imgError, @NonNull TextView txtAction,
      @NonNull TextView txtTip) {
    this.rootView = rootView;
    this.imgDelete = imgDelete;
    this.imgError = imgError;
    this.txtAction = txtAction;
    this.txtTip = txtTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupDeviceDeliveryFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupDeviceDeliveryFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater build root's layout params for that container, yet the inflater
    // never attaches it; attaching is left to the check below.
    View root = inflater.inflate(R.layout.popup_device_delivery_fail, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupDeviceDeliveryFailBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // img_delete is looked up first, so if it and any later view are absent, only img_delete is
      // named.
      id = R.id.img_delete;
      ImageView imgDelete = ViewBindings.findChildViewById(rootView, id);
      if (imgDelete == null) {
        break missingId;
      }

      id = R.id.img_error;
      ImageView imgError = ViewBindings.findChildViewById(rootView, id);
      if (imgError == null) {
        break missingId;
      }

      id = R.id.txt_action;
      TextView txtAction = ViewBindings.findChildViewById(rootView, id);
      if (txtAction == null) {
        break missingId;
      }

      id = R.id.txt_tip;
      TextView txtTip = ViewBindings.findChildViewById(rootView, id);
      if (txtTip == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed; otherwise ClassCastException
      // is thrown after all four lookups passed.
      return new PopupDeviceDeliveryFailBinding((RelativeLayout) rootView, imgDelete, imgError,
          txtAction, txtTip);
    }
    // Reached only by break, so id is the failed lookup. For example, it is R.id.txt_action when
    // both images were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

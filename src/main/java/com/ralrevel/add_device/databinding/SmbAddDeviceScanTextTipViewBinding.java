/*
 * Wraps the tip-view layout's tree and exposes five of its children as typed fields. Both inflate
 * overloads build the tree from the layout resource and end in bind, which can also be called on a
 * tree that already exists. bind looks up clTips, ivFlash, ivProgress, ivSource and tvTips in that
 * order beneath the root, then passes them with the root to the private constructor. The first
 * lookup that finds nothing stops the search and becomes the name in a NullPointerException, so a
 * caller gets either a fully filled binding or an exception.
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
 * Holds the views of R.layout.smb_add_device_scan_text_tip_view. bind looks up every field once, so none is null
 * afterwards.
 */
public final class SmbAddDeviceScanTextTipViewBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it is given to ConstraintLayout, so a layout whose
   * root is another type fails with ClassCastException rather than with the missing-view error.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTips;

  @NonNull
  public final ImageView ivFlash;

  @NonNull
  public final ImageView ivProgress;

  @NonNull
  public final ImageView ivSource;

  @NonNull
  public final TextView tvTips;

  private SmbAddDeviceScanTextTipViewBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clTips, @NonNull ImageView ivFlash, @NonNull ImageView ivProgress, @NonNull ImageView ivSource, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.clTips = clTips;
    this.ivFlash = ivFlash;
    this.ivProgress = ivProgress;
    this.ivSource = ivSource;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmbAddDeviceScanTextTipViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout parameters are not resolved against any
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmbAddDeviceScanTextTipViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and attaching is done separately below. This keeps root
    // as the inflated layout itself rather than the parent, which LayoutInflater.inflate returns
    // when it attaches.
    View root = inflater.inflate(R.layout.smb_add_device_scan_text_tip_view, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmbAddDeviceScanTextTipViewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a lookup returns null and the break skips the return,
    // id still names the missing view. With clTips present and ivFlash absent, the message names
    // ivFlash.
    missingId: {
      id = R.id.clTips;
      ConstraintLayout clTips = ViewBindings.findChildViewById(rootView, id);
      if (clTips == null) {
        break missingId;
      }

      id = R.id.ivFlash;
      ImageView ivFlash = ViewBindings.findChildViewById(rootView, id);
      if (ivFlash == null) {
        break missingId;
      }

      id = R.id.ivProgress;
      ImageView ivProgress = ViewBindings.findChildViewById(rootView, id);
      if (ivProgress == null) {
        break missingId;
      }

      id = R.id.ivSource;
      ImageView ivSource = ViewBindings.findChildViewById(rootView, id);
      if (ivSource == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      return new SmbAddDeviceScanTextTipViewBinding((ConstraintLayout) rootView, clTips, ivFlash, ivProgress, ivSource, tvTips);
    }
    // getResourceName turns the int id into readable text of the form package:id/entry, for
    // example ending in id/tvTips, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds R.layout.smb_add_device_scan_activity, exposing its root and nine required children, among
 * them a DHScannerViewEx from the imported scanner library. inflate builds the tree and passes its
 * root to bind. bind can also be used alone on a tree that is already inflated. It looks up the
 * nine children in field order and hands them to the private constructor. The first missing id
 * throws, so a returned binding holds all nine views and a ConstraintLayout root.
 */
package com.ralrevel.add_device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mm.android.dhqrscanner.DHScannerViewEx;
import com.ralrevel.add_device.R;

/**
 * Holds the views of R.layout.smb_add_device_scan_activity. bind looks up every field once, so none is null
 * afterwards.
 */
public final class SmbAddDeviceScanActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout contentContainer;

  /**
   * Declared as plain View, as are scanLayout and selectQcLayout, so any view class under these
   * ids is accepted.
   */
  @NonNull
  public final View contentPanel;

  /**
   * The view under R.id.dhScanview must be a DHScannerViewEx or subclass, or the generic lookup
   * throws ClassCastException.
   */
  @NonNull
  public final DHScannerViewEx dhScanview;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSelectClose;

  @NonNull
  public final View scanLayout;

  @NonNull
  public final View selectQcLayout;

  /**
   * Typed as TextView, so the view under R.id.titleBar must be a TextView or subclass.
   */
  @NonNull
  public final TextView titleBar;

  @NonNull
  public final TextView tvTitle;

  private SmbAddDeviceScanActivityBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout contentContainer, @NonNull View contentPanel, @NonNull DHScannerViewEx dhScanview, @NonNull ImageView ivBack, @NonNull ImageView ivSelectClose, @NonNull View scanLayout, @NonNull View selectQcLayout, @NonNull TextView titleBar, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.contentPanel = contentPanel;
    this.dhScanview = dhScanview;
    this.ivBack = ivBack;
    this.ivSelectClose = ivSelectClose;
    this.scanLayout = scanLayout;
    this.selectQcLayout = selectQcLayout;
    this.titleBar = titleBar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmbAddDeviceScanActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmbAddDeviceScanActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the layout root is returned, then attaches it in the
    // next step. attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.smb_add_device_scan_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmbAddDeviceScanActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks to the throw below. id is reassigned before each lookup, so it
    // holds the first missing id in field order, from contentContainer through tvTitle.
    missingId: {
      id = R.id.contentContainer;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.contentPanel;
      View contentPanel = ViewBindings.findChildViewById(rootView, id);
      if (contentPanel == null) {
        break missingId;
      }

      id = R.id.dhScanview;
      // Cast to DHScannerViewEx at this assignment through the generic return of
      // findChildViewById.
      DHScannerViewEx dhScanview = ViewBindings.findChildViewById(rootView, id);
      if (dhScanview == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivSelectClose;
      ImageView ivSelectClose = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectClose == null) {
        break missingId;
      }

      id = R.id.scanLayout;
      View scanLayout = ViewBindings.findChildViewById(rootView, id);
      if (scanLayout == null) {
        break missingId;
      }

      id = R.id.selectQcLayout;
      View selectQcLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectQcLayout == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TextView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new SmbAddDeviceScanActivityBinding((ConstraintLayout) rootView, contentContainer, contentPanel, dhScanview, ivBack, ivSelectClose, scanLayout, selectQcLayout, titleBar, tvTitle);
    }
    // For example, if scanLayout was the first missing, the message ends in the form
    // package:id/scanLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

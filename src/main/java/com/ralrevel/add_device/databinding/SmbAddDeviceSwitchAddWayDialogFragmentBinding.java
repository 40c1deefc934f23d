/*
 * Exposes a RecyclerView and a TextView from the smb_add_device_switch_add_way_dialog_fragment
 * layout as typed fields. The inflate overloads create the tree, optionally add it to a parent,
 * and pass it to bind. bind searches below the root for rvWays, then tvCancel, and builds the
 * binding only when both are found. If either is missing it throws a NullPointerException that
 * names the first absent id.
 */
package com.ralrevel.add_device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralrevel.add_device.R;

/**
 * Holds the views of R.layout.smb_add_device_switch_add_way_dialog_fragment. bind looks up every field once, so none is null
 * afterwards.
 */
public final class SmbAddDeviceSwitchAddWayDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only located here: this class sets no adapter and no layout manager on it.
   */
  @NonNull
  public final RecyclerView rvWays;

  @NonNull
  public final TextView tvCancel;

  private SmbAddDeviceSwitchAddWayDialogFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvWays, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.rvWays = rvWays;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmbAddDeviceSwitchAddWayDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmbAddDeviceSwitchAddWayDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; if attaching is requested it happens in the
    // next step, and root stays the layout itself.
    View root = inflater.inflate(R.layout.smb_add_device_switch_add_way_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmbAddDeviceSwitchAddWayDialogFragmentBinding bind(@NonNull View rootView) {
    int id;
    // rvWays is looked up before tvCancel, so if both are missing the exception names rvWays.
    missingId: {
      id = R.id.rvWays;
      RecyclerView rvWays = ViewBindings.findChildViewById(rootView, id);
      if (rvWays == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // The given root is cast to ConstraintLayout; a different root type throws
      // ClassCastException here.
      return new SmbAddDeviceSwitchAddWayDialogFragmentBinding((ConstraintLayout) rootView, rvWays, tvCancel);
    }
    // Reached by a break, with id still holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

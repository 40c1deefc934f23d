/*
 * Turns one layout resource into an object with six typed, final view fields. inflate builds the
 * tree and calls bind. bind looks up each id in a fixed order and passes the views, with the root,
 * to the private constructor. The first id it cannot find stops the lookups and causes a
 * NullPointerException that names it. A root that is not a ConstraintLayout fails with
 * ClassCastException when the object is built.
 */
package com.ralrevel.add_device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralrevel.add_device.R;

/**
 * Holds the views of R.layout.smb_add_device_channel_search_fragment. bind looks up every field once, so none is null
 * afterwards.
 */
public final class SmbAddDeviceChannelSearchFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot as a ConstraintLayout, so callers can add it to a parent or set it as
   * content.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnConfirm;

  /**
   * Typed only as View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View layoutSearching;

  @NonNull
  public final LinearLayout llSearchStatus;

  @NonNull
  public final RecyclerView rvDevices;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSelectTip;

  /**
   * Called only from bind, with the arguments in declaration order.
   */
  private SmbAddDeviceChannelSearchFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnConfirm, @NonNull View layoutSearching, @NonNull LinearLayout llSearchStatus, @NonNull RecyclerView rvDevices, @NonNull TextView tvCancel, @NonNull TextView tvSelectTip) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.layoutSearching = layoutSearching;
    this.llSearchStatus = llSearchStatus;
    this.rvDevices = rvDevices;
    this.tvCancel = tvCancel;
    this.tvSelectTip = tvSelectTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmbAddDeviceChannelSearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmbAddDeviceChannelSearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned view must be the layout root, so attachToRoot stays false. Attaching, if
    // requested, happens on the next line and needs a non-null parent.
    View root = inflater.inflate(R.layout.smb_add_device_channel_search_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmbAddDeviceChannelSearchFragmentBinding bind(@NonNull View rootView) {
    // Set before each lookup so that the throw below can name the id that failed.
    int id;
    missingId: {
      // The order of lookups decides what is reported: if btnConfirm and tvCancel are both absent,
      // the message names btnConfirm.
      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.layoutSearching;
      View layoutSearching = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearching == null) {
        break missingId;
      }

      id = R.id.llSearchStatus;
      LinearLayout llSearchStatus = ViewBindings.findChildViewById(rootView, id);
      if (llSearchStatus == null) {
        break missingId;
      }

      id = R.id.rvDevices;
      RecyclerView rvDevices = ViewBindings.findChildViewById(rootView, id);
      if (rvDevices == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvSelectTip;
      TextView tvSelectTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectTip == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null. The cast then decides whether the
      // root type fits.
      return new SmbAddDeviceChannelSearchFragmentBinding((ConstraintLayout) rootView, btnConfirm, layoutSearching, llSearchStatus, rvDevices, tvCancel, tvSelectTip);
    }
    // The full resource name identifies which id the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

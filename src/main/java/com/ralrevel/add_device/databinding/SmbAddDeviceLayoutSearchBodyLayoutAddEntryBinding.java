/*
 * Binds the add-entry block of the search body: two ConstraintLayout children under clBridgeEntry
 * and clScanEntry, plus the root. SmbAddDeviceLayoutSearchBodyBinding.bind calls this bind on the
 * included view it finds, and inflate calls it on a freshly inflated tree. Either way the lookups
 * run bridge entry first, then scan entry, and stop at the first one absent.
 */
package com.ralrevel.add_device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralrevel.add_device.R;

/**
 * Holds the views of R.layout.smb_add_device_layout_search_body_layout_add_entry. bind looks up every field once, so none is null
 * afterwards.
 */
public final class SmbAddDeviceLayoutSearchBodyLayoutAddEntryBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; inside the search body it is the same view held there under
   * R.id.layoutAddEntry.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBridgeEntry;

  @NonNull
  public final ConstraintLayout clScanEntry;

  private SmbAddDeviceLayoutSearchBodyLayoutAddEntryBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clBridgeEntry, @NonNull ConstraintLayout clScanEntry) {
    this.rootView = rootView;
    this.clBridgeEntry = clBridgeEntry;
    this.clScanEntry = clScanEntry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmbAddDeviceLayoutSearchBodyLayoutAddEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmbAddDeviceLayoutSearchBodyLayoutAddEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives the root layout params only; attachment happens by hand, and a null parent with
    // attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.smb_add_device_layout_search_body_layout_add_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmbAddDeviceLayoutSearchBodyLayoutAddEntryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.clBridgeEntry;
      // The assignment casts to ConstraintLayout, so any other view class under this id throws
      // ClassCastException.
      ConstraintLayout clBridgeEntry = ViewBindings.findChildViewById(rootView, id);
      if (clBridgeEntry == null) {
        break missingId;
      }

      id = R.id.clScanEntry;
      ConstraintLayout clScanEntry = ViewBindings.findChildViewById(rootView, id);
      if (clScanEntry == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the included block's root is not a
      // ConstraintLayout.
      return new SmbAddDeviceLayoutSearchBodyLayoutAddEntryBinding((ConstraintLayout) rootView, clBridgeEntry, clScanEntry);
    }
    // id still holds whichever of the two lookups failed, so the message names that one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

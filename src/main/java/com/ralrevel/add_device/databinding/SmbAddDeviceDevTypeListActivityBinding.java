/*
 * Binds six views of one layout resource, found by short ids, to final fields. inflate builds the
 * tree and calls bind. bind looks up the ids in field order and passes the views, with the root,
 * to the private constructor. The first id not found stops the lookups and is named in a
 * NullPointerException. A root that is not a ConstraintLayout fails with ClassCastException.
 */
package com.ralrevel.add_device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralrevel.add_device.R;

/**
 * Holds the views of R.layout.smb_add_device_dev_type_list_activity. bind looks up every field once, so none is null
 * afterwards.
 */
public final class SmbAddDeviceDevTypeListActivityBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View b;

  @NonNull
  public final View d;

  @NonNull
  public final View e;

  @NonNull
  public final RecyclerView f;

  @NonNull
  public final RecyclerView g;

  @NonNull
  public final View i;

  /**
   * Several parameters share a type, so the call in bind must keep declaration order, or fields
   * would be silently swapped.
   */
  private SmbAddDeviceDevTypeListActivityBinding(@NonNull ConstraintLayout rootView, @NonNull View b, @NonNull View d, @NonNull View e, @NonNull RecyclerView f, @NonNull RecyclerView g, @NonNull View i) {
    this.rootView = rootView;
    this.b = b;
    this.d = d;
    this.e = e;
    this.f = f;
    this.g = g;
    this.i = i;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmbAddDeviceDevTypeListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root's layout_ attributes produce no
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmbAddDeviceDevTypeListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the view handed to bind is the layout root, not the parent.
    View root = inflater.inflate(R.layout.smb_add_device_dev_type_list_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmbAddDeviceDevTypeListActivityBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it identifies the missing view.
    int id;
    missingId: {
      // Lookups run in field order, and only the first missing id is reported. Where a local is
      // declared with a view subclass, a view of another class under that id makes the assignment
      // throw ClassCastException instead of breaking out.
      id = R.id.b;
      View b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.d;
      View d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      id = R.id.e;
      View e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      id = R.id.f;
      RecyclerView f = ViewBindings.findChildViewById(rootView, id);
      if (f == null) {
        break missingId;
      }

      id = R.id.g;
      RecyclerView g = ViewBindings.findChildViewById(rootView, id);
      if (g == null) {
        break missingId;
      }

      id = R.id.i;
      View i = ViewBindings.findChildViewById(rootView, id);
      if (i == null) {
        break missingId;
      }

      // Runs only after all six ids resolved. The cast requires a ConstraintLayout root.
      return new SmbAddDeviceDevTypeListActivityBinding((ConstraintLayout) rootView, b, d, e, f, g, i);
    }
    // Converts the integer id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the layout smb_add_device_input_wifi_and_password_activity, keeping its ConstraintLayout
 * root and eight required descendants as final fields. inflate produces the tree and hands it to
 * bind. bind resolves each ID in turn and either constructs the binding with all eight views or
 * throws for the first one absent.
 */
package com.ralrevel.add_device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.core.widget.NestedScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralrevel.add_device.R;
import com.ralrevel.add_device.ui.view.CommonInput;

/**
 * Holds the views of R.layout.smb_add_device_input_wifi_and_password_activity. bind looks up every field once, so none is null
 * afterwards.
 */
public final class SmbAddDeviceInputWifiAndPasswordActivityBinding implements ViewBinding {
  /**
   * Private; getRoot is the only access and returns this same instance on every call.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each field name matches the ID bind looks up for it, so renaming an ID in the layout means
   * renaming the field and its lookup too.
   */
  @NonNull
  public final View b;

  @NonNull
  public final CommonInput e;

  @NonNull
  public final CommonInput f;

  @NonNull
  public final ImageView g;

  @NonNull
  public final View h;

  @NonNull
  public final NestedScrollView i;

  @NonNull
  public final View k;

  @NonNull
  public final TextView l;

  private SmbAddDeviceInputWifiAndPasswordActivityBinding(@NonNull ConstraintLayout rootView, @NonNull View b, @NonNull CommonInput e, @NonNull CommonInput f, @NonNull ImageView g, @NonNull View h, @NonNull NestedScrollView i, @NonNull View k, @NonNull TextView l) {
    this.rootView = rootView;
    this.b = b;
    this.e = e;
    this.f = f;
    this.g = g;
    this.h = h;
    this.i = i;
    this.k = k;
    this.l = l;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmbAddDeviceInputWifiAndPasswordActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmbAddDeviceInputWifiAndPasswordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching after inflation, rather than through the inflater, means the returned root is
    // always this layout's root, so bind receives the view it expects even when attaching.
    View root = inflater.inflate(R.layout.smb_add_device_input_wifi_and_password_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmbAddDeviceInputWifiAndPasswordActivityBinding bind(@NonNull View rootView) {
    int id;
    // IDs are checked in the order b, e, f, g, h, i, k, l; if both f and k are absent only f is
    // reported, and k surfaces only once f is present.
    missingId: {
      id = R.id.b;
      View b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.e;
      CommonInput e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      id = R.id.f;
      CommonInput f = ViewBindings.findChildViewById(rootView, id);
      if (f == null) {
        break missingId;
      }

      id = R.id.g;
      ImageView g = ViewBindings.findChildViewById(rootView, id);
      if (g == null) {
        break missingId;
      }

      id = R.id.h;
      View h = ViewBindings.findChildViewById(rootView, id);
      if (h == null) {
        break missingId;
      }

      id = R.id.i;
      // findChildViewById searches below rootView only, so an ID placed on the root itself would
      // not be found here.
      NestedScrollView i = ViewBindings.findChildViewById(rootView, id);
      if (i == null) {
        break missingId;
      }

      id = R.id.k;
      View k = ViewBindings.findChildViewById(rootView, id);
      if (k == null) {
        break missingId;
      }

      id = R.id.l;
      TextView l = ViewBindings.findChildViewById(rootView, id);
      if (l == null) {
        break missingId;
      }

      // The root cast comes last, so a missing child is reported before a wrong root type would
      // be.
      return new SmbAddDeviceInputWifiAndPasswordActivityBinding((ConstraintLayout) rootView, b, e, f, g, h, i, k, l);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

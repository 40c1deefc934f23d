/*
 * Binds R.layout.smb_add_device_record_activity, exposing its root and four required children: a
 * frame container, an empty view, a RecyclerView and a HuaSwitch. inflate builds the tree and
 * calls bind. bind looks up the children by id in field order and throws at the first one missing.
 * Each child must match its field type, because the generic lookup casts to it.
 */
package com.ralrevel.add_device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jaltenia.sdk.widget.huaswitch.HuaSwitch;
import com.ralrevel.add_device.R;

/**
 * Holds the views of R.layout.smb_add_device_record_activity. bind looks up every field once, so none is null
 * afterwards.
 */
public final class SmbAddDeviceRecordActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  /**
   * Declared as plain View, so any view class under R.id.emptyView passes the lookup.
   */
  @NonNull
  public final View emptyView;

  @NonNull
  public final RecyclerView rvRecord;

  /**
   * Typed as HuaSwitch, from the library imported above; the view under R.id.toggle must be that
   * class or a subclass.
   */
  @NonNull
  public final HuaSwitch toggle;

  private SmbAddDeviceRecordActivityBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout container, @NonNull View emptyView, @NonNull RecyclerView rvRecord, @NonNull HuaSwitch toggle) {
    this.rootView = rootView;
    this.container = container;
    this.emptyView = emptyView;
    this.rvRecord = rvRecord;
    this.toggle = toggle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmbAddDeviceRecordActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmbAddDeviceRecordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root is returned. Attaching is done by addView, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.smb_add_device_record_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmbAddDeviceRecordActivityBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks to the throw below. id holds the id last tried, so the error names
    // the first missing child in the order container, emptyView, rvRecord, toggle.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.emptyView;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.rvRecord;
      RecyclerView rvRecord = ViewBindings.findChildViewById(rootView, id);
      if (rvRecord == null) {
        break missingId;
      }

      id = R.id.toggle;
      HuaSwitch toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new SmbAddDeviceRecordActivityBinding((ConstraintLayout) rootView, container, emptyView, rvRecord, toggle);
    }
    // For example, a missing toggle gives a message ending in the form package:id/toggle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

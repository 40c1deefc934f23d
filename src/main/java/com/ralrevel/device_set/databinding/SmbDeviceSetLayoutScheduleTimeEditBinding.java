/*
 * Binds a layout rooted at a LinearLayout with a title bar, a RecyclerView, a text view and a
 * RelativeLayout, each exposed as a final field. inflate inflates the layout detached, attaches it
 * to the parent if asked, and calls bind. bind finds the four children by id and throws naming the
 * first one absent, so a returned binding has every field set.
 */
package com.ralrevel.device_set.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrevel.device_set.ui.widget.DeviceSetCommonTitle;

import resources4.LayoutIds;
import resources4.ViewIds;

public final class SmbDeviceSetLayoutScheduleTimeEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final DeviceSetCommonTitle titleBar;

  private SmbDeviceSetLayoutScheduleTimeEditBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout layout, @NonNull RecyclerView recyclerView,
      @NonNull TextView textView, @NonNull DeviceSetCommonTitle titleBar) {
    this.rootView = rootView;
    this.layout = layout;
    this.recyclerView = recyclerView;
    this.textView = textView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmbDeviceSetLayoutScheduleTimeEditBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root is inflated without any
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmbDeviceSetLayoutScheduleTimeEditBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached; attaching happens through addView below, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.smbDeviceSetLayoutScheduleTimeEdit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmbDeviceSetLayoutScheduleTimeEditBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // This order sets which id is reported: with scheduleText missing, the message names it even
      // if the RecyclerView is missing as well.
      id = ViewIds.scheduleText;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = ViewIds.scheduleLayout;
      RelativeLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = ViewIds.scheduleRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.titleBar;
      DeviceSetCommonTitle titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout; any other root type throws a
      // ClassCastException here.
      return new SmbDeviceSetLayoutScheduleTimeEditBinding((LinearLayout) rootView, layout,
          recyclerView, textView, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

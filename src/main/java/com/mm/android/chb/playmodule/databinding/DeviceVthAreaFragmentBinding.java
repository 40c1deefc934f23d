/*
 * Turns an already inflated view tree into typed references. bind looks up six required children
 * by id in a fixed order. When all six are found, it casts the root to RelativeLayout and hands
 * everything to the private constructor, which stores them in final fields. The first absent id
 * stops the search and is reported by resource name in a NullPointerException. No inflate method
 * is declared, so callers must inflate the layout themselves before calling bind.
 */
package com.mm.android.chb.playmodule.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.IdRes2;

import com.mm.android.mobilecommon.widget.SmartRefreshHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class DeviceVthAreaFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshHeader refreshHeader;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView textView;

  /**
   * The constructor is private, so every instance comes from bind, and each field holds a view
   * that was actually found.
   */
  private DeviceVthAreaFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageView, @NonNull RelativeLayout contentLayout,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshHeader refreshHeader,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView textView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.refreshHeader = refreshHeader;
    this.refreshLayout = refreshLayout;
    this.textView = textView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceVthAreaFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // The return at the end of this block runs only when every lookup succeeded, so reaching the
    // code after the block always means a child was missing.
    missingId: {
      // Order decides the message: if area_image and refresh_layout are both absent, id stops at
      // area_image, and that name is reported.
      id = IdRes2.area_image;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = IdRes2.area_content_layout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = IdRes2.area_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = IdRes2.refresh_header;
      SmartRefreshHeader refreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (refreshHeader == null) {
        break missingId;
      }

      id = IdRes2.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = IdRes2.area_text;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The cast expects a RelativeLayout at the top of the layout; any other root type throws
      // ClassCastException here, even after all six children are found.
      return new DeviceVthAreaFragmentBinding((RelativeLayout) rootView, imageView, contentLayout,
          recyclerView, refreshHeader, refreshLayout, textView);
    }
    // Turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

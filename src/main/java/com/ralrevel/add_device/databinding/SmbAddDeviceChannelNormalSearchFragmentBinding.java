/*
 * Wraps the view tree of one layout resource in typed, final fields. inflate builds the tree and
 * passes its root to bind. bind finds twenty-one child views by id and hands them, with the root,
 * to the private constructor. Afterwards callers only read the fields or getRoot, because nothing
 * changes after construction. bind is the only place that can fail: it throws NullPointerException
 * naming the first id it cannot find, or ClassCastException if a view or the root has a different
 * class than its field declares.
 */
package com.ralrevel.add_device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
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
 * Holds the views of R.layout.smb_add_device_channel_normal_search_fragment. bind looks up every field once, so none is null
 * afterwards.
 */
public final class SmbAddDeviceChannelNormalSearchFragmentBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, whose return type narrows ViewBinding's View to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnResearch;

  @NonNull
  public final Button btnRetry;

  @NonNull
  public final ImageView ivSelectAll;

  /**
   * Typed only as View, like the other layout and animation fields, so callers get View methods
   * such as visibility and click listeners; anything more specific needs a cast.
   */
  @NonNull
  public final View layoutAvailable;

  @NonNull
  public final View layoutBottom;

  @NonNull
  public final View layoutEmpty;

  @NonNull
  public final View layoutHeader;

  @NonNull
  public final View layoutResult;

  @NonNull
  public final View layoutSearching;

  @NonNull
  public final View layoutUnbindList;

  @NonNull
  public final View layoutWifiTip;

  @NonNull
  public final LinearLayout llUnbindEntry;

  @NonNull
  public final RecyclerView rvChannel;

  @NonNull
  public final RecyclerView rvUnbind;

  @NonNull
  public final TextView tvAvailableCount;

  @NonNull
  public final TextView tvBind;

  @NonNull
  public final TextView tvEmptyTip;

  @NonNull
  public final TextView tvSelectAll;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnbindCount;

  /**
   * Declared last and looked up last in bind, so its id appears in the error only when every other
   * view was found.
   */
  @NonNull
  public final View searchAnimation;

  /**
   * Only bind calls this, and only after every lookup succeeded. Several parameters share the type
   * View or TextView, so arguments passed out of order would still compile and would silently mix
   * up the fields.
   */
  private SmbAddDeviceChannelNormalSearchFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnResearch, @NonNull Button btnRetry, @NonNull ImageView ivSelectAll, @NonNull View layoutAvailable, @NonNull View layoutBottom, @NonNull View layoutEmpty, @NonNull View layoutHeader, @NonNull View layoutResult, @NonNull View layoutSearching, @NonNull View layoutUnbindList, @NonNull View layoutWifiTip, @NonNull LinearLayout llUnbindEntry, @NonNull RecyclerView rvChannel, @NonNull RecyclerView rvUnbind, @NonNull TextView tvAvailableCount, @NonNull TextView tvBind, @NonNull TextView tvEmptyTip, @NonNull TextView tvSelectAll, @NonNull TextView tvTitle, @NonNull TextView tvUnbindCount, @NonNull View searchAnimation) {
    this.rootView = rootView;
    this.btnResearch = btnResearch;
    this.btnRetry = btnRetry;
    this.ivSelectAll = ivSelectAll;
    this.layoutAvailable = layoutAvailable;
    this.layoutBottom = layoutBottom;
    this.layoutEmpty = layoutEmpty;
    this.layoutHeader = layoutHeader;
    this.layoutResult = layoutResult;
    this.layoutSearching = layoutSearching;
    this.layoutUnbindList = layoutUnbindList;
    this.layoutWifiTip = layoutWifiTip;
    this.llUnbindEntry = llUnbindEntry;
    this.rvChannel = rvChannel;
    this.rvUnbind = rvUnbind;
    this.tvAvailableCount = tvAvailableCount;
    this.tvBind = tvBind;
    this.tvEmptyTip = tvEmptyTip;
    this.tvSelectAll = tvSelectAll;
    this.tvTitle = tvTitle;
    this.tvUnbindCount = tvUnbindCount;
    this.searchAnimation = searchAnimation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passing no parent means the layout root's layout_ attributes have nothing to build
   * LayoutParams from. Use the three-argument form when the eventual parent is known.
   */
  @NonNull
  public static SmbAddDeviceChannelNormalSearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it.
   */
  @NonNull
  public static SmbAddDeviceChannelNormalSearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root rather than the parent, and
    // bind needs that root. The parent, when given, still supplies the root's LayoutParams.
    View root = inflater.inflate(R.layout.smb_add_device_channel_normal_search_fragment, parent, false);
    // Attaching here, after inflation, places the view the same way attachToRoot true would, while
    // the returned view stays the layout root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also accepts a tree inflated elsewhere, as long as it holds every id below and its root is a
   * ConstraintLayout.
   */
  @NonNull
  public static SmbAddDeviceChannelNormalSearchFragmentBinding bind(@NonNull View rootView) {
    // Each step sets this before its lookup, so after a break it still holds the id of the view
    // that was missing.
    int id;
    // A failed lookup breaks out of this labeled block to the throw below; full success returns
    // from inside it. The label and the String with the same name below live in separate Java
    // namespaces, so they don't clash.
    missingId: {
      // Lookups run in field order, so when several views are missing only the first one is
      // reported. For example, if btnRetry and tvTitle are both absent, the message names
      // btnRetry.
      id = R.id.btnResearch;
      Button btnResearch = ViewBindings.findChildViewById(rootView, id);
      if (btnResearch == null) {
        break missingId;
      }

      id = R.id.btnRetry;
      Button btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.ivSelectAll;
      ImageView ivSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectAll == null) {
        break missingId;
      }

      id = R.id.layoutAvailable;
      View layoutAvailable = ViewBindings.findChildViewById(rootView, id);
      if (layoutAvailable == null) {
        break missingId;
      }

      id = R.id.layoutBottom;
      View layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layoutEmpty;
      View layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.layoutHeader;
      View layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.layoutResult;
      View layoutResult = ViewBindings.findChildViewById(rootView, id);
      if (layoutResult == null) {
        break missingId;
      }

      id = R.id.layoutSearching;
      View layoutSearching = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearching == null) {
        break missingId;
      }

      id = R.id.layoutUnbindList;
      View layoutUnbindList = ViewBindings.findChildViewById(rootView, id);
      if (layoutUnbindList == null) {
        break missingId;
      }

      id = R.id.layoutWifiTip;
      View layoutWifiTip = ViewBindings.findChildViewById(rootView, id);
      if (layoutWifiTip == null) {
        break missingId;
      }

      id = R.id.llUnbindEntry;
      LinearLayout llUnbindEntry = ViewBindings.findChildViewById(rootView, id);
      if (llUnbindEntry == null) {
        break missingId;
      }

      id = R.id.rvChannel;
      RecyclerView rvChannel = ViewBindings.findChildViewById(rootView, id);
      if (rvChannel == null) {
        break missingId;
      }

      id = R.id.rvUnbind;
      RecyclerView rvUnbind = ViewBindings.findChildViewById(rootView, id);
      if (rvUnbind == null) {
        break missingId;
      }

      id = R.id.tvAvailableCount;
      TextView tvAvailableCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableCount == null) {
        break missingId;
      }

      id = R.id.tvBind;
      TextView tvBind = ViewBindings.findChildViewById(rootView, id);
      if (tvBind == null) {
        break missingId;
      }

      id = R.id.tvEmptyTip;
      TextView tvEmptyTip = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTip == null) {
        break missingId;
      }

      id = R.id.tvSelectAll;
      TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUnbindCount;
      TextView tvUnbindCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUnbindCount == null) {
        break missingId;
      }

      id = R.id.searchAnimation;
      View searchAnimation = ViewBindings.findChildViewById(rootView, id);
      if (searchAnimation == null) {
        break missingId;
      }

      // This cast needs the root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here, even though every lookup succeeded.
      return new SmbAddDeviceChannelNormalSearchFragmentBinding((ConstraintLayout) rootView, btnResearch, btnRetry, ivSelectAll, layoutAvailable, layoutBottom, layoutEmpty, layoutHeader, layoutResult, layoutSearching, layoutUnbindList, layoutWifiTip, llUnbindEntry, rvChannel, rvUnbind, tvAvailableCount, tvBind, tvEmptyTip, tvSelectAll, tvTitle, tvUnbindCount, searchAnimation);
    }
    // getResourceName returns the full package:type/entry name, so the message shows a readable id
    // instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

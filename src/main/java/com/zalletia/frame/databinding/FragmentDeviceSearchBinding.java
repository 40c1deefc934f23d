/*
 * Binds the fragment_device_search layout: a LinearLayout root holding an EditText, three
 * ImageViews, a RelativeLayout, two further LinearLayouts, two RecyclerViews and a TextView. Both
 * inflate overloads build the tree and pass it to bind. bind resolves the ten children by ID in
 * field order and constructs the binding only when every one is found, so callers can use any
 * field without null checks. On the first missing ID it throws NullPointerException with that ID's
 * resource name.
 */
package com.zalletia.frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalletia.frame.R;

public final class FragmentDeviceSearchBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, typed as LinearLayout; llEmpty and llHistory are
   * separate LinearLayouts inside it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivHistoryClear;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final RelativeLayout layoutSearch;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LinearLayout llHistory;

  @NonNull
  public final RecyclerView rvDevices;

  @NonNull
  public final RecyclerView rvHistory;

  @NonNull
  public final TextView tvCancel;

  /**
   * Takes the ten children in field order after the root; being private, it is reached only from
   * bind with values that passed every null check.
   */
  private FragmentDeviceSearchBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearch,
      @NonNull ImageView ivClear, @NonNull ImageView ivHistoryClear, @NonNull ImageView ivSearch,
      @NonNull RelativeLayout layoutSearch, @NonNull LinearLayout llEmpty,
      @NonNull LinearLayout llHistory, @NonNull RecyclerView rvDevices,
      @NonNull RecyclerView rvHistory, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivClear = ivClear;
    this.ivHistoryClear = ivHistoryClear;
    this.ivSearch = ivSearch;
    this.layoutSearch = layoutSearch;
    this.llEmpty = llEmpty;
    this.llHistory = llHistory;
    this.rvDevices = rvDevices;
    this.rvHistory = rvHistory;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here. Attaching is handled below and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_device_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceSearchBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first missing one is reported by its ID.
    int id;
    // id is updated before each of the ten lookups, so on a break it names the first view not
    // found. For example, with et_search through ll_empty found and ll_history missing, the
    // message reports ll_history and the last three lookups never run.
    missingId: {
      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.iv_history_clear;
      ImageView ivHistoryClear = ViewBindings.findChildViewById(rootView, id);
      if (ivHistoryClear == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.layout_search;
      RelativeLayout layoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.ll_history;
      LinearLayout llHistory = ViewBindings.findChildViewById(rootView, id);
      if (llHistory == null) {
        break missingId;
      }

      id = R.id.rv_devices;
      RecyclerView rvDevices = ViewBindings.findChildViewById(rootView, id);
      if (rvDevices == null) {
        break missingId;
      }

      id = R.id.rv_history;
      RecyclerView rvHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvHistory == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new FragmentDeviceSearchBinding((LinearLayout) rootView, etSearch, ivClear,
          ivHistoryClear, ivSearch, layoutSearch, llEmpty, llHistory, rvDevices, rvHistory,
          tvCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Callers therefore see a NullPointerException, not a null field, when the layout lacks one of
    // these IDs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

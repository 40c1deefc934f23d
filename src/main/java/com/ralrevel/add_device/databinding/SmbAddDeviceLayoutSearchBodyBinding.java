/*
 * Binds the search body layout, four of whose children are included blocks with bindings of their
 * own. bind looks each id up in field order. For each included block it finds the block's root
 * view and passes it straight to that block's bind, so the whole nested tree is checked before
 * this object exists. A child missing inside an included block is reported by that block's bind,
 * naming the inner id. The result holds the nested bindings as fields, so callers reach, for
 * example, the start search button through layoutSearchStart.
 */
package com.ralrevel.add_device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralrevel.add_device.R;

/**
 * Holds the views of R.layout.smb_add_device_layout_search_body. bind looks up every field once, so none is null
 * afterwards.
 */
public final class SmbAddDeviceLayoutSearchBodyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnLogin;

  /**
   * A nested binding whose getRoot is the view under R.id.layoutAddEntry in this layout.
   */
  @NonNull
  public final SmbAddDeviceLayoutSearchBodyLayoutAddEntryBinding layoutAddEntry;

  @NonNull
  public final SmbAddDeviceLayoutSearchBodyLayoutHotDeviceBinding layoutHotDevice;

  /**
   * layoutNotLoggedIn and viewSearchHint are plain View, so their class is not checked.
   */
  @NonNull
  public final View layoutNotLoggedIn;

  /**
   * Found directly as a ConstraintLayout, with no nested binding of its own.
   */
  @NonNull
  public final ConstraintLayout layoutScan;

  @NonNull
  public final SmbAddDeviceLayoutSearchBodyLayoutSearchStartBinding layoutSearchStart;

  @NonNull
  public final SmbAddDeviceLayoutSearchBodyLayoutSearchingBinding layoutSearching;

  @NonNull
  public final View viewSearchHint;

  private SmbAddDeviceLayoutSearchBodyBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnLogin, @NonNull SmbAddDeviceLayoutSearchBodyLayoutAddEntryBinding layoutAddEntry, @NonNull SmbAddDeviceLayoutSearchBodyLayoutHotDeviceBinding layoutHotDevice, @NonNull View layoutNotLoggedIn, @NonNull ConstraintLayout layoutScan, @NonNull SmbAddDeviceLayoutSearchBodyLayoutSearchStartBinding layoutSearchStart, @NonNull SmbAddDeviceLayoutSearchBodyLayoutSearchingBinding layoutSearching, @NonNull View viewSearchHint) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.layoutAddEntry = layoutAddEntry;
    this.layoutHotDevice = layoutHotDevice;
    this.layoutNotLoggedIn = layoutNotLoggedIn;
    this.layoutScan = layoutScan;
    this.layoutSearchStart = layoutSearchStart;
    this.layoutSearching = layoutSearching;
    this.viewSearchHint = viewSearchHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmbAddDeviceLayoutSearchBodyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params; attaching is done by hand, and passing true with a null
   * parent throws NullPointerException at addView.
   */
  @NonNull
  public static SmbAddDeviceLayoutSearchBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.smb_add_device_layout_search_body, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmbAddDeviceLayoutSearchBodyBinding bind(@NonNull View rootView) {
    // id holds the outer lookup in progress, so a break leaves it naming the first outer view not
    // found.
    int id;
    missingId: {
      id = R.id.btnLogin;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.layoutAddEntry;
      // The trailing underscore marks the raw view; the binding built from it takes the plain
      // name.
      View layoutAddEntry_ = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddEntry_ == null) {
        break missingId;
      }
      // The nested bind runs at once: it casts the block root to ConstraintLayout and looks up its
      // own children. It throws its own exception on failure, so this method's id is not used for
      // that message.
      SmbAddDeviceLayoutSearchBodyLayoutAddEntryBinding layoutAddEntry = SmbAddDeviceLayoutSearchBodyLayoutAddEntryBinding.bind(layoutAddEntry_);

      id = R.id.layoutHotDevice;
      View layoutHotDevice_ = ViewBindings.findChildViewById(rootView, id);
      if (layoutHotDevice_ == null) {
        break missingId;
      }
      SmbAddDeviceLayoutSearchBodyLayoutHotDeviceBinding layoutHotDevice = SmbAddDeviceLayoutSearchBodyLayoutHotDeviceBinding.bind(layoutHotDevice_);

      id = R.id.layoutNotLoggedIn;
      View layoutNotLoggedIn = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotLoggedIn == null) {
        break missingId;
      }

      id = R.id.layoutScan;
      ConstraintLayout layoutScan = ViewBindings.findChildViewById(rootView, id);
      if (layoutScan == null) {
        break missingId;
      }

      id = R.id.layoutSearchStart;
      View layoutSearchStart_ = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearchStart_ == null) {
        break missingId;
      }
      // Nested failures end this method at once; a missing btnStartSearch stops the lookups of
      // layoutSearching and viewSearchHint from running.
      SmbAddDeviceLayoutSearchBodyLayoutSearchStartBinding layoutSearchStart = SmbAddDeviceLayoutSearchBodyLayoutSearchStartBinding.bind(layoutSearchStart_);

      id = R.id.layoutSearching;
      View layoutSearching_ = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearching_ == null) {
        break missingId;
      }
      // Last of the nested binds; for example, a missing tvTip3 inside the searching block
      // surfaces here, and viewSearchHint is never looked up.
      SmbAddDeviceLayoutSearchBodyLayoutSearchingBinding layoutSearching = SmbAddDeviceLayoutSearchBodyLayoutSearchingBinding.bind(layoutSearching_);

      id = R.id.viewSearchHint;
      View viewSearchHint = ViewBindings.findChildViewById(rootView, id);
      if (viewSearchHint == null) {
        break missingId;
      }

      // Reached only when every outer and nested lookup has succeeded; the root cast throws
      // ClassCastException for a non-ConstraintLayout root.
      return new SmbAddDeviceLayoutSearchBodyBinding((ConstraintLayout) rootView, btnLogin, layoutAddEntry, layoutHotDevice, layoutNotLoggedIn, layoutScan, layoutSearchStart, layoutSearching, viewSearchHint);
    }
    // Names only outer ids; misses inside included blocks are reported by their own bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

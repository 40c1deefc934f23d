/*
 * Binds eight views of one layout resource to typed, final fields, among them an EditText, a
 * FrameLayout, a RecyclerView and two Buttons. inflate builds the tree and calls bind. bind finds
 * each view by id in field order and constructs the object with the root. The first id not found
 * is named in a NullPointerException. A view or root of the wrong class fails with
 * ClassCastException.
 */
package com.ralrevel.add_device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralrevel.add_device.R;

/**
 * Holds the views of R.layout.smb_add_device_dev_type_search_activity. bind looks up every field once, so none is null
 * afterwards.
 */
public final class SmbAddDeviceDevTypeSearchActivityBinding implements ViewBinding {
  /**
   * Returned by getRoot. The layout's root must be a ConstraintLayout for bind's cast to pass.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnClearHistory;

  @NonNull
  public final Button btnUseKeyword;

  /**
   * Must be an EditText or a subclass in the layout, so that callers can read and set its text
   * through the EditText API.
   */
  @NonNull
  public final EditText etDeviceType;

  @NonNull
  public final FrameLayout flHistory;

  /**
   * Typed only as View, so whatever class the layout uses under this id, callers get only View
   * methods, such as visibility, without a cast.
   */
  @NonNull
  public final View groupHistory;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvDeviceType;

  /**
   * Also a plain View, so showing or hiding it works without knowing its class.
   */
  @NonNull
  public final View viewNoResult;

  /**
   * Called only from bind. Two parameters are Buttons and two are plain Views, so a reordered call
   * would compile but swap fields.
   */
  private SmbAddDeviceDevTypeSearchActivityBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnClearHistory, @NonNull Button btnUseKeyword, @NonNull EditText etDeviceType, @NonNull FrameLayout flHistory, @NonNull View groupHistory, @NonNull ImageView ivBack, @NonNull RecyclerView rvDeviceType, @NonNull View viewNoResult) {
    this.rootView = rootView;
    this.btnClearHistory = btnClearHistory;
    this.btnUseKeyword = btnUseKeyword;
    this.etDeviceType = etDeviceType;
    this.flHistory = flHistory;
    this.groupHistory = groupHistory;
    this.ivBack = ivBack;
    this.rvDeviceType = rvDeviceType;
    this.viewNoResult = viewNoResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmbAddDeviceDevTypeSearchActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root's layout_ attributes yield no LayoutParams until the caller
    // attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmbAddDeviceDevTypeSearchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root. Attaching, if requested, happens
    // right after and needs a non-null parent.
    View root = inflater.inflate(R.layout.smb_add_device_dev_type_search_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmbAddDeviceDevTypeSearchActivityBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the throw below can name it.
    int id;
    missingId: {
      // Ids are checked in field order. If btnUseKeyword and viewNoResult are both missing, the
      // message names btnUseKeyword.
      id = R.id.btnClearHistory;
      Button btnClearHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnClearHistory == null) {
        break missingId;
      }

      id = R.id.btnUseKeyword;
      Button btnUseKeyword = ViewBindings.findChildViewById(rootView, id);
      if (btnUseKeyword == null) {
        break missingId;
      }

      id = R.id.etDeviceType;
      // A view of another class under this id throws ClassCastException at this assignment, not
      // the missing-id exception.
      EditText etDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (etDeviceType == null) {
        break missingId;
      }

      id = R.id.flHistory;
      FrameLayout flHistory = ViewBindings.findChildViewById(rootView, id);
      if (flHistory == null) {
        break missingId;
      }

      id = R.id.groupHistory;
      View groupHistory = ViewBindings.findChildViewById(rootView, id);
      if (groupHistory == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rvDeviceType;
      RecyclerView rvDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (rvDeviceType == null) {
        break missingId;
      }

      id = R.id.viewNoResult;
      View viewNoResult = ViewBindings.findChildViewById(rootView, id);
      if (viewNoResult == null) {
        break missingId;
      }

      // Reached once all eight views resolved. The root cast is the last check.
      return new SmbAddDeviceDevTypeSearchActivityBinding((ConstraintLayout) rootView, btnClearHistory, btnUseKeyword, etDeviceType, flHistory, groupHistory, ivBack, rvDeviceType, viewNoResult);
    }
    // The full resource name makes the exception name the missing id rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

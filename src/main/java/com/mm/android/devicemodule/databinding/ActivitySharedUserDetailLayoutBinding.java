/*
 * Inflates the shared-user detail layout and holds its five required child views in final fields,
 * next to the root. Both inflate overloads end in bind. bind looks up each view by id in a fixed
 * order and throws on the first one it cannot find, naming that id. A binding is therefore only
 * ever built with every view present.
 */
package com.mm.android.devicemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mm.android.devicemodule.R;

/** A user's device share (ShareDeviceUserDetailFragment): the user card, the permissions and the two actions. */
public final class ActivitySharedUserDetailLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout shareUserInfoFragment;

  @NonNull
  public final TextView permissionTitle;

  @NonNull
  public final FrameLayout sharePermissionFragment;

  @NonNull
  public final TextView editPermissionButton;

  @NonNull
  public final TextView deleteButton;

  private ActivitySharedUserDetailLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout shareUserInfoFragment, @NonNull TextView permissionTitle, @NonNull FrameLayout sharePermissionFragment, @NonNull TextView editPermissionButton, @NonNull TextView deleteButton) {
    this.rootView = rootView;
    this.shareUserInfoFragment = shareUserInfoFragment;
    this.permissionTitle = permissionTitle;
    this.sharePermissionFragment = sharePermissionFragment;
    this.editPermissionButton = editPermissionButton;
    this.deleteButton = deleteButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySharedUserDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes from the XML are not resolved against any
    // container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySharedUserDetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater's own attach flag is always false, so the returned view is the layout root
    // itself. With true it would return the parent, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.activity_shared_user_detail_layout, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySharedUserDetailLayoutBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress. After a break it therefore names exactly
    // the view that was missing.
    int id;
    // Any failed lookup breaks out of this labelled block straight to the single error path below.
    missingId: {
      id = R.id.shareUserInfoFragment;
      FrameLayout shareUserInfoFragment = ViewBindings.findChildViewById(rootView, id);
      if (shareUserInfoFragment == null) {
        break missingId;
      }

      id = R.id.permission_title;
      TextView permissionTitle = ViewBindings.findChildViewById(rootView, id);
      if (permissionTitle == null) {
        break missingId;
      }

      id = R.id.share_permission_fragment;
      FrameLayout sharePermissionFragment = ViewBindings.findChildViewById(rootView, id);
      if (sharePermissionFragment == null) {
        break missingId;
      }

      id = R.id.edit_permission_button;
      TextView editPermissionButton = ViewBindings.findChildViewById(rootView, id);
      if (editPermissionButton == null) {
        break missingId;
      }

      id = R.id.delete_button;
      TextView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws a ClassCastException.
      return new ActivitySharedUserDetailLayoutBinding((ConstraintLayout) rootView, shareUserInfoFragment, permissionTitle, sharePermissionFragment, editPermissionButton, deleteButton);
    }
    // getResourceName turns the numeric id into its package:type/entry name, which makes the
    // exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

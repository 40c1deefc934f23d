/*
 * Holds references to the views of activity_share_channel_detail_layout: the channel name, the
 * permission title and container, the delete button, the device icon and an extra layout. Both
 * inflate overloads end in bind, which checks each of the six ids in turn and builds the instance
 * only when all are found, so every field is non-null on an existing instance. A missing view
 * stops the lookup at once and raises a NullPointerException naming that view's resource.
 */
package com.mm.android.devicemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mm.android.devicemodule.R;

/** A channel's share (ShareChannelDetailFragment): its name, the permissions and the delete action. */
public final class ActivityShareChannelDetailLayoutBinding implements ViewBinding {
  /**
   * Private and returned only by getRoot, which gives it as a ConstraintLayout rather than a plain
   * View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvChannelName;

  @NonNull
  public final TextView tvPermissionTitle;

  @NonNull
  public final FrameLayout flPermissionContainer;

  @NonNull
  public final TextView btnDeleteShare;

  @NonNull
  public final ImageView ivDeviceIcon;

  /**
   * Typed as View, so the extra_layout id may sit on a view of any class.
   */
  @NonNull
  public final View extraLayout;

  private ActivityShareChannelDetailLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvChannelName, @NonNull TextView tvPermissionTitle, @NonNull FrameLayout flPermissionContainer, @NonNull TextView btnDeleteShare, @NonNull ImageView ivDeviceIcon, @NonNull View extraLayout) {
    this.rootView = rootView;
    this.tvChannelName = tvChannelName;
    this.tvPermissionTitle = tvPermissionTitle;
    this.flPermissionContainer = flPermissionContainer;
    this.btnDeleteShare = btnDeleteShare;
    this.ivDeviceIcon = ivDeviceIcon;
    this.extraLayout = extraLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareChannelDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareChannelDetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the parent, if any, only supplies layout params. A true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_share_channel_detail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareChannelDetailLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it at the first absent view. With
    // tv_channel_name present and tv_permission_title absent, the message names
    // tv_permission_title and the later four ids are never searched.
    missingId: {
      id = R.id.tv_channel_name;
      TextView tvChannelName = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelName == null) {
        break missingId;
      }

      id = R.id.tv_permission_title;
      TextView tvPermissionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionTitle == null) {
        break missingId;
      }

      id = R.id.fl_permission_container;
      FrameLayout flPermissionContainer = ViewBindings.findChildViewById(rootView, id);
      if (flPermissionContainer == null) {
        break missingId;
      }

      id = R.id.btn_delete_share;
      TextView btnDeleteShare = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteShare == null) {
        break missingId;
      }

      id = R.id.iv_device_icon;
      ImageView ivDeviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceIcon == null) {
        break missingId;
      }

      id = R.id.extra_layout;
      View extraLayout = ViewBindings.findChildViewById(rootView, id);
      if (extraLayout == null) {
        break missingId;
      }

      // The cast requires rootView to be this layout's ConstraintLayout root.
      return new ActivityShareChannelDetailLayoutBinding((ConstraintLayout) rootView, tvChannelName, tvPermissionTitle, flPermissionContainer, btnDeleteShare, ivDeviceIcon, extraLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

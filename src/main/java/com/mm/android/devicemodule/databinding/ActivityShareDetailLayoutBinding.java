/*
 * Holds references to the eleven views of activity_share_detail_layout that the share detail
 * screen uses. These are the content area, the device icon and name, the sharer, the permission
 * title, the share and channel permission rows with their FrameLayout containers, the stop action
 * and the empty view. Both inflate overloads end in bind, which checks the ids in the
 * constructor's order and builds the instance only when all are found, so no public field is ever
 * null. The first absent view ends the search, and its resource name goes into the thrown
 * NullPointerException. A caller that inflated the layout itself can call bind directly.
 */
package com.mm.android.devicemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mm.android.devicemodule.R;

/** A share received (ShareDetailFragment): the device, who shared it, its device or channel permissions, and stopping it. */
public final class ActivityShareDetailLayoutBinding implements ViewBinding {
  /**
   * Private and exposed by getRoot, which narrows the type to ConstraintLayout; clContent is a
   * separate ConstraintLayout inside it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView ivDeviceIcon;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvSharePerson;

  @NonNull
  public final TextView tvPermissionTitle;

  @NonNull
  public final LinearLayout llSharePermission;

  /**
   * The permission rows come in pairs, each a LinearLayout plus a FrameLayout container: one pair
   * for share permissions and one for channel permissions.
   */
  @NonNull
  public final FrameLayout permissionTouchFragmentContainer;

  @NonNull
  public final LinearLayout llChannelPermission;

  @NonNull
  public final FrameLayout channelTouchFragmentContainer;

  @NonNull
  public final TextView tvStopShare;

  @NonNull
  public final LinearLayout llEmpty;

  private ActivityShareDetailLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clContent, @NonNull ImageView ivDeviceIcon, @NonNull TextView tvDeviceName, @NonNull TextView tvSharePerson, @NonNull TextView tvPermissionTitle, @NonNull LinearLayout llSharePermission, @NonNull FrameLayout permissionTouchFragmentContainer, @NonNull LinearLayout llChannelPermission, @NonNull FrameLayout channelTouchFragmentContainer, @NonNull TextView tvStopShare, @NonNull LinearLayout llEmpty) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.ivDeviceIcon = ivDeviceIcon;
    this.tvDeviceName = tvDeviceName;
    this.tvSharePerson = tvSharePerson;
    this.tvPermissionTitle = tvPermissionTitle;
    this.llSharePermission = llSharePermission;
    this.permissionTouchFragmentContainer = permissionTouchFragmentContainer;
    this.llChannelPermission = llChannelPermission;
    this.channelTouchFragmentContainer = channelTouchFragmentContainer;
    this.tvStopShare = tvStopShare;
    this.llEmpty = llEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params, and the caller must add it to a view
    // tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareDetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false, so a given parent only lends its layout params and attaching
    // happens in the next step. A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_share_detail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareDetailLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so on a break id names the first missing view. If
    // cl_content and iv_device_icon exist but tv_device_name does not, the message names
    // tv_device_name and the remaining eight ids are not searched.
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.iv_device_icon;
      ImageView ivDeviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceIcon == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_share_person;
      TextView tvSharePerson = ViewBindings.findChildViewById(rootView, id);
      if (tvSharePerson == null) {
        break missingId;
      }

      id = R.id.tv_permission_title;
      TextView tvPermissionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionTitle == null) {
        break missingId;
      }

      id = R.id.ll_share_permission;
      LinearLayout llSharePermission = ViewBindings.findChildViewById(rootView, id);
      if (llSharePermission == null) {
        break missingId;
      }

      id = R.id.permissionTouchFragmentContainer;
      FrameLayout permissionTouchFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (permissionTouchFragmentContainer == null) {
        break missingId;
      }

      id = R.id.ll_channel_permission;
      LinearLayout llChannelPermission = ViewBindings.findChildViewById(rootView, id);
      if (llChannelPermission == null) {
        break missingId;
      }

      id = R.id.channelTouchFragmentContainer;
      FrameLayout channelTouchFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (channelTouchFragmentContainer == null) {
        break missingId;
      }

      id = R.id.tv_stop_share;
      TextView tvStopShare = ViewBindings.findChildViewById(rootView, id);
      if (tvStopShare == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed; the cast needs rootView to be this layout's
      // ConstraintLayout root.
      return new ActivityShareDetailLayoutBinding((ConstraintLayout) rootView, clContent, ivDeviceIcon, tvDeviceName, tvSharePerson, tvPermissionTitle, llSharePermission, permissionTouchFragmentContainer, llChannelPermission, channelTouchFragmentContainer, tvStopShare, llEmpty);
    }
    // getResourceName gives the id in package:type/name form, so the message shows which view, in
    // which package, was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

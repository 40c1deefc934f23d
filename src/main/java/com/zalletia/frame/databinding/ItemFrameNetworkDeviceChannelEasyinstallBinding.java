/*
 * Gives typed access to the root ConstraintLayout and ten child views of the
 * item_frame_network_device_channel_easyinstall layout resource. Both inflate overloads end in
 * bind, and bind can also be called on a view that was inflated elsewhere. bind looks up each
 * child by id in a fixed order, then either builds the instance or throws, so a constructed
 * instance holds no null field.
 */
package com.zalletia.frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalletia.frame.R;
import com.zalletia.frame.ui.widgets.StatusImageView;
import com.zalletia.frame.ui.widgets.StatusTextView;

public final class ItemFrameNetworkDeviceChannelEasyinstallBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAcTag;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final StatusImageView ivChannel;

  @NonNull
  public final ImageView ivStaTag;

  @NonNull
  public final LinearLayout rlDevice;

  @NonNull
  public final TextView tvIp;

  @NonNull
  public final TextView tvMac;

  @NonNull
  public final StatusTextView tvName;

  @NonNull
  public final TextView tvOffline;

  @NonNull
  public final View viewDivider;

  /**
   * Private, so the only way to get an instance is bind, after every lookup has succeeded.
   */
  private ItemFrameNetworkDeviceChannelEasyinstallBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAcTag, @NonNull ImageView ivArrow, @NonNull StatusImageView ivChannel,
      @NonNull ImageView ivStaTag, @NonNull LinearLayout rlDevice, @NonNull TextView tvIp,
      @NonNull TextView tvMac, @NonNull StatusTextView tvName, @NonNull TextView tvOffline,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.ivAcTag = ivAcTag;
    this.ivArrow = ivArrow;
    this.ivChannel = ivChannel;
    this.ivStaTag = ivStaTag;
    this.rlDevice = rlDevice;
    this.tvIp = tvIp;
    this.tvMac = tvMac;
    this.tvName = tvName;
    this.tvOffline = tvOffline;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFrameNetworkDeviceChannelEasyinstallBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent with attach false means the root is built without layout params from any
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFrameNetworkDeviceChannelEasyinstallBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params from it, but attach is always
    // false here, so attaching happens only through the addView below.
    View root = inflater.inflate(R.layout.item_frame_network_device_channel_easyinstall, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFrameNetworkDeviceChannelEasyinstallBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it still names the view that failed.
      // For example, if iv_ac_tag and iv_arrow are found but iv_channel is not, id equals
      // R.id.iv_channel at the break and the message names that id.
      id = R.id.iv_ac_tag;
      // findChildViewById searches below rootView, so a match on the root itself does not count.
      ImageView ivAcTag = ViewBindings.findChildViewById(rootView, id);
      if (ivAcTag == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_channel;
      StatusImageView ivChannel = ViewBindings.findChildViewById(rootView, id);
      if (ivChannel == null) {
        break missingId;
      }

      id = R.id.iv_sta_tag;
      ImageView ivStaTag = ViewBindings.findChildViewById(rootView, id);
      if (ivStaTag == null) {
        break missingId;
      }

      id = R.id.rl_device;
      LinearLayout rlDevice = ViewBindings.findChildViewById(rootView, id);
      if (rlDevice == null) {
        break missingId;
      }

      id = R.id.tv_ip;
      TextView tvIp = ViewBindings.findChildViewById(rootView, id);
      if (tvIp == null) {
        break missingId;
      }

      id = R.id.tv_mac;
      TextView tvMac = ViewBindings.findChildViewById(rootView, id);
      if (tvMac == null) {
        break missingId;
      }

      id = R.id.tv_name;
      StatusTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_offline;
      TextView tvOffline = ViewBindings.findChildViewById(rootView, id);
      if (tvOffline == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ItemFrameNetworkDeviceChannelEasyinstallBinding((ConstraintLayout) rootView,
          ivAcTag, ivArrow, ivChannel, ivStaTag, rlDevice, tvIp, tvMac, tvName, tvOffline,
          viewDivider);
    }
    // Reached only by a break, and turns the numeric id into its full resource name so the
    // exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

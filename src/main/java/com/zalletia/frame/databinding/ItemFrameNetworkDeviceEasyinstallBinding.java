/*
 * Binds the item_frame_network_device_easyinstall layout resource to one object with a
 * ConstraintLayout root and fifteen typed child fields. The two inflate overloads create the view
 * hierarchy and hand it to bind, while bind alone serves a hierarchy that already exists. bind
 * checks the children one by one in declaration order. If all fifteen are present it calls the
 * private constructor; otherwise it throws a NullPointerException that names the first absent id.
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

public final class ItemFrameNetworkDeviceEasyinstallBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is private so callers reach the hierarchy only through the typed
   * fields and getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAcTag;

  @NonNull
  public final StatusImageView ivDevice;

  @NonNull
  public final ImageView ivExpand;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivStaTag;

  @NonNull
  public final ImageView ivWarning;

  @NonNull
  public final LinearLayout layoutMore;

  @NonNull
  public final LinearLayout rlDevice;

  @NonNull
  public final TextView tvIp;

  @NonNull
  public final TextView tvMac;

  @NonNull
  public final TextView tvMoreNum;

  @NonNull
  public final StatusTextView tvName;

  @NonNull
  public final TextView tvOffline;

  @NonNull
  public final TextView tvRouter;

  @NonNull
  public final LinearLayout viewMoreInfo;

  /**
   * The argument order must match the field order used by the return in bind, because several
   * parameters share a type and a swap would still compile.
   */
  private ItemFrameNetworkDeviceEasyinstallBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAcTag, @NonNull StatusImageView ivDevice, @NonNull ImageView ivExpand,
      @NonNull ImageView ivMore, @NonNull ImageView ivStaTag, @NonNull ImageView ivWarning,
      @NonNull LinearLayout layoutMore, @NonNull LinearLayout rlDevice, @NonNull TextView tvIp,
      @NonNull TextView tvMac, @NonNull TextView tvMoreNum, @NonNull StatusTextView tvName,
      @NonNull TextView tvOffline, @NonNull TextView tvRouter, @NonNull LinearLayout viewMoreInfo) {
    this.rootView = rootView;
    this.ivAcTag = ivAcTag;
    this.ivDevice = ivDevice;
    this.ivExpand = ivExpand;
    this.ivMore = ivMore;
    this.ivStaTag = ivStaTag;
    this.ivWarning = ivWarning;
    this.layoutMore = layoutMore;
    this.rlDevice = rlDevice;
    this.tvIp = tvIp;
    this.tvMac = tvMac;
    this.tvMoreNum = tvMoreNum;
    this.tvName = tvName;
    this.tvOffline = tvOffline;
    this.tvRouter = tvRouter;
    this.viewMoreInfo = viewMoreInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFrameNetworkDeviceEasyinstallBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFrameNetworkDeviceEasyinstallBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; only the parent is, for layout params, and
    // attaching is left to the check below.
    View root = inflater.inflate(R.layout.item_frame_network_device_easyinstall, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null, since addView is invoked on it without
      // a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFrameNetworkDeviceEasyinstallBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // Each step stores the id first and then looks it up, so breaking out leaves id set to the
      // first child not found. With fifteen checks, a layout lacking only tv_router passes the
      // first thirteen, and id ends as R.id.tv_router.
      id = R.id.iv_ac_tag;
      ImageView ivAcTag = ViewBindings.findChildViewById(rootView, id);
      if (ivAcTag == null) {
        break missingId;
      }

      id = R.id.iv_device;
      // The lookup's generic return adapts to the declared type, so a view with this id that is
      // not a StatusImageView fails with ClassCastException rather than the missing-view
      // exception.
      StatusImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.iv_expand;
      ImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_sta_tag;
      ImageView ivStaTag = ViewBindings.findChildViewById(rootView, id);
      if (ivStaTag == null) {
        break missingId;
      }

      id = R.id.iv_warning;
      ImageView ivWarning = ViewBindings.findChildViewById(rootView, id);
      if (ivWarning == null) {
        break missingId;
      }

      id = R.id.layout_more;
      LinearLayout layoutMore = ViewBindings.findChildViewById(rootView, id);
      if (layoutMore == null) {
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

      id = R.id.tv_more_num;
      TextView tvMoreNum = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreNum == null) {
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

      id = R.id.tv_router;
      TextView tvRouter = ViewBindings.findChildViewById(rootView, id);
      if (tvRouter == null) {
        break missingId;
      }

      id = R.id.view_more_info;
      LinearLayout viewMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (viewMoreInfo == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null. The root must be a
      // ConstraintLayout for this cast to succeed.
      return new ItemFrameNetworkDeviceEasyinstallBinding((ConstraintLayout) rootView, ivAcTag,
          ivDevice, ivExpand, ivMore, ivStaTag, ivWarning, layoutMore, rlDevice, tvIp, tvMac,
          tvMoreNum, tvName, tvOffline, tvRouter, viewMoreInfo);
    }
    // getResourceName turns the int id into its full resource name; it throws
    // Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_frame_device layout, a ConstraintLayout root with nineteen children, into final
 * public fields. Both inflate overloads inflate the layout unattached and pass the root to bind,
 * which looks up each child by id in a fixed sequence and builds the binding only if all nineteen
 * are found. The first child not found stops bind, and the NullPointerException it throws names
 * that child's id. getRoot returns the cast root, so item code reaches every child through fields
 * set once.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.zalletia.frame.R;
import com.zalletia.frame.ui.widgets.StatusTextView;

public final class ItemFrameDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * alarmHostContainer and clInfoContainer are ConstraintLayouts nested under the root, found by
   * id like the leaf views.
   */
  @NonNull
  public final ConstraintLayout alarmHostContainer;

  @NonNull
  public final AppCompatImageView armedStatusIv;

  @NonNull
  public final AppCompatTextView armedStatusTv;

  @NonNull
  public final ConstraintLayout clInfoContainer;

  @NonNull
  public final ImageView ivDefence;

  /**
   * ivDevice is a LottieAnimationView, so animation calls go to this field and not to a plain
   * ImageView.
   */
  @NonNull
  public final LottieAnimationView ivDevice;

  @NonNull
  public final ImageView ivExpand;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivWarning;

  @NonNull
  public final LinearLayout layoutMore;

  @NonNull
  public final AppCompatImageView securityOperationIv;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvMoreNum;

  /**
   * tvName is a StatusTextView, the project widget type; bind asks findChildViewById for this type
   * at tv_name.
   */
  @NonNull
  public final StatusTextView tvName;

  @NonNull
  public final TextView tvOffline;

  @NonNull
  public final TextView tvSiteInfo;

  @NonNull
  public final LinearLayout viewLabelInfo;

  @NonNull
  public final LinearLayout viewMoreInfo;

  /**
   * The parameter order matches the call in bind; keep both in step when a view is added or
   * removed.
   */
  private ItemFrameDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout alarmHostContainer, @NonNull AppCompatImageView armedStatusIv,
      @NonNull AppCompatTextView armedStatusTv, @NonNull ConstraintLayout clInfoContainer,
      @NonNull ImageView ivDefence, @NonNull LottieAnimationView ivDevice,
      @NonNull ImageView ivExpand, @NonNull ImageView ivMore, @NonNull ImageView ivWarning,
      @NonNull LinearLayout layoutMore, @NonNull AppCompatImageView securityOperationIv,
      @NonNull TextView tvCountDown, @NonNull TextView tvInfo, @NonNull TextView tvMoreNum,
      @NonNull StatusTextView tvName, @NonNull TextView tvOffline, @NonNull TextView tvSiteInfo,
      @NonNull LinearLayout viewLabelInfo, @NonNull LinearLayout viewMoreInfo) {
    this.rootView = rootView;
    this.alarmHostContainer = alarmHostContainer;
    this.armedStatusIv = armedStatusIv;
    this.armedStatusTv = armedStatusTv;
    this.clInfoContainer = clInfoContainer;
    this.ivDefence = ivDefence;
    this.ivDevice = ivDevice;
    this.ivExpand = ivExpand;
    this.ivMore = ivMore;
    this.ivWarning = ivWarning;
    this.layoutMore = layoutMore;
    this.securityOperationIv = securityOperationIv;
    this.tvCountDown = tvCountDown;
    this.tvInfo = tvInfo;
    this.tvMoreNum = tvMoreNum;
    this.tvName = tvName;
    this.tvOffline = tvOffline;
    this.tvSiteInfo = tvSiteInfo;
    this.viewLabelInfo = viewLabelInfo;
    this.viewMoreInfo = viewMoreInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFrameDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFrameDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false builds layout params without adding the root, so attaching happens
    // only through addView below.
    View root = inflater.inflate(R.layout.item_frame_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFrameDeviceBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the id that was not found.
    int id;
    // Each step sets id before its lookup, so the id left in place when a step breaks is the one
    // reported. The lookups follow the field order, alarm_host_container first and view_more_info
    // last.
    missingId: {
      id = R.id.alarm_host_container;
      ConstraintLayout alarmHostContainer = ViewBindings.findChildViewById(rootView, id);
      if (alarmHostContainer == null) {
        break missingId;
      }

      id = R.id.armed_status_iv;
      AppCompatImageView armedStatusIv = ViewBindings.findChildViewById(rootView, id);
      if (armedStatusIv == null) {
        break missingId;
      }

      id = R.id.armed_status_tv;
      AppCompatTextView armedStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (armedStatusTv == null) {
        break missingId;
      }

      id = R.id.cl_info_container;
      ConstraintLayout clInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (clInfoContainer == null) {
        break missingId;
      }

      id = R.id.iv_defence;
      ImageView ivDefence = ViewBindings.findChildViewById(rootView, id);
      if (ivDefence == null) {
        break missingId;
      }

      // Only the type at iv_device is checked here, by cast inside findChildViewById, and a
      // different type there throws ClassCastException.
      id = R.id.iv_device;
      LottieAnimationView ivDevice = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.security_operation_iv;
      AppCompatImageView securityOperationIv = ViewBindings.findChildViewById(rootView, id);
      if (securityOperationIv == null) {
        break missingId;
      }

      // The ids tv_countDown and tv_siteInfo use mixed case; the field names are tvCountDown and
      // tvSiteInfo.
      id = R.id.tv_countDown;
      TextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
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

      id = R.id.tv_siteInfo;
      TextView tvSiteInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSiteInfo == null) {
        break missingId;
      }

      id = R.id.view_label_info;
      LinearLayout viewLabelInfo = ViewBindings.findChildViewById(rootView, id);
      if (viewLabelInfo == null) {
        break missingId;
      }

      id = R.id.view_more_info;
      LinearLayout viewMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (viewMoreInfo == null) {
        break missingId;
      }

      // All nineteen lookups succeeded when this runs; the root must be a ConstraintLayout or the
      // cast throws ClassCastException.
      return new ItemFrameDeviceBinding((ConstraintLayout) rootView, alarmHostContainer,
          armedStatusIv, armedStatusTv, clInfoContainer, ivDefence, ivDevice, ivExpand, ivMore,
          ivWarning, layoutMore, securityOperationIv, tvCountDown, tvInfo, tvMoreNum, tvName,
          tvOffline, tvSiteInfo, viewLabelInfo, viewMoreInfo);
    }
    // getResourceName turns the id left by the failed step into its package:type/name text for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

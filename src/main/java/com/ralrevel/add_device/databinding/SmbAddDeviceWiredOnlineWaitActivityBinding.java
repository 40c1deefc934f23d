package com.ralrevel.add_device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralrevel.add_device.ui.view.CirclePercentView;
import com.ralrevel.add_device.R;

/**
 * Holds the views of R.layout.smb_add_device_wired_online_wait_activity. bind looks up every field once, so none is null
 * afterwards.
 */
public final class SmbAddDeviceWiredOnlineWaitActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SmbAddDeviceWiredOnlineWaitActivityIncludeTitleBinding includeTitle;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final CirclePercentView progressView;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvTip;

  private SmbAddDeviceWiredOnlineWaitActivityBinding(@NonNull ConstraintLayout rootView, @NonNull SmbAddDeviceWiredOnlineWaitActivityIncludeTitleBinding includeTitle, @NonNull ImageView ivLoading, @NonNull CirclePercentView progressView, @NonNull TextView tvCountdown, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.includeTitle = includeTitle;
    this.ivLoading = ivLoading;
    this.progressView = progressView;
    this.tvCountdown = tvCountdown;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmbAddDeviceWiredOnlineWaitActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmbAddDeviceWiredOnlineWaitActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.smb_add_device_wired_online_wait_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmbAddDeviceWiredOnlineWaitActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.includeTitle;
      View includeTitle_ = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle_ == null) {
        break missingId;
      }
      SmbAddDeviceWiredOnlineWaitActivityIncludeTitleBinding includeTitle = SmbAddDeviceWiredOnlineWaitActivityIncludeTitleBinding.bind(includeTitle_);

      id = R.id.ivLoading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.progressView;
      CirclePercentView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.tvCountdown;
      TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      return new SmbAddDeviceWiredOnlineWaitActivityBinding((ConstraintLayout) rootView, includeTitle, ivLoading, progressView, tvCountdown, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the screen that walks the user through joining the device's Wi-Fi: a connect button, a
 * watch-video row, the device serial, help and step texts, and a video view with a cover. Control
 * runs from either inflate overload into bind, which resolves nine views in turn and builds the
 * binding only when all of them are found. A missing view ends in a NullPointerException that
 * names it. The fields are final and set once in the private constructor.
 */
package com.ralrevel.add_device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.ralrevel.add_device.ui.view.AspectRatioVideoViewWithCover;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralrevel.add_device.R;

/**
 * Holds the views of R.layout.smb_add_device_manual_connect_device_wifi_activity. bind looks up every field once, so none is null
 * afterwards.
 */
public final class SmbAddDeviceManualConnectDeviceWifiActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnGoConnect;

  @NonNull
  public final LinearLayout llWatchVideo;

  @NonNull
  public final TextView tvDeviceSerial;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final TextView tvStep1;

  @NonNull
  public final TextView tvStep2;

  @NonNull
  public final TextView tvStepLast;

  @NonNull
  public final TextView tvStepPassword;

  /**
   * The view declared under R.id.videoView must be an AspectRatioVideoViewWithCover or a subclass,
   * or bind throws ClassCastException on assignment.
   */
  @NonNull
  public final AspectRatioVideoViewWithCover videoView;

  private SmbAddDeviceManualConnectDeviceWifiActivityBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnGoConnect, @NonNull LinearLayout llWatchVideo, @NonNull TextView tvDeviceSerial, @NonNull TextView tvHelp, @NonNull TextView tvStep1, @NonNull TextView tvStep2, @NonNull TextView tvStepLast, @NonNull TextView tvStepPassword, @NonNull AspectRatioVideoViewWithCover videoView) {
    this.rootView = rootView;
    this.btnGoConnect = btnGoConnect;
    this.llWatchVideo = llWatchVideo;
    this.tvDeviceSerial = tvDeviceSerial;
    this.tvHelp = tvHelp;
    this.tvStep1 = tvStep1;
    this.tvStep2 = tvStep2;
    this.tvStepLast = tvStepLast;
    this.tvStepPassword = tvStepPassword;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmbAddDeviceManualConnectDeviceWifiActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root's layout_ attributes have no container to build layout
    // params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmbAddDeviceManualConnectDeviceWifiActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.smb_add_device_manual_connect_device_wifi_activity, parent, false);
    // Calling with attachToParent set to true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmbAddDeviceManualConnectDeviceWifiActivityBinding bind(@NonNull View rootView) {
    int id;
    // All nine lookups share the single id variable. Each one overwrites it before searching, so
    // at a break it holds the id that failed.
    missingId: {
      id = R.id.btnGoConnect;
      Button btnGoConnect = ViewBindings.findChildViewById(rootView, id);
      if (btnGoConnect == null) {
        break missingId;
      }

      id = R.id.llWatchVideo;
      LinearLayout llWatchVideo = ViewBindings.findChildViewById(rootView, id);
      if (llWatchVideo == null) {
        break missingId;
      }

      id = R.id.tvDeviceSerial;
      TextView tvDeviceSerial = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceSerial == null) {
        break missingId;
      }

      id = R.id.tvHelp;
      TextView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.tvStep1;
      TextView tvStep1 = ViewBindings.findChildViewById(rootView, id);
      if (tvStep1 == null) {
        break missingId;
      }

      id = R.id.tvStep2;
      TextView tvStep2 = ViewBindings.findChildViewById(rootView, id);
      if (tvStep2 == null) {
        break missingId;
      }

      id = R.id.tvStepLast;
      TextView tvStepLast = ViewBindings.findChildViewById(rootView, id);
      if (tvStepLast == null) {
        break missingId;
      }

      id = R.id.tvStepPassword;
      TextView tvStepPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvStepPassword == null) {
        break missingId;
      }

      id = R.id.videoView;
      // Last lookup. If only this view is absent, the eight views already found are dropped, and
      // the error names videoView.
      AspectRatioVideoViewWithCover videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // findChildViewById only descends into rootView's children, so the root itself is never
      // matched by an id. The cast requires the root to be a ConstraintLayout.
      return new SmbAddDeviceManualConnectDeviceWifiActivityBinding((ConstraintLayout) rootView, btnGoConnect, llWatchVideo, tvDeviceSerial, tvHelp, tvStep1, tvStep2, tvStepLast, tvStepPassword, videoView);
    }
    // getResourceName turns id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

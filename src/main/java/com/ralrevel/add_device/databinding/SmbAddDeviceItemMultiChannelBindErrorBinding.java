/*
 * Binds the error variant of the multi-channel bind item: a device image, three channel container
 * views and five text views including tvError, under a ConstraintLayout root. inflate builds the
 * tree, and bind checks the nine children in order. bind either returns a complete binding or
 * throws a NullPointerException naming the first missing ID. Several of these IDs also appear in
 * the non-error item binding, but each binding looks them up only inside its own root.
 */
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
import com.ralrevel.add_device.R;

/**
 * Holds the views of R.layout.smb_add_device_item_multi_channel_bind_error. bind looks up every field once, so none is null
 * afterwards.
 */
public final class SmbAddDeviceItemMultiChannelBindErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDevice;

  /**
   * Declared as View rather than a layout subclass, so only View methods are available on the
   * channel containers without a cast.
   */
  @NonNull
  public final View layoutChannel1;

  @NonNull
  public final View layoutChannel2;

  @NonNull
  public final View layoutChannels;

  @NonNull
  public final TextView tvChannelName1;

  @NonNull
  public final TextView tvChannelName2;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvIp;

  @NonNull
  public final TextView tvWifiConnect;

  private SmbAddDeviceItemMultiChannelBindErrorBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivDevice, @NonNull View layoutChannel1, @NonNull View layoutChannel2, @NonNull View layoutChannels, @NonNull TextView tvChannelName1, @NonNull TextView tvChannelName2, @NonNull TextView tvError, @NonNull TextView tvIp, @NonNull TextView tvWifiConnect) {
    this.rootView = rootView;
    this.ivDevice = ivDevice;
    this.layoutChannel1 = layoutChannel1;
    this.layoutChannel2 = layoutChannel2;
    this.layoutChannels = layoutChannels;
    this.tvChannelName1 = tvChannelName1;
    this.tvChannelName2 = tvChannelName2;
    this.tvError = tvError;
    this.tvIp = tvIp;
    this.tvWifiConnect = tvWifiConnect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmbAddDeviceItemMultiChannelBindErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): a detached root whose XML layout params are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmbAddDeviceItemMultiChannelBindErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent passed here contributes layout params only; the addView below attaches the root and
    // needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.smb_add_device_item_multi_channel_bind_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmbAddDeviceItemMultiChannelBindErrorBinding bind(@NonNull View rootView) {
    int id;
    // Break target for all nine checks; because id is rewritten before each lookup, its value at
    // the break is the ID that just failed, such as tvError when the first six are present and it
    // is not.
    missingId: {
      id = R.id.ivDevice;
      ImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.layoutChannel1;
      View layoutChannel1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutChannel1 == null) {
        break missingId;
      }

      id = R.id.layoutChannel2;
      View layoutChannel2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutChannel2 == null) {
        break missingId;
      }

      id = R.id.layoutChannels;
      View layoutChannels = ViewBindings.findChildViewById(rootView, id);
      if (layoutChannels == null) {
        break missingId;
      }

      id = R.id.tvChannelName1;
      TextView tvChannelName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelName1 == null) {
        break missingId;
      }

      id = R.id.tvChannelName2;
      TextView tvChannelName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelName2 == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvIp;
      TextView tvIp = ViewBindings.findChildViewById(rootView, id);
      if (tvIp == null) {
        break missingId;
      }

      id = R.id.tvWifiConnect;
      TextView tvWifiConnect = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiConnect == null) {
        break missingId;
      }

      // Built only after the ninth check passes; the ConstraintLayout cast then throws
      // ClassCastException if the layout root is some other ViewGroup.
      return new SmbAddDeviceItemMultiChannelBindErrorBinding((ConstraintLayout) rootView, ivDevice, layoutChannel1, layoutChannel2, layoutChannels, tvChannelName1, tvChannelName2, tvError, tvIp, tvWifiConnect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException rather than a null binding, matching the @NonNull return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

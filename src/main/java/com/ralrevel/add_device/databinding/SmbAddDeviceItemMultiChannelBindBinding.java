/*
 * Binds the multi-channel bind item layout: five image views, three channel container views and
 * eleven text views, with a ConstraintLayout root. Both inflate overloads end in bind, which
 * resolves the nineteen IDs one by one and leaves at the first failure. When none fails, bind
 * passes every view to the private constructor in declaration order. The binding holds no other
 * state and never replaces a view after construction.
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
 * Holds the views of R.layout.smb_add_device_item_multi_channel_bind. bind looks up every field once, so none is null
 * afterwards.
 */
public final class SmbAddDeviceItemMultiChannelBindBinding implements ViewBinding {
  /**
   * Not public; reach it through getRoot, which returns this same instance on every call.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final ImageView ivStatusAll;

  @NonNull
  public final ImageView ivStatusOne;

  @NonNull
  public final ImageView ivStatusOther;

  @NonNull
  public final ImageView ivWaiting;

  /**
   * layoutChannel1, layoutChannel2 and layoutChannels are plain View fields, so whatever class the
   * layout declares for them, only View methods are reachable without a cast.
   */
  @NonNull
  public final View layoutChannel1;

  @NonNull
  public final View layoutChannel2;

  @NonNull
  public final View layoutChannels;

  /**
   * tvChannelId, tvChannelId1 and tvChannelId2 are stored independently; nothing here ties a
   * numbered text view to the layout view with the same number.
   */
  @NonNull
  public final TextView tvChannelId;

  @NonNull
  public final TextView tvChannelId1;

  @NonNull
  public final TextView tvChannelId2;

  @NonNull
  public final TextView tvChannelName1;

  @NonNull
  public final TextView tvChannelName2;

  @NonNull
  public final TextView tvDetailType;

  @NonNull
  public final TextView tvIp;

  @NonNull
  public final TextView tvSn;

  @NonNull
  public final TextView tvWifiConnect;

  @NonNull
  public final TextView tvWifiConnect1;

  @NonNull
  public final TextView tvWifiConnect2;

  private SmbAddDeviceItemMultiChannelBindBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivDevice, @NonNull ImageView ivStatusAll, @NonNull ImageView ivStatusOne, @NonNull ImageView ivStatusOther, @NonNull ImageView ivWaiting, @NonNull View layoutChannel1, @NonNull View layoutChannel2, @NonNull View layoutChannels, @NonNull TextView tvChannelId, @NonNull TextView tvChannelId1, @NonNull TextView tvChannelId2, @NonNull TextView tvChannelName1, @NonNull TextView tvChannelName2, @NonNull TextView tvDetailType, @NonNull TextView tvIp, @NonNull TextView tvSn, @NonNull TextView tvWifiConnect, @NonNull TextView tvWifiConnect1, @NonNull TextView tvWifiConnect2) {
    this.rootView = rootView;
    this.ivDevice = ivDevice;
    this.ivStatusAll = ivStatusAll;
    this.ivStatusOne = ivStatusOne;
    this.ivStatusOther = ivStatusOther;
    this.ivWaiting = ivWaiting;
    this.layoutChannel1 = layoutChannel1;
    this.layoutChannel2 = layoutChannel2;
    this.layoutChannels = layoutChannels;
    this.tvChannelId = tvChannelId;
    this.tvChannelId1 = tvChannelId1;
    this.tvChannelId2 = tvChannelId2;
    this.tvChannelName1 = tvChannelName1;
    this.tvChannelName2 = tvChannelName2;
    this.tvDetailType = tvDetailType;
    this.tvIp = tvIp;
    this.tvSn = tvSn;
    this.tvWifiConnect = tvWifiConnect;
    this.tvWifiConnect1 = tvWifiConnect1;
    this.tvWifiConnect2 = tvWifiConnect2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmbAddDeviceItemMultiChannelBindBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent-derived layout params; call the three-argument
    // overload when the container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmbAddDeviceItemMultiChannelBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand after inflating, rather than passing attachToParent to the inflater, keeps
    // root pointing at this layout's top view in both cases.
    View root = inflater.inflate(R.layout.smb_add_device_item_multi_channel_bind, parent, false);
    // When attachToParent is true, parent must be non-null; the @Nullable annotation holds only
    // for the false case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmbAddDeviceItemMultiChannelBindBinding bind(@NonNull View rootView) {
    int id;
    // The nineteen checks run in declaration order, so with tvDetailType and tvWifiConnect2 both
    // absent, thirteen lookups succeed, the fourteenth breaks, and the message names tvDetailType.
    missingId: {
      id = R.id.ivDevice;
      // The target type is inferred from this local, so a view under this ID that is not an
      // ImageView throws ClassCastException at the assignment rather than taking the missing-ID
      // branch.
      ImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.ivStatusAll;
      ImageView ivStatusAll = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusAll == null) {
        break missingId;
      }

      id = R.id.ivStatusOne;
      ImageView ivStatusOne = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusOne == null) {
        break missingId;
      }

      id = R.id.ivStatusOther;
      ImageView ivStatusOther = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusOther == null) {
        break missingId;
      }

      id = R.id.ivWaiting;
      ImageView ivWaiting = ViewBindings.findChildViewById(rootView, id);
      if (ivWaiting == null) {
        break missingId;
      }

      id = R.id.layoutChannel1;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, so none of these IDs may sit on the root.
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

      id = R.id.tvChannelId;
      TextView tvChannelId = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelId == null) {
        break missingId;
      }

      id = R.id.tvChannelId1;
      TextView tvChannelId1 = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelId1 == null) {
        break missingId;
      }

      id = R.id.tvChannelId2;
      TextView tvChannelId2 = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelId2 == null) {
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

      id = R.id.tvDetailType;
      TextView tvDetailType = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailType == null) {
        break missingId;
      }

      id = R.id.tvIp;
      TextView tvIp = ViewBindings.findChildViewById(rootView, id);
      if (tvIp == null) {
        break missingId;
      }

      id = R.id.tvSn;
      TextView tvSn = ViewBindings.findChildViewById(rootView, id);
      if (tvSn == null) {
        break missingId;
      }

      id = R.id.tvWifiConnect;
      TextView tvWifiConnect = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiConnect == null) {
        break missingId;
      }

      id = R.id.tvWifiConnect1;
      TextView tvWifiConnect1 = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiConnect1 == null) {
        break missingId;
      }

      id = R.id.tvWifiConnect2;
      TextView tvWifiConnect2 = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiConnect2 == null) {
        break missingId;
      }

      // The views go to the constructor in the order of its parameters; many share the TextView
      // type, so swapping two of those arguments would still compile and put a view in the wrong
      // field.
      return new SmbAddDeviceItemMultiChannelBindBinding((ConstraintLayout) rootView, ivDevice, ivStatusAll, ivStatusOne, ivStatusOther, ivWaiting, layoutChannel1, layoutChannel2, layoutChannels, tvChannelId, tvChannelId1, tvChannelId2, tvChannelName1, tvChannelName2, tvDetailType, tvIp, tvSn, tvWifiConnect, tvWifiConnect1, tvWifiConnect2);
    }
    // Reached only by break; getResourceName resolves the failed ID to its package:id/entry form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the multi-channel search item layout in an object whose fields point straight at its child
 * views. Either inflate overload builds the view tree and hands its root to bind. bind looks up
 * each required id in turn below that root and stops at the first one it cannot find. The included
 * layDetailA block gets a minimal binding whose only member returns that block's root. The usual
 * order is inflate, which calls bind, or bind alone on a tree built elsewhere; the resulting
 * object keeps no state beyond the view references it was given.
 */
package com.ralrevel.add_device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralrevel.add_device.R;

/**
 * Holds the views of R.layout.smb_add_device_item_multi_channel_search. bind looks up every field once, so none is null
 * afterwards.
 */
public final class SmbAddDeviceItemMultiChannelSearchBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; bind fills it by casting the view it was handed, so
   * its type rests on that cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSetting;

  @NonNull
  public final ImageView ivCheckbox;

  @NonNull
  public final ImageView ivPoint1;

  @NonNull
  public final ImageView ivPoint2;

  @NonNull
  public final ProgressBar pbBinding;

  @NonNull
  public final TextView tvBindFailed;

  @NonNull
  public final TextView tvIp;

  @NonNull
  public final TextView tvSettingName;

  @NonNull
  public final TextView tvSettingNameA1;

  @NonNull
  public final TextView tvSettingNameA2;

  @NonNull
  public final TextView tvSn;

  @NonNull
  public final TextView tvStatusError;

  @NonNull
  public final TextView tvWirelessClient;

  @NonNull
  public final ImageView ivDeviceIcon;

  /**
   * Held as plain View, so bind only checks that some view has this id, not what class it is.
   */
  @NonNull
  public final View bindResultView;

  /**
   * Typed as the ViewBinding interface, not a class of its own; the instance bind supplies offers
   * nothing but getRoot, which returns the view found under R.id.layDetailA.
   */
  @NonNull
  public final ViewBinding layDetailA;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null.
   */
  private SmbAddDeviceItemMultiChannelSearchBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSetting, @NonNull ImageView ivCheckbox, @NonNull ImageView ivPoint1, @NonNull ImageView ivPoint2, @NonNull ProgressBar pbBinding, @NonNull TextView tvBindFailed, @NonNull TextView tvIp, @NonNull TextView tvSettingName, @NonNull TextView tvSettingNameA1, @NonNull TextView tvSettingNameA2, @NonNull TextView tvSn, @NonNull TextView tvStatusError, @NonNull TextView tvWirelessClient, @NonNull ImageView ivDeviceIcon, @NonNull View bindResultView, @NonNull ViewBinding layDetailA) {
    this.rootView = rootView;
    this.btnSetting = btnSetting;
    this.ivCheckbox = ivCheckbox;
    this.ivPoint1 = ivPoint1;
    this.ivPoint2 = ivPoint2;
    this.pbBinding = pbBinding;
    this.tvBindFailed = tvBindFailed;
    this.tvIp = tvIp;
    this.tvSettingName = tvSettingName;
    this.tvSettingNameA1 = tvSettingNameA1;
    this.tvSettingNameA2 = tvSettingNameA2;
    this.tvSn = tvSn;
    this.tvStatusError = tvStatusError;
    this.tvWirelessClient = tvWirelessClient;
    this.ivDeviceIcon = ivDeviceIcon;
    this.bindResultView = bindResultView;
    this.layDetailA = layDetailA;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmbAddDeviceItemMultiChannelSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means LayoutInflater builds no layout params for the root from its layout_
    // attributes, and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmbAddDeviceItemMultiChannelSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the root gets layout params suited to it, but attaching is always
    // refused here and done by hand below, so bind sees the same tree in both cases.
    View root = inflater.inflate(R.layout.smb_add_device_item_multi_channel_search, parent, false);
    // attachToParent true with a null parent throws NullPointerException from addView, after the
    // layout has already been inflated.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmbAddDeviceItemMultiChannelSearchBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so when control leaves the labelled block
    // it names the first missing view.
    int id;
    // Each null lookup breaks out of this block; the return inside it runs only when all sixteen
    // views are found.
    missingId: {
      id = R.id.btnSetting;
      // The assignment casts the found view to Button, so a view of another class under this id
      // throws ClassCastException instead of the missing-view error. For example, if ivPoint1 were
      // absent, the third lookup would give null, id would hold R.id.ivPoint1, and the remaining
      // lookups would not run.
      Button btnSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.ivCheckbox;
      ImageView ivCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckbox == null) {
        break missingId;
      }

      id = R.id.ivPoint1;
      ImageView ivPoint1 = ViewBindings.findChildViewById(rootView, id);
      if (ivPoint1 == null) {
        break missingId;
      }

      id = R.id.ivPoint2;
      ImageView ivPoint2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPoint2 == null) {
        break missingId;
      }

      id = R.id.pbBinding;
      ProgressBar pbBinding = ViewBindings.findChildViewById(rootView, id);
      if (pbBinding == null) {
        break missingId;
      }

      id = R.id.tvBindFailed;
      TextView tvBindFailed = ViewBindings.findChildViewById(rootView, id);
      if (tvBindFailed == null) {
        break missingId;
      }

      id = R.id.tvIp;
      TextView tvIp = ViewBindings.findChildViewById(rootView, id);
      if (tvIp == null) {
        break missingId;
      }

      id = R.id.tvSettingName;
      TextView tvSettingName = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingName == null) {
        break missingId;
      }

      id = R.id.tvSettingNameA1;
      TextView tvSettingNameA1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingNameA1 == null) {
        break missingId;
      }

      id = R.id.tvSettingNameA2;
      TextView tvSettingNameA2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingNameA2 == null) {
        break missingId;
      }

      id = R.id.tvSn;
      TextView tvSn = ViewBindings.findChildViewById(rootView, id);
      if (tvSn == null) {
        break missingId;
      }

      id = R.id.tvStatusError;
      TextView tvStatusError = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusError == null) {
        break missingId;
      }

      id = R.id.tvWirelessClient;
      TextView tvWirelessClient = ViewBindings.findChildViewById(rootView, id);
      if (tvWirelessClient == null) {
        break missingId;
      }

      id = R.id.ivDeviceIcon;
      ImageView ivDeviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceIcon == null) {
        break missingId;
      }

      id = R.id.bindResultView;
      View bindResultView = ViewBindings.findChildViewById(rootView, id);
      if (bindResultView == null) {
        break missingId;
      }

      id = R.id.layDetailA;
      // The lambda below captures this local, which is possible because it is never reassigned.
      View layDetailARoot = ViewBindings.findChildViewById(rootView, id);
      if (layDetailARoot == null) {
        break missingId;
      }
      // The included detail block: its binding only exposes the block's root view.
      ViewBinding layDetailA = () -> layDetailARoot;

      // The cast throws ClassCastException when the view handed to bind is not a ConstraintLayout,
      // and it runs only after every lookup has succeeded.
      return new SmbAddDeviceItemMultiChannelSearchBinding((ConstraintLayout) rootView, btnSetting, ivCheckbox, ivPoint1, ivPoint2, pbBinding, tvBindFailed, tvIp, tvSettingName, tvSettingNameA1, tvSettingNameA2, tvSn, tvStatusError, tvWirelessClient, ivDeviceIcon, bindResultView, layDetailA);
    }
    // Turns the numeric id into its full resource name so the message says which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking any required id fails here, at bind time, rather than at the first use of a
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

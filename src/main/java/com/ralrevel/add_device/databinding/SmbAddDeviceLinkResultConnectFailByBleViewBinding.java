/*
 * Binds the layout shown when connecting over BLE fails: a ConstraintLayout root with a
 * HuaButtonV3, a content TextView, a MultiLinesView and a title TextView. Both inflate overloads
 * inflate this fixed layout and end in bind. bind resolves the four views by id under the root and
 * constructs the binding only after every one of them is found. Otherwise it throws, naming the
 * first id not found.
 */
package com.ralrevel.add_device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jaltenia.sdk.widget.button.HuaButtonV3;
import com.ralrevel.add_device.R;
import com.ralrevel.add_device.ui.view.MultiLinesView;

/**
 * Holds the views of R.layout.smb_add_device_link_result_connect_fail_by_ble_view. bind looks up every field once, so none is null
 * afterwards.
 */
public final class SmbAddDeviceLinkResultConnectFailByBleViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HuaButtonV3 button;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final MultiLinesView multiLines;

  @NonNull
  public final TextView titleText;

  private SmbAddDeviceLinkResultConnectFailByBleViewBinding(@NonNull ConstraintLayout rootView, @NonNull HuaButtonV3 button, @NonNull TextView contentText, @NonNull MultiLinesView multiLines, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.button = button;
    this.contentText = contentText;
    this.multiLines = multiLines;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmbAddDeviceLinkResultConnectFailByBleViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the returned root has no parent and no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmbAddDeviceLinkResultConnectFailByBleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; parent only supplies layout params. Attaching happens in the
    // addView below, which calls into parent and so needs it non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.smb_add_device_link_result_connect_fail_by_ble_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmbAddDeviceLinkResultConnectFailByBleViewBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each search, so at the break it names the view that failed. Order
    // is button, contentText, multiLines, titleText. For example, a layout lacking titleText fails
    // only after the first three views were found.
    missingId: {
      id = R.id.button;
      HuaButtonV3 button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.contentText;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.multiLines;
      MultiLinesView multiLines = ViewBindings.findChildViewById(rootView, id);
      if (multiLines == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout here, so a root of another type throws
      // ClassCastException instead of the missing-view error.
      return new SmbAddDeviceLinkResultConnectFailByBleViewBinding((ConstraintLayout) rootView, button, contentText, multiLines, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

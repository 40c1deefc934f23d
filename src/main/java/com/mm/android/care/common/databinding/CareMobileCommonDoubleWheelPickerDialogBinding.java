/*
 * Binds a picker dialog layout that holds a title, cancel and confirm text views, and two
 * WheelPicker columns. inflate builds the view tree and hands it to bind, which resolves the five
 * children by id. The resulting holder only exposes them, so reading selections and wiring clicks
 * are left to the caller. A failed lookup throws before any holder exists, so a caller never sees
 * a partly filled instance.
 */
package com.mm.android.care.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mm.android.care.common.R;
import com.mm.android.care.common.widget.WheelPicker;

public final class CareMobileCommonDoubleWheelPickerDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView centerTitle;

  @NonNull
  public final TextView confirmBtn;

  /**
   * First of two picker columns; the two wheels are separate WheelPicker instances found under
   * different ids, and this class shares no state between them.
   */
  @NonNull
  public final WheelPicker wheel1VerticalView;

  @NonNull
  public final WheelPicker wheel2VerticalView;

  private CareMobileCommonDoubleWheelPickerDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelBtn, @NonNull TextView centerTitle, @NonNull TextView confirmBtn,
      @NonNull WheelPicker wheel1VerticalView, @NonNull WheelPicker wheel2VerticalView) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.centerTitle = centerTitle;
    this.confirmBtn = confirmBtn;
    this.wheel1VerticalView = wheel1VerticalView;
    this.wheel2VerticalView = wheel2VerticalView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CareMobileCommonDoubleWheelPickerDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CareMobileCommonDoubleWheelPickerDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned tree's root is the layout's own LinearLayout,
    // which bind casts.
    View root = inflater.inflate(R.layout.care_mobile_common_double_wheel_picker_dialog, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CareMobileCommonDoubleWheelPickerDialogBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cancel_btn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.center_title;
      TextView centerTitle = ViewBindings.findChildViewById(rootView, id);
      if (centerTitle == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      TextView confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.wheel1_vertical_view;
      // The lookup is typed by the target variable, so the view with this id must really be a
      // WheelPicker or the assignment fails with ClassCastException.
      WheelPicker wheel1VerticalView = ViewBindings.findChildViewById(rootView, id);
      if (wheel1VerticalView == null) {
        break missingId;
      }

      id = R.id.wheel2_vertical_view;
      WheelPicker wheel2VerticalView = ViewBindings.findChildViewById(rootView, id);
      if (wheel2VerticalView == null) {
        break missingId;
      }

      return new CareMobileCommonDoubleWheelPickerDialogBinding((LinearLayout) rootView, cancelBtn,
          centerTitle, confirmBtn, wheel1VerticalView, wheel2VerticalView);
    }
    // Reached only when a lookup returned null; if only the second wheel is absent, the message
    // names wheel2_vertical_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the care_arc_double_wheel_picker_dialog layout, whose root is a LinearLayout, to cancel
 * and confirm texts, a centre title and two WheelPicker views. It has no nested binding, so every
 * lookup follows the same find-then-break pattern. inflate produces the tree and bind checks each
 * child in order, throwing on the first absent one.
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
import com.mm.android.care.common.widget.spinnerwheel.WheelPicker;

public final class CareArcDoubleWheelPickerDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView centerTitle;

  @NonNull
  public final TextView confirmBtn;

  /**
   * Both wheels are WheelPicker instances found by separate IDs, so a layout giving either one a
   * different view class fails at lookup with ClassCastException.
   */
  @NonNull
  public final WheelPicker wheel1VerticalView;

  @NonNull
  public final WheelPicker wheel2VerticalView;

  private CareArcDoubleWheelPickerDialogBinding(@NonNull LinearLayout rootView,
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
  public static CareArcDoubleWheelPickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CareArcDoubleWheelPickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the inflater returns the layout root; adding it to the parent by
    // hand afterwards keeps bind working on that root. A true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.care_arc_double_wheel_picker_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CareArcDoubleWheelPickerDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out with id still holding the ID just tried; a successful run
    // returns from inside the block, so the code after it runs only on failure.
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
      WheelPicker wheel1VerticalView = ViewBindings.findChildViewById(rootView, id);
      if (wheel1VerticalView == null) {
        break missingId;
      }

      id = R.id.wheel2_vertical_view;
      WheelPicker wheel2VerticalView = ViewBindings.findChildViewById(rootView, id);
      if (wheel2VerticalView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout to match getRoot's return type; a different root class
      // throws ClassCastException after all five lookups succeed.
      return new CareArcDoubleWheelPickerDialogBinding((LinearLayout) rootView, cancelBtn,
          centerTitle, confirmBtn, wheel1VerticalView, wheel2VerticalView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the start/end time bottom sheet layout. The inflate overloads
 * create the FrameLayout tree and pass it to bind. bind looks up seven required children in field
 * order and builds the binding only when all are present, otherwise throwing a
 * NullPointerException that names the first missing id. The four pickers are stored as
 * WheelPicker<String>, though bind finds them only as raw WheelPicker.
 */
package com.ralrevel.device_set.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtedex.core.ui.pickerview.view.WheelPicker;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.ralrevel.device_set.R;

/**
 * Binding for the start/end time bottom sheet: a dimmed background, and a content layout with the
 * title bar and the hour and minute pickers of the start and the end time.
 */
public final class SmbDeviceSetBottomTimeHourMinuteSelectDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Plain View, so any view class is accepted under background_view and no cast is made in bind.
   */
  @NonNull
  public final View backgroundView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final CommonTitle titleBar;

  /**
   * The String element type is not checked when binding; the picker's data must be Strings for
   * callers that read these fields as WheelPicker<String>.
   */
  @NonNull
  public final WheelPicker<String> startHourPicker;

  @NonNull
  public final WheelPicker<String> startMinutePicker;

  @NonNull
  public final WheelPicker<String> endHourPicker;

  @NonNull
  public final WheelPicker<String> endMinutePicker;

  private SmbDeviceSetBottomTimeHourMinuteSelectDialogBinding(@NonNull FrameLayout rootView,
      @NonNull View backgroundView, @NonNull LinearLayout contentLayout,
      @NonNull CommonTitle titleBar, @NonNull WheelPicker<String> startHourPicker,
      @NonNull WheelPicker<String> startMinutePicker, @NonNull WheelPicker<String> endHourPicker,
      @NonNull WheelPicker<String> endMinutePicker) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.contentLayout = contentLayout;
    this.titleBar = titleBar;
    this.startHourPicker = startHourPicker;
    this.startMinutePicker = startMinutePicker;
    this.endHourPicker = endHourPicker;
    this.endMinutePicker = endMinutePicker;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmbDeviceSetBottomTimeHourMinuteSelectDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmbDeviceSetBottomTimeHourMinuteSelectDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root itself, with parent only supplying layout
    // parameters; addView below attaches it when asked, and throws NullPointerException if parent
    // is null.
    View root = inflater.inflate(R.layout.smb_device_set_bottom_time_hour_minute_select_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The unchecked warning is suppressed because raw WheelPicker results are passed where
   * WheelPicker<String> is expected; generics are erased, so only the WheelPicker class is checked
   * at run time.
   */
  @NonNull
  @SuppressWarnings("unchecked")
  public static SmbDeviceSetBottomTimeHourMinuteSelectDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.background_view;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      CommonTitle titleBar = (CommonTitle) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.start_hour_picker;
      // The cast checks only that the view is a WheelPicker, throwing ClassCastException
      // otherwise.
      WheelPicker startHourPicker = (WheelPicker) ViewBindings.findChildViewById(rootView, id);
      if (startHourPicker == null) {
        break missingId;
      }

      id = R.id.start_minute_picker;
      WheelPicker startMinutePicker = (WheelPicker) ViewBindings.findChildViewById(rootView, id);
      if (startMinutePicker == null) {
        break missingId;
      }

      id = R.id.end_hour_picker;
      WheelPicker endHourPicker = (WheelPicker) ViewBindings.findChildViewById(rootView, id);
      if (endHourPicker == null) {
        break missingId;
      }

      id = R.id.end_minute_picker;
      WheelPicker endMinutePicker = (WheelPicker) ViewBindings.findChildViewById(rootView, id);
      if (endMinutePicker == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind was handed a view other than a
      // FrameLayout.
      return new SmbDeviceSetBottomTimeHourMinuteSelectDialogBinding((FrameLayout) rootView,
          backgroundView, contentLayout, titleBar, startHourPicker, startMinutePicker,
          endHourPicker, endMinutePicker);
    }
    // After a break, id holds the first id that found no view under the root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

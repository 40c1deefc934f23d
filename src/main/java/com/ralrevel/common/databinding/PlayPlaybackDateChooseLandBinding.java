/*
 * Binds a date-chooser layout rooted in a ConstraintLayout, exposing its header views, three
 * WheelPickers and a time section as final fields. inflate builds the view tree and hands it to
 * bind. bind resolves eight children in a fixed order and either returns a binding holding all of
 * them or throws, naming the first one it could not find.
 */
package com.ralrevel.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrevel.common.ViewIds;
import com.ralrevel.common.LayoutIds;
import com.galtedex.core.ui.pickerview.view.WheelPicker;

public final class PlayPlaybackDateChooseLandBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * pickerContainer is looked up from rootView just like the pickers, so this code does not
   * require the WheelPickers to sit inside it; findChildViewById searches the tree below rootView.
   */
  @NonNull
  public final ConstraintLayout pickerContainer;

  @NonNull
  public final WheelPicker yearPicker;

  @NonNull
  public final WheelPicker monthPicker;

  @NonNull
  public final WheelPicker dayPicker;

  @NonNull
  public final RelativeLayout timeLayout;

  private PlayPlaybackDateChooseLandBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icon, @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull ConstraintLayout pickerContainer, @NonNull WheelPicker yearPicker,
      @NonNull WheelPicker monthPicker, @NonNull WheelPicker dayPicker,
      @NonNull RelativeLayout timeLayout) {
    this.rootView = rootView;
    this.icon = icon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.pickerContainer = pickerContainer;
    this.yearPicker = yearPicker;
    this.monthPicker = monthPicker;
    this.dayPicker = dayPicker;
    this.timeLayout = timeLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayPlaybackDateChooseLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false means parent only supplies layout params; the addView
    // step attaches the view afterwards and needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(LayoutIds.play_playback_date_choose_land, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayPlaybackDateChooseLandBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id already set to the view being sought.
    // For example, if yearPicker resolves but monthPicker is null, id equals ViewIds.monthPicker,
    // dayPicker and timeLayout are never searched, and the thrown message carries monthPicker's
    // resource name.
    missingId: {
      id = ViewIds.dateChooseIcon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ViewIds.dateTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.dateSubtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.pickerContainer;
      ConstraintLayout pickerContainer = ViewBindings.findChildViewById(rootView, id);
      if (pickerContainer == null) {
        break missingId;
      }

      id = ViewIds.yearPicker;
      WheelPicker yearPicker = ViewBindings.findChildViewById(rootView, id);
      if (yearPicker == null) {
        break missingId;
      }

      id = ViewIds.monthPicker;
      WheelPicker monthPicker = ViewBindings.findChildViewById(rootView, id);
      if (monthPicker == null) {
        break missingId;
      }

      id = ViewIds.dayPicker;
      WheelPicker dayPicker = ViewBindings.findChildViewById(rootView, id);
      if (dayPicker == null) {
        break missingId;
      }

      id = ViewIds.timeLayout;
      RelativeLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }

      // The root is cast only after all eight children have been found; a root that is not a
      // ConstraintLayout fails here with ClassCastException rather than with the missing-view
      // message.
      return new PlayPlaybackDateChooseLandBinding((ConstraintLayout) rootView, icon, titleText,
          subtitleText, pickerContainer, yearPicker, monthPicker, dayPicker, timeLayout);
    }
    // getResourceName converts the numeric id into a readable resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

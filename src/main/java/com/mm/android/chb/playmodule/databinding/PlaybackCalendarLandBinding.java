/*
 * View binding for the landscape playback calendar layout, holding typed references to its
 * calendar, date and title texts, back, previous and next buttons, control bar and status text.
 * inflate builds the view tree from the layout resource and hands it to bind, which looks up each
 * child by ID in a fixed order. The first lookup that finds nothing stops the search, and an
 * exception names that ID. An instance only exists when all eight children were found, so every
 * public field is non-null.
 */
package com.mm.android.chb.playmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.haibin.calendarview.CalendarView;
import com.mm.android.mobilecommon.widget.StateImageView;

import res.Layouts;
import app.ids.ViewIds;

public final class PlaybackCalendarLandBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final StateImageView previousButton;

  @NonNull
  public final StateImageView nextButton;

  @NonNull
  public final RelativeLayout controlLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView statusText;

  /**
   * Private so that instances come only from bind, after every child view has been found.
   */
  private PlaybackCalendarLandBinding(@NonNull LinearLayout rootView,
      @NonNull CalendarView calendarView, @NonNull TextView dateText,
      @NonNull AppCompatImageView backButton, @NonNull StateImageView previousButton,
      @NonNull StateImageView nextButton, @NonNull RelativeLayout controlLayout,
      @NonNull TextView titleText, @NonNull TextView statusText) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.dateText = dateText;
    this.backButton = backButton;
    this.previousButton = previousButton;
    this.nextButton = nextButton;
    this.controlLayout = controlLayout;
    this.titleText = titleText;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout and binds it. Passing false to the inflater lets the parent supply layout
   * parameters without attaching the view, so attaching happens only through the explicit addView
   * when attachToParent is true.
   */
  @NonNull
  public static PlaybackCalendarLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(Layouts.playback_calendar_land, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each required child under rootView and returns a binding only when all of them are
   * present; otherwise it throws NullPointerException.
   */
  @NonNull
  public static PlaybackCalendarLandBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so when the labelled block is left early it still
    // names the view that was not found.
    int id;
    // Each failed lookup breaks out of this block. Falling past its end means a view is missing,
    // while success returns from inside. Lookups run in field order, so for example when both the
    // date text and the status text are absent, only the date text's ID is reported.
    missingId: {
      id = ViewIds.calendar_view;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = ViewIds.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = ViewIds.back_button;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ViewIds.previous_button;
      StateImageView previousButton = ViewBindings.findChildViewById(rootView, id);
      if (previousButton == null) {
        break missingId;
      }

      id = ViewIds.next_button;
      StateImageView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = ViewIds.control_layout;
      RelativeLayout controlLayout = ViewBindings.findChildViewById(rootView, id);
      if (controlLayout == null) {
        break missingId;
      }

      id = ViewIds.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a root of another view type fails with
      // ClassCastException.
      return new PlaybackCalendarLandBinding((LinearLayout) rootView, calendarView, dateText,
          backButton, previousButton, nextButton, controlLayout, titleText, statusText);
    }
    // Turns the numeric ID into its resource name so that the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

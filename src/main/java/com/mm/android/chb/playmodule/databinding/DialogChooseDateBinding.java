/*
 * Builds typed access to a dialog layout that holds a calendar, a time selector, buttons and text.
 * inflate creates the Layouts.dialog_choose_date tree and passes its root to bind. bind finds ten
 * required children in a fixed order and, if all exist, gives them to the private constructor
 * together with the root cast to FrameLayout. The first missing child ends the search, and its
 * resource name goes into a NullPointerException. Callers that inflated the layout elsewhere can
 * call bind directly.
 */
package com.mm.android.chb.playmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.IdRes2;
import res.Layouts;

import com.talberel.jaltenia.button.HDButton;
import com.haibin.calendarview.CalendarView;
import com.mm.android.chb.playphone.playback.camera.controlviews.land.PBTimeSelectView;
import com.mm.android.mobilecommon.widget.StateImageView;

public final class DialogChooseDateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final HDButton button;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final StateImageView leftStateImageView;

  @NonNull
  public final StateImageView rightStateImageView;

  @NonNull
  public final LinearLayout optionLayout;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final PBTimeSelectView timeSelectView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final AppCompatTextView titleView;

  /**
   * The constructor is reachable only from bind, so each argument has already been checked for
   * null, and the final fields never hold a missing view.
   */
  private DialogChooseDateBinding(@NonNull FrameLayout rootView, @NonNull HDButton button,
      @NonNull CalendarView calendarView, @NonNull AppCompatImageView imageView,
      @NonNull StateImageView leftStateImageView, @NonNull StateImageView rightStateImageView,
      @NonNull LinearLayout optionLayout, @NonNull FrameLayout frameLayout,
      @NonNull PBTimeSelectView timeSelectView, @NonNull TextView textView,
      @NonNull AppCompatTextView titleView) {
    this.rootView = rootView;
    this.button = button;
    this.calendarView = calendarView;
    this.imageView = imageView;
    this.leftStateImageView = leftStateImageView;
    this.rightStateImageView = rightStateImageView;
    this.optionLayout = optionLayout;
    this.frameLayout = frameLayout;
    this.timeSelectView = timeSelectView;
    this.textView = textView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params, while attachToRoot false
    // makes inflate return the inflated root itself rather than the parent, which bind needs.
    View root = inflater.inflate(Layouts.dialog_choose_date, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly; the add happens before bind, so if bind throws, the view is already attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseDateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Each lookup below overwrites id before it searches, so a break leaves id naming the child
    // that failed; for example, a layout lacking time_select_view passes the first seven checks
    // and reports time_select_view.
    missingId: {
      id = IdRes2.date_button;
      HDButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = IdRes2.calendar_view;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = IdRes2.dialog_image_view;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = IdRes2.left_state_image;
      StateImageView leftStateImageView = ViewBindings.findChildViewById(rootView, id);
      if (leftStateImageView == null) {
        break missingId;
      }

      id = IdRes2.right_state_image;
      StateImageView rightStateImageView = ViewBindings.findChildViewById(rootView, id);
      if (rightStateImageView == null) {
        break missingId;
      }

      id = IdRes2.option_layout;
      LinearLayout optionLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionLayout == null) {
        break missingId;
      }

      id = IdRes2.frame_layout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = IdRes2.time_select_view;
      PBTimeSelectView timeSelectView = ViewBindings.findChildViewById(rootView, id);
      if (timeSelectView == null) {
        break missingId;
      }

      id = IdRes2.date_text;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = IdRes2.title_text;
      AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a FrameLayout; a different type throws
      // ClassCastException after all ten children are found.
      return new DialogChooseDateBinding((FrameLayout) rootView, button, calendarView, imageView,
          leftStateImageView, rightStateImageView, optionLayout, frameLayout, timeSelectView,
          textView, titleView);
    }
    // getResourceName yields the package:type/name form, so the message identifies the missing
    // view as it appears in the layout resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

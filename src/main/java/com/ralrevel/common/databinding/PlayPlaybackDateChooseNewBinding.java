/*
 * Exposes eight views from one inflated layout as public final fields: an ImageView, two
 * TextViews, a nested ConstraintLayout, three WheelPicker views and a RelativeLayout, all under a
 * ConstraintLayout root. Every instance comes from bind, which inflate also calls after inflating,
 * so each field is looked up once and then stays fixed. bind throws an exception that names the
 * first required view it cannot find.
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

import com.ralrevel.common.LayoutIds;
import com.ralrevel.common.ViewIds;
import com.galtedex.core.ui.pickerview.view.WheelPicker;

public final class PlayPlaybackDateChooseNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final WheelPicker firstPicker;

  @NonNull
  public final WheelPicker secondPicker;

  @NonNull
  public final WheelPicker thirdPicker;

  @NonNull
  public final RelativeLayout headerLayout;

  /**
   * Private, so bind is the only way to get an instance; it stores the views as given and runs no
   * checks of its own.
   */
  private PlayPlaybackDateChooseNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull TextView firstTextView,
      @NonNull TextView secondTextView, @NonNull ConstraintLayout contentLayout,
      @NonNull WheelPicker firstPicker, @NonNull WheelPicker secondPicker,
      @NonNull WheelPicker thirdPicker, @NonNull RelativeLayout headerLayout) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.contentLayout = contentLayout;
    this.firstPicker = firstPicker;
    this.secondPicker = secondPicker;
    this.thirdPicker = thirdPicker;
    this.headerLayout = headerLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayPlaybackDateChooseNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent forced to false so the parent only supplies layout parameters,
    // then adds the view by hand when asked, which needs a non-null parent in that case.
    View root = inflater.inflate(LayoutIds.playPlaybackDateChooseNewLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayPlaybackDateChooseNewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup break straight to the error path. id is set before
    // each lookup, so after a break it still holds the ID that was not found: if the first
    // TextView is absent, the message names firstTextViewId, not imageViewId.
    missingId: {
      id = ViewIds.imageViewId;
      // Lookups search rootView's descendants in a fixed order, so when several views are missing,
      // only the first one in this order is reported.
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ViewIds.firstTextViewId;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = ViewIds.secondTextViewId;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = ViewIds.contentLayoutId;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.firstPickerId;
      WheelPicker firstPicker = ViewBindings.findChildViewById(rootView, id);
      if (firstPicker == null) {
        break missingId;
      }

      id = ViewIds.secondPickerId;
      WheelPicker secondPicker = ViewBindings.findChildViewById(rootView, id);
      if (secondPicker == null) {
        break missingId;
      }

      id = ViewIds.thirdPickerId;
      WheelPicker thirdPicker = ViewBindings.findChildViewById(rootView, id);
      if (thirdPicker == null) {
        break missingId;
      }

      id = ViewIds.headerLayoutId;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null; the cast throws ClassCastException
      // if the layout's root is not a ConstraintLayout.
      return new PlayPlaybackDateChooseNewBinding((ConstraintLayout) rootView, imageView,
          firstTextView, secondTextView, contentLayout, firstPicker, secondPicker, thirdPicker,
          headerLayout);
    }
    // Turns the numeric ID into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

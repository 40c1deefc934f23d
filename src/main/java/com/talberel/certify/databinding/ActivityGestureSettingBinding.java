/*
 * Gives typed access to the views of the activity_gesture_setting layout, whose root must be a
 * RelativeLayout. Both inflate overloads inflate that layout and pass the result to bind. Bind
 * looks up ten required child views by id in a fixed order and hands them to the private
 * constructor. Every field is final and assigned once there, so a binding keeps the views found at
 * bind time. If any lookup returns null, bind stops at that id and throws, so callers never
 * receive a binding with a null field.
 */
package com.talberel.certify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvara.lock.gesture.patternsetcheck.PatternSetView;

import resources.IdRes2;
import resources.LayoutRes;

public final class ActivityGestureSettingBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as RelativeLayout because bind casts the
   * root to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PatternSetView patternSetView;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView helpButton;

  @NonNull
  public final LinearLayout firstOptionLayout;

  @NonNull
  public final LinearLayout secondOptionLayout;

  @NonNull
  public final TextView firstOptionText;

  @NonNull
  public final TextView secondOptionText;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final TextView footerText;

  /**
   * Reached only from bind, after every view has been found, so no argument is null.
   */
  private ActivityGestureSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull PatternSetView patternSetView, @NonNull TextView statusText,
      @NonNull ImageView backButton, @NonNull ImageView helpButton,
      @NonNull LinearLayout firstOptionLayout, @NonNull LinearLayout secondOptionLayout,
      @NonNull TextView firstOptionText, @NonNull TextView secondOptionText,
      @NonNull RelativeLayout bottomLayout, @NonNull TextView footerText) {
    this.rootView = rootView;
    this.patternSetView = patternSetView;
    this.statusText = statusText;
    this.backButton = backButton;
    this.helpButton = helpButton;
    this.firstOptionLayout = firstOptionLayout;
    this.secondOptionLayout = secondOptionLayout;
    this.firstOptionText = firstOptionText;
    this.secondOptionText = secondOptionText;
    this.bottomLayout = bottomLayout;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGestureSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout root gets no parent layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGestureSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent supplies layout params while false defers attaching; attaching here would
    // make inflate return the parent instead of the layout root that bind expects.
    View root = inflater.inflate(LayoutRes.activity_gesture_setting, parent, false);
    if (attachToParent) {
      // Parent must be non-null whenever attachToParent is true, since it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGestureSettingBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = IdRes2.gesturePatternSetView;
      // Returns null when no view below rootView carries this id, which sends control past the
      // block to the throw.
      PatternSetView patternSetView = ViewBindings.findChildViewById(rootView, id);
      if (patternSetView == null) {
        break missingId;
      }

      id = IdRes2.gestureStatusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = IdRes2.gestureBackButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = IdRes2.gestureHelpButton;
      ImageView helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = IdRes2.gestureFirstOptionLayout;
      LinearLayout firstOptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstOptionLayout == null) {
        break missingId;
      }

      id = IdRes2.gestureSecondOptionLayout;
      LinearLayout secondOptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondOptionLayout == null) {
        break missingId;
      }

      id = IdRes2.gestureFirstOptionText;
      TextView firstOptionText = ViewBindings.findChildViewById(rootView, id);
      if (firstOptionText == null) {
        break missingId;
      }

      id = IdRes2.gestureSecondOptionText;
      TextView secondOptionText = ViewBindings.findChildViewById(rootView, id);
      if (secondOptionText == null) {
        break missingId;
      }

      id = IdRes2.gestureBottomLayout;
      RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = IdRes2.gestureFooterText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a RelativeLayout.
      return new ActivityGestureSettingBinding((RelativeLayout) rootView, patternSetView,
          statusText, backButton, helpButton, firstOptionLayout, secondOptionLayout,
          firstOptionText, secondOptionText, bottomLayout, footerText);
    }
    // Turns the last-tried id into its resource name for the message; this point is reached only
    // through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

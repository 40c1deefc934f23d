/*
 * Gives typed access to the views of the activity_verify layout, including a PatternCheckView, a
 * retry image and a divider. Either inflate overload inflates the layout unattached, optionally
 * adds it to the parent, and forwards it to bind. Bind looks up each view by id in declaration
 * order and builds the binding through the private constructor, stopping at the first id that is
 * not found. The root passed to bind must be a RelativeLayout.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvara.lock.gesture.patternsetcheck.PatternCheckView;

import resources.IdRes2;
import resources.LayoutRes;

/**
 * Binds the activity_verify layout. All nine child views are required; a missing one makes bind
 * throw instead of leaving a null field.
 */
public final class ActivityVerifyBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; typed RelativeLayout because bind casts the root to it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView titleText;

  /**
   * Declared as AppCompatImageView, so the view carrying this id must be that class or a subclass.
   */
  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final ImageView helpImage;

  @NonNull
  public final LinearLayout firstOptionLayout;

  @NonNull
  public final LinearLayout secondOptionLayout;

  @NonNull
  public final PatternCheckView patternCheckView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final ImageView imageRetry;

  /**
   * Only bind calls this, once every lookup has succeeded.
   */
  private ActivityVerifyBinding(@NonNull RelativeLayout rootView, @NonNull TextView titleText,
      @NonNull AppCompatImageView backButton, @NonNull ImageView helpImage,
      @NonNull LinearLayout firstOptionLayout, @NonNull LinearLayout secondOptionLayout,
      @NonNull PatternCheckView patternCheckView, @NonNull View dividerView,
      @NonNull TextView hintText, @NonNull ImageView imageRetry) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.backButton = backButton;
    this.helpImage = helpImage;
    this.firstOptionLayout = firstOptionLayout;
    this.secondOptionLayout = secondOptionLayout;
    this.patternCheckView = patternCheckView;
    this.dividerView = dividerView;
    this.hintText = hintText;
    this.imageRetry = imageRetry;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so inflate returns the layout root, not the parent; the parent still
    // supplies layout params.
    View root = inflater.inflate(LayoutRes.activity_verify, parent, false);
    if (attachToParent) {
      // Dereferences parent, so a true attachToParent needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerifyBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the failure path below can report which id was not found.
    int id;
    // A break out of this labeled block is the only way to reach the throw below.
    missingId: {
      id = IdRes2.verifyTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = IdRes2.verifyBackButton;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = IdRes2.verifyHelpImage;
      ImageView helpImage = ViewBindings.findChildViewById(rootView, id);
      if (helpImage == null) {
        break missingId;
      }

      id = IdRes2.verifyFirstOptionLayout;
      LinearLayout firstOptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstOptionLayout == null) {
        break missingId;
      }

      id = IdRes2.verifySecondOptionLayout;
      LinearLayout secondOptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondOptionLayout == null) {
        break missingId;
      }

      id = IdRes2.verifyPatternCheckView;
      PatternCheckView patternCheckView = ViewBindings.findChildViewById(rootView, id);
      if (patternCheckView == null) {
        break missingId;
      }

      id = IdRes2.verifyDividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = IdRes2.verifyHintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = res.IdRes2.imageRetry;
      ImageView imageRetry = ViewBindings.findChildViewById(rootView, id);
      if (imageRetry == null) {
        break missingId;
      }

      // Casts the root; a root that is not a RelativeLayout throws ClassCastException here.
      return new ActivityVerifyBinding((RelativeLayout) rootView, titleText, backButton, helpImage,
          firstOptionLayout, secondOptionLayout, patternCheckView, dividerView, hintText, imageRetry);
    }
    // Builds the message from the resource name of the failed id; for example, a null hintText
    // lookup reports the name of verifyHintText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

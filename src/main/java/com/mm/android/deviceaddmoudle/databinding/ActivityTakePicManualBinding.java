/*
 * Binds the manual take-picture layout. inflate builds the view tree from
 * LayoutIds.activityTakePicManual and hands its root to bind, which looks up ten child views by ID
 * in a fixed order and stores them with the root in final fields. Callers reach the camera
 * PreviewView and the image, text, linear-layout and overlay views through public fields, and use
 * getRoot as the content view. A missing ID stops binding with a NullPointerException naming that
 * resource, so the layout must contain every ID looked up here.
 */
package com.mm.android.deviceaddmoudle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.IdRes2;
import app.resources2.LayoutIds;

public final class ActivityTakePicManualBinding implements ViewBinding {
  /**
   * Root of the inflated tree; it is private and reachable only through getRoot, as the
   * ViewBinding contract requires.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final ImageView imageSecond;

  @NonNull
  public final ImageView imageThird;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final LinearLayout linearFirst;

  @NonNull
  public final LinearLayout linearSecond;

  @NonNull
  public final TextView textSecond;

  /**
   * CameraX preview surface, bound from IdRes2.previewView.
   */
  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final View overlayFirst;

  @NonNull
  public final View overlaySecond;

  /**
   * Private, so instances come only from bind after every lookup has found its view; each field is
   * final and set once here.
   */
  private ActivityTakePicManualBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView imageFirst, @NonNull ImageView imageSecond, @NonNull ImageView imageThird,
      @NonNull TextView textFirst, @NonNull LinearLayout linearFirst,
      @NonNull LinearLayout linearSecond, @NonNull TextView textSecond,
      @NonNull PreviewView previewView, @NonNull View overlayFirst, @NonNull View overlaySecond) {
    this.root = root;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.imageThird = imageThird;
    this.textFirst = textFirst;
    this.linearFirst = linearFirst;
    this.linearSecond = linearSecond;
    this.textSecond = textSecond;
    this.previewView = previewView;
    this.overlayFirst = overlayFirst;
    this.overlaySecond = overlaySecond;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflates without a container, so the root gets no parent-derived layout params and is not
   * attached; the caller places getRoot itself.
   */
  @NonNull
  public static ActivityTakePicManualBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTakePicManualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned View is the layout's own root rather than
    // the parent; passing parent still lets the inflater derive layout params from it.
    View root = inflater.inflate(LayoutIds.activityTakePicManual, parent, false);
    // The root is attached by hand after inflation so bind still receives the layout root;
    // attachToParent true needs a non-null parent because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTakePicManualBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    // Each step sets id before searching, so check order decides which ID is reported: with both
    // imageFirst and previewView absent, only imageFirst's name appears.
    missingId: {
      id = IdRes2.imageFirst;
      ImageView imageFirst = ViewBindings.findChildViewById(rootView, id);
      if (imageFirst == null) {
        break missingId;
      }

      id = IdRes2.imageSecond;
      ImageView imageSecond = ViewBindings.findChildViewById(rootView, id);
      if (imageSecond == null) {
        break missingId;
      }

      id = IdRes2.imageThird;
      ImageView imageThird = ViewBindings.findChildViewById(rootView, id);
      if (imageThird == null) {
        break missingId;
      }

      id = IdRes2.textFirst;
      TextView textFirst = ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      id = IdRes2.linearFirst;
      LinearLayout linearFirst = ViewBindings.findChildViewById(rootView, id);
      if (linearFirst == null) {
        break missingId;
      }

      id = IdRes2.linearSecond;
      LinearLayout linearSecond = ViewBindings.findChildViewById(rootView, id);
      if (linearSecond == null) {
        break missingId;
      }

      id = IdRes2.textSecond;
      TextView textSecond = ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      id = IdRes2.previewView;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = IdRes2.overlayFirst;
      View overlayFirst = ViewBindings.findChildViewById(rootView, id);
      if (overlayFirst == null) {
        break missingId;
      }

      id = IdRes2.overlaySecond;
      View overlaySecond = ViewBindings.findChildViewById(rootView, id);
      if (overlaySecond == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast needs the layout's root element to
      // be a ConstraintLayout, or a ClassCastException is thrown here.
      return new ActivityTakePicManualBinding((ConstraintLayout) rootView, imageFirst, imageSecond,
          imageThird, textFirst, linearFirst, linearSecond, textSecond, previewView, overlayFirst,
          overlaySecond);
    }
    // Only the labelled-block exits land here; getResourceName turns the numeric ID into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

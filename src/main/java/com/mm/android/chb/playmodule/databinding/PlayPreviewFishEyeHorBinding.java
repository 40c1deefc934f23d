/*
 * Binds a FrameLayout root to its image and layout children. bind looks up six children by ID in a
 * fixed order and stops at the first one that is missing. It then passes them, together with the
 * root, to the private constructor, which stores them in final fields. The container field is not
 * looked up: bind fills it with the root itself.
 */
package com.mm.android.chb.playmodule.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.IdRes2;

public final class PlayPreviewFishEyeHorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final RelativeLayout firstLayout;

  @NonNull
  public final RelativeLayout secondLayout;

  /**
   * Refers to the same object as rootView, because bind passes the cast root for both constructor
   * arguments.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView lastImage;

  @NonNull
  public final ImageView closeImage;

  private PlayPreviewFishEyeHorBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView firstImage, @NonNull ImageView secondImage,
      @NonNull RelativeLayout firstLayout, @NonNull RelativeLayout secondLayout,
      @NonNull FrameLayout container, @NonNull ImageView lastImage, @NonNull ImageView closeImage) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.container = container;
    this.lastImage = lastImage;
    this.closeImage = closeImage;
  }

  @NonNull
  public static PlayPreviewFishEyeHorBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first sets id and then stops at the first null, so the exception names the first
    // child that is absent and no later lookups run.
    missingId: {
      id = IdRes2.fishEyeFirstImage;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = IdRes2.fishEyeSecondImage;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = IdRes2.fishEyeFirstLayout;
      RelativeLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = IdRes2.fishEyeSecondLayout;
      RelativeLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      // The root view doubles as the container
      FrameLayout container = (FrameLayout) rootView;

      // This line is reached only if the cast above succeeded; a root that is not a FrameLayout
      // throws ClassCastException there, before the last two lookups.
      id = IdRes2.fishEyeLastImage;
      ImageView lastImage = ViewBindings.findChildViewById(rootView, id);
      if (lastImage == null) {
        break missingId;
      }
      id = IdRes2.close_image;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }


      return new PlayPreviewFishEyeHorBinding((FrameLayout) rootView, firstImage, secondImage,
          firstLayout, secondLayout, container, lastImage, closeImage);
    }
    // Example: if fishEyeSecondLayout is absent, id still holds that ID when the break fires, so
    // the message carries its resource name and the remaining lookups are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}

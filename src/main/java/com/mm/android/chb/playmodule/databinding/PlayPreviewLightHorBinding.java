/*
 * Binds a layout whose root is a FrameLayout. bind searches below the given root for five required
 * child views by id and stores them, together with the root, in final fields of a new instance.
 * The root also serves as container, so rootView and container are the same object. The lookups
 * run in a fixed order and stop at the first view not found, which becomes a NullPointerException
 * naming that id.
 */
package com.mm.android.chb.playmodule.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ids.ViewIds;

public final class PlayPreviewLightHorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final RelativeLayout firstLayout;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final RelativeLayout secondLayout;

  private PlayPreviewLightHorBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull ImageView firstImage, @NonNull ImageView secondImage,
      @NonNull RelativeLayout firstLayout, @NonNull ImageView thirdImage,
      @NonNull RelativeLayout secondLayout) {
    this.rootView = rootView;
    this.container = container;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.firstLayout = firstLayout;
    this.thirdImage = thirdImage;
    this.secondLayout = secondLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayPreviewLightHorBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root that is not a FrameLayout fails with
    // ClassCastException before a missing child can be reported.
    FrameLayout container = (FrameLayout) rootView;
    // Holds the id of the lookup in progress, so after a break out of the block it still names the
    // missing view.
    int id;
    missingId: {
      id = ViewIds.firstImage;
      ImageView firstImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = ViewIds.lightSecondImage;
      ImageView secondImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = ViewIds.lightFirstLayout;
      RelativeLayout firstLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = ViewIds.lightThirdImage;
      ImageView thirdImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = ViewIds.lightSecondLayout;
      RelativeLayout secondLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      return new PlayPreviewLightHorBinding((FrameLayout) rootView, container, firstImage,
          secondImage, firstLayout, thirdImage, secondLayout);
    }
    // Example: if firstImage and secondImage are found but lightFirstLayout is not, id is
    // ViewIds.lightFirstLayout here, and the thirdImage and secondLayout lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

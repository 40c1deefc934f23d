/*
 * Binds a layout whose root is a FrameLayout. bind looks up five required child views by id below
 * that root and passes them, with the root, to the private constructor, which keeps each one in a
 * public final field. The lookups run in order and end at the first view not found, which becomes
 * a NullPointerException naming that id.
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

public final class PlayPreviewPirHorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final RelativeLayout firstLayout;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final RelativeLayout secondLayout;

  private PlayPreviewPirHorBinding(@NonNull FrameLayout rootView, @NonNull ImageView firstImage,
      @NonNull FrameLayout container, @NonNull ImageView secondImage,
      @NonNull RelativeLayout firstLayout, @NonNull ImageView thirdImage,
      @NonNull RelativeLayout secondLayout) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.container = container;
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
  public static PlayPreviewPirHorBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so the code after the labelled block can name whichever
    // view was missing.
    int id;
    missingId: {
      id = ViewIds.firstImage;
      ImageView firstImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      // Unlike the light layout binding, this root cast happens only after firstImage is found. A
      // missing firstImage is therefore reported even when the root is not a FrameLayout.
      // container and the root are the same view.
      FrameLayout container = (FrameLayout) rootView;

      id = ViewIds.pirSecondImage;
      ImageView secondImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = ViewIds.pirFirstLayout;
      RelativeLayout firstLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = ViewIds.pirThirdImage;
      ImageView thirdImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = ViewIds.pirSecondLayout;
      RelativeLayout secondLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      return new PlayPreviewPirHorBinding((FrameLayout) rootView, firstImage, container,
          secondImage, firstLayout, thirdImage, secondLayout);
    }
    // Example: if pirThirdImage is missing, id still holds ViewIds.pirThirdImage, getResourceName
    // turns it into its full resource name, and the secondLayout lookup is skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

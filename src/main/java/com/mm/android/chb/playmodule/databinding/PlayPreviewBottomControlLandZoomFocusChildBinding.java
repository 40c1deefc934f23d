/*
 * Binds a zoom and focus layout rooted at a RelativeLayout. bind looks up five descendants by id,
 * uses the root itself for focusLayout, and passes everything to a private constructor that keeps
 * them in final fields. The first missing id stops the lookups and is reported by resource name in
 * a NullPointerException.
 */
package com.mm.android.chb.playmodule.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.IdRes2;

public final class PlayPreviewBottomControlLandZoomFocusChildBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ptzZoomInBtn;

  @NonNull
  public final ImageView ptzZoomOutBtn;

  @NonNull
  public final LinearLayout zoomLayout;

  @NonNull
  public final ImageView ptzFocusBtn;

  /**
   * Refers to the root, so it and getRoot() are one RelativeLayout; layout changes made through
   * one show through the other.
   */
  @NonNull
  public final RelativeLayout focusLayout;

  @NonNull
  public final ImageView focusButton;

  private PlayPreviewBottomControlLandZoomFocusChildBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ptzZoomInBtn, @NonNull ImageView ptzZoomOutBtn,
      @NonNull LinearLayout zoomLayout, @NonNull ImageView ptzFocusBtn,
      @NonNull RelativeLayout focusLayout, @NonNull ImageView focusButton) {
    this.rootView = rootView;
    this.ptzZoomInBtn = ptzZoomInBtn;
    this.ptzZoomOutBtn = ptzZoomOutBtn;
    this.zoomLayout = zoomLayout;
    this.ptzFocusBtn = ptzFocusBtn;
    this.focusLayout = focusLayout;
    this.focusButton = focusButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Needs a RelativeLayout root. A different ViewGroup passes the first four lookups and then
   * fails the cast with ClassCastException before focusButton is searched.
   */
  @NonNull
  public static PlayPreviewBottomControlLandZoomFocusChildBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = IdRes2.ptzZoomInBtn;
      ImageView ptzZoomInBtn = ViewBindings.findChildViewById(rootView, id);
      if (ptzZoomInBtn == null) {
        break missingId;
      }

      id = IdRes2.ptzZoomOutBtn;
      ImageView ptzZoomOutBtn = ViewBindings.findChildViewById(rootView, id);
      if (ptzZoomOutBtn == null) {
        break missingId;
      }

      id = IdRes2.zoomLayout;
      LinearLayout zoomLayout = ViewBindings.findChildViewById(rootView, id);
      if (zoomLayout == null) {
        break missingId;
      }

      id = IdRes2.ptzFocusBtn;
      ImageView ptzFocusBtn = ViewBindings.findChildViewById(rootView, id);
      if (ptzFocusBtn == null) {
        break missingId;
      }

      // The cast sits between the ptzFocusBtn and focusButton lookups, so focusButton is checked
      // only once the root type is confirmed.
      RelativeLayout focusLayout = (RelativeLayout) rootView;
      id = IdRes2.focusButton;
      ImageView focusButton = ViewBindings.findChildViewById(rootView, id);
      if (focusButton == null) {
        break missingId;
      }


      return new PlayPreviewBottomControlLandZoomFocusChildBinding((RelativeLayout) rootView,
          ptzZoomInBtn, ptzZoomOutBtn, zoomLayout, ptzFocusBtn, focusLayout, focusButton);
    }
    // Example: with only focusButton absent, id holds IdRes2.focusButton when the break fires, and
    // its resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a PTZ child layout rooted at a FrameLayout. bind looks up thirteen descendants by id
 * (image buttons, a RudderNew view, two LinearLayout rows and a lock button) and passes them to a
 * private constructor that keeps them in final fields. The lookups stop at the first missing id,
 * whose resource name goes into a NullPointerException. The rudderLayout field is the root itself,
 * obtained by a cast, so it and getRoot return the same FrameLayout.
 */
package com.mm.android.chb.playmodule.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mm.android.chb.playmodule.views.rudder.RudderNew;
import com.mm.android.chb.playphone.views.AlphaImageView;

import app.ids.IdRes2;

public final class PlayPreviewBottomControlLandPtzChildBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ptzUpBtn;

  @NonNull
  public final LinearLayout ptzUpperLayout;

  @NonNull
  public final ImageView ptzLeftBtn;

  @NonNull
  public final ImageView ptzRightBtn;

  /**
   * Typed as RudderNew, so the view under ptzRudder must be that class; any other type fails the
   * assignment in bind with ClassCastException.
   */
  @NonNull
  public final RudderNew ptzRudder;

  /**
   * Refers to the root rather than a child, since the lookup helper does not match the root view
   * itself.
   */
  @NonNull
  public final FrameLayout rudderLayout;

  @NonNull
  public final ImageView ptzTopBtn;

  @NonNull
  public final ImageView ptzBottomBtn;

  @NonNull
  public final ImageView ptzLeftArrow;

  @NonNull
  public final ImageView ptzRightArrow;

  /**
   * This field and ptzHomeBtn both require an AlphaImageView under their ids.
   */
  @NonNull
  public final AlphaImageView ptzCenterBtn;

  @NonNull
  public final LinearLayout ptzLowerLayout;

  @NonNull
  public final AlphaImageView ptzHomeBtn;

  @NonNull
  public final ImageView lockButton;

  /**
   * Private; bind is the only caller, and it passes only references that have passed their null
   * checks.
   */
  private PlayPreviewBottomControlLandPtzChildBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ptzUpBtn, @NonNull LinearLayout ptzUpperLayout,
      @NonNull ImageView ptzLeftBtn, @NonNull ImageView ptzRightBtn,
      @NonNull RudderNew ptzRudder, @NonNull FrameLayout rudderLayout,
      @NonNull ImageView ptzTopBtn, @NonNull ImageView ptzBottomBtn,
      @NonNull ImageView ptzLeftArrow, @NonNull ImageView ptzRightArrow,
      @NonNull AlphaImageView ptzCenterBtn, @NonNull LinearLayout ptzLowerLayout,
      @NonNull AlphaImageView ptzHomeBtn, @NonNull ImageView lockButton) {
    this.rootView = rootView;
    this.ptzUpBtn = ptzUpBtn;
    this.ptzUpperLayout = ptzUpperLayout;
    this.ptzLeftBtn = ptzLeftBtn;
    this.ptzRightBtn = ptzRightBtn;
    this.ptzRudder = ptzRudder;
    this.rudderLayout = rudderLayout;
    this.ptzTopBtn = ptzTopBtn;
    this.ptzBottomBtn = ptzBottomBtn;
    this.ptzLeftArrow = ptzLeftArrow;
    this.ptzRightArrow = ptzRightArrow;
    this.ptzCenterBtn = ptzCenterBtn;
    this.ptzLowerLayout = ptzLowerLayout;
    this.lockButton = lockButton;
    this.ptzHomeBtn = ptzHomeBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Requires a FrameLayout root. A ViewGroup of another type passes the ptzUpBtn through ptzRudder
   * lookups and then fails the cast with ClassCastException. A root that is not a ViewGroup makes
   * the first lookup return null.
   */
  @NonNull
  public static PlayPreviewBottomControlLandPtzChildBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so the error code after the block can name the one that
    // failed.
    int id;
    missingId: {
      id = IdRes2.ptzUpBtn;
      ImageView ptzUpBtn = ViewBindings.findChildViewById(rootView, id);
      if (ptzUpBtn == null) {
        break missingId;
      }

      id = IdRes2.ptzUpperLayout;
      LinearLayout ptzUpperLayout = ViewBindings.findChildViewById(rootView, id);
      if (ptzUpperLayout == null) {
        break missingId;
      }

      id = IdRes2.ptzLeftBtn;
      ImageView ptzLeftBtn = ViewBindings.findChildViewById(rootView, id);
      if (ptzLeftBtn == null) {
        break missingId;
      }

      id = IdRes2.ptzRightBtn;
      ImageView ptzRightBtn = ViewBindings.findChildViewById(rootView, id);
      if (ptzRightBtn == null) {
        break missingId;
      }

      id = IdRes2.ptzRudder;
      RudderNew ptzRudder = ViewBindings.findChildViewById(rootView, id);
      if (ptzRudder == null) {
        break missingId;
      }

      // The cast sits between lookups, so a wrong root type surfaces only after the first five
      // lookups pass.
      FrameLayout rudderLayout = (FrameLayout) rootView;

      id = IdRes2.ptzTopBtn;
      ImageView ptzTopBtn = ViewBindings.findChildViewById(rootView, id);
      if (ptzTopBtn == null) {
        break missingId;
      }

      id = IdRes2.ptzBottomBtn;
      ImageView ptzBottomBtn = ViewBindings.findChildViewById(rootView, id);
      if (ptzBottomBtn == null) {
        break missingId;
      }

      id = IdRes2.ptzLeftArrow;
      ImageView ptzLeftArrow = ViewBindings.findChildViewById(rootView, id);
      if (ptzLeftArrow == null) {
        break missingId;
      }

      id = IdRes2.ptzRightArrow;
      ImageView ptzRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ptzRightArrow == null) {
        break missingId;
      }

      id = IdRes2.ptzCenterBtn;
      AlphaImageView ptzCenterBtn = ViewBindings.findChildViewById(rootView, id);
      if (ptzCenterBtn == null) {
        break missingId;
      }

      id = IdRes2.ptzLowerLayout;
      LinearLayout ptzLowerLayout = ViewBindings.findChildViewById(rootView, id);
      if (ptzLowerLayout == null) {
        break missingId;
      }

      id = IdRes2.ptzHomeBtn;
      AlphaImageView ptzHomeBtn = ViewBindings.findChildViewById(rootView, id);
      if (ptzHomeBtn == null) {
        break missingId;
      }

      // Unlike the others, this id comes from resources5.ViewIds instead of IdRes2, and the field
      // name lockButton does not match the id name ptz_lock.
      id = resources5.ViewIds.ptz_lock;
      ImageView lockButton = ViewBindings.findChildViewById(rootView, id);
      if (lockButton == null) {
        break missingId;
      }

      return new PlayPreviewBottomControlLandPtzChildBinding((FrameLayout) rootView, ptzUpBtn,
          ptzUpperLayout, ptzLeftBtn, ptzRightBtn, ptzRudder, rudderLayout, ptzTopBtn, ptzBottomBtn,
          ptzLeftArrow, ptzRightArrow, ptzCenterBtn, ptzLowerLayout, ptzHomeBtn, lockButton);
    }
    // Example: if ptzHomeBtn is absent, the eleven lookups before it succeed, id stays at
    // IdRes2.ptzHomeBtn, and its resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

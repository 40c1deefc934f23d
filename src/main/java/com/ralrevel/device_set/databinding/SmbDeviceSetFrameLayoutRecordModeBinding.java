/*
 * Wraps an already inflated record-mode view tree whose root is a FrameLayout, giving typed,
 * non-null references to the root and fourteen child views. The only entry point is bind. It looks
 * up each required child by id in a fixed order, stops at the first one not found and throws with
 * that id's resource name; otherwise it hands every reference to the private constructor. The root
 * appears twice in the result, as the private rootView returned by getRoot and as the public
 * frameContainer field. The class has no inflate method, so callers pass in a tree they inflated
 * themselves.
 */
package com.ralrevel.device_set.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.mm.android.mobilecommon.widget.CommonItemContainer;

import resources4.ViewIds;

public final class SmbDeviceSetFrameLayoutRecordModeBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed only through getRoot; bind stores the same
   * object in frameContainer.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout modeLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final LottieAnimationView startAnimation;

  @NonNull
  public final LottieAnimationView stopAnimation;

  @NonNull
  public final CommonItemContainer itemContainer;

  @NonNull
  public final ImageView closeIcon;

  /**
   * Not a child lookup: bind casts the root itself into this field, so frameContainer and
   * getRoot() return the same FrameLayout.
   */
  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final RecyclerView recordList;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView hintText;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found; it only stores the references.
   */
  private SmbDeviceSetFrameLayoutRecordModeBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout modeLayout, @NonNull ImageView iconImage,
      @NonNull TextView titleText, @NonNull ImageView statusIcon, @NonNull ImageView arrowIcon,
      @NonNull LinearLayout topLayout, @NonNull LinearLayout bottomLayout,
      @NonNull LottieAnimationView startAnimation, @NonNull LottieAnimationView stopAnimation,
      @NonNull CommonItemContainer itemContainer, @NonNull ImageView closeIcon,
      @NonNull FrameLayout frameContainer, @NonNull RecyclerView recordList,
      @NonNull TextView descriptionText, @NonNull TextView hintText) {
    this.rootView = rootView;
    this.modeLayout = modeLayout;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.statusIcon = statusIcon;
    this.arrowIcon = arrowIcon;
    this.topLayout = topLayout;
    this.bottomLayout = bottomLayout;
    this.startAnimation = startAnimation;
    this.stopAnimation = stopAnimation;
    this.itemContainer = itemContainer;
    this.closeIcon = closeIcon;
    this.frameContainer = frameContainer;
    this.recordList = recordList;
    this.descriptionText = descriptionText;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Precondition: rootView must contain every id below, each of the expected view type, or a cast
   * throws ClassCastException. Each step writes its id into id before searching. When a lookup
   * returns null and breaks out of the labeled block, id still names the missing view, so the
   * error can report it. Example: if mode_layout through bottom_layout exist except top_layout,
   * the checks stop at top_layout, the exception names it, and later ids are never searched.
   */
  @NonNull
  public static SmbDeviceSetFrameLayoutRecordModeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.mode_layout;
      ConstraintLayout modeLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (modeLayout == null) {
        break missingId;
      }

      id = ViewIds.mode_icon;
      ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = ViewIds.mode_title;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.status_icon;
      ImageView statusIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = ViewIds.arrow_icon;
      ImageView arrowIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = ViewIds.top_layout;
      LinearLayout topLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = ViewIds.bottom_layout;
      LinearLayout bottomLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = ViewIds.start_animation;
      LottieAnimationView startAnimation =
          (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (startAnimation == null) {
        break missingId;
      }

      id = ViewIds.stop_animation;
      LottieAnimationView stopAnimation =
          (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (stopAnimation == null) {
        break missingId;
      }

      id = ViewIds.record_item_container;
      CommonItemContainer itemContainer =
          (CommonItemContainer) ViewBindings.findChildViewById(rootView, id);
      if (itemContainer == null) {
        break missingId;
      }

      id = ViewIds.close_icon;
      ImageView closeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      // The root is cast here, between the close_icon and record_list lookups, so a root that is
      // not a FrameLayout throws ClassCastException before record_list, description_text or
      // hint_text are checked.
      FrameLayout frameContainer = (FrameLayout) rootView;

      id = ViewIds.record_list;
      RecyclerView recordList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recordList == null) {
        break missingId;
      }

      id = ViewIds.description_text;
      TextView descriptionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = ViewIds.hint_text;
      TextView hintText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the root is cast to FrameLayout again
      // for the private rootView field.
      return new SmbDeviceSetFrameLayoutRecordModeBinding((FrameLayout) rootView, modeLayout,
          iconImage, titleText, statusIcon, arrowIcon, topLayout, bottomLayout, startAnimation,
          stopAnimation, itemContainer, closeIcon, frameContainer, recordList, descriptionText,
          hintText);
    }
    // Runs only after a break; getResourceName turns the numeric id into its resource name so the
    // message is readable. This local shares the label's name without clashing, because Java keeps
    // labels and variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception reports a layout that lacks a required view; no binding object exists at this
    // point, because the constructor was never called.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

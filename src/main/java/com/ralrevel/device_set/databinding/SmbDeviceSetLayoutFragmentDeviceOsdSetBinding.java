/*
 * Binds a screen whose root is a ConstraintLayout and whose 25 child views are exposed as public
 * final fields: two buttons, four item containers, nine item views, a player view, a scroll view,
 * an animation, a text view, an image view and several layouts. inflate inflates the layout
 * detached, adds it to the parent if asked, and passes the root to bind. There is no one-argument
 * inflate overload here, so callers always pass a parent and an attach flag. bind finds each child
 * by id in a fixed order and either returns a fully populated instance or throws naming the first
 * absent id, so no field of a returned binding is null.
 */
package com.ralrevel.device_set.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.mm.android.mobilecommon.widget.CommonItemContainer;
import com.mm.android.mobilecommon.widget.CommonItemView;
import com.ralrevel.device_set.ui.widget.osd.OsdFrameLayout;
import com.ralrevel.play.view.SimpleStatusPlayerView;
import com.ralrevel.widget.RoundRectLinearLayout;

import resources4.LayoutIds;
import resources4.ViewIds;

public final class SmbDeviceSetLayoutFragmentDeviceOsdSetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final CommonItemContainer containerFirst;

  @NonNull
  public final CommonItemContainer containerFourth;

  @NonNull
  public final CommonItemContainer containerSecond;

  @NonNull
  public final CommonItemContainer containerThird;

  @NonNull
  public final OsdFrameLayout osdFrameLayout;

  @NonNull
  public final CommonItemView itemEighth;

  @NonNull
  public final CommonItemView itemFifth;

  @NonNull
  public final CommonItemView itemFirst;

  @NonNull
  public final CommonItemView itemFourth;

  @NonNull
  public final CommonItemView itemNinth;

  @NonNull
  public final CommonItemView itemSecond;

  @NonNull
  public final CommonItemView itemSeventh;

  @NonNull
  public final CommonItemView itemSixth;

  @NonNull
  public final CommonItemView itemThird;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout secondLinearLayout;

  @NonNull
  public final Button secondButton;

  /**
   * Its lookup uses the shared ViewIds.playerView id rather than one named for this screen, and it
   * is the last view bind checks.
   */
  @NonNull
  public final SimpleStatusPlayerView playerView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final LinearLayout firstLinearLayout;

  @NonNull
  public final RoundRectLinearLayout roundRectLayout;

  /**
   * Parameters follow the field declaration order, while bind looks the views up in a different
   * order; because nine arguments share the CommonItemView type and four share
   * CommonItemContainer, a misplaced argument in bind's call still compiles but wires the wrong
   * view to a field.
   */
  private SmbDeviceSetLayoutFragmentDeviceOsdSetBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button firstButton, @NonNull CommonItemContainer containerFirst,
      @NonNull CommonItemContainer containerFourth, @NonNull CommonItemContainer containerSecond,
      @NonNull CommonItemContainer containerThird, @NonNull OsdFrameLayout osdFrameLayout,
      @NonNull CommonItemView itemEighth, @NonNull CommonItemView itemFifth,
      @NonNull CommonItemView itemFirst, @NonNull CommonItemView itemFourth,
      @NonNull CommonItemView itemNinth, @NonNull CommonItemView itemSecond,
      @NonNull CommonItemView itemSeventh, @NonNull CommonItemView itemSixth,
      @NonNull CommonItemView itemThird, @NonNull NestedScrollView scrollView,
      @NonNull LinearLayout secondLinearLayout, @NonNull Button secondButton,
      @NonNull SimpleStatusPlayerView playerView, @NonNull ImageView imageView,
      @NonNull TextView textView, @NonNull RelativeLayout relativeLayout,
      @NonNull LottieAnimationView animationView, @NonNull LinearLayout firstLinearLayout,
      @NonNull RoundRectLinearLayout roundRectLayout) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.containerFirst = containerFirst;
    this.containerFourth = containerFourth;
    this.containerSecond = containerSecond;
    this.containerThird = containerThird;
    this.osdFrameLayout = osdFrameLayout;
    this.itemEighth = itemEighth;
    this.itemFifth = itemFifth;
    this.itemFirst = itemFirst;
    this.itemFourth = itemFourth;
    this.itemNinth = itemNinth;
    this.itemSecond = itemSecond;
    this.itemSeventh = itemSeventh;
    this.itemSixth = itemSixth;
    this.itemThird = itemThird;
    this.scrollView = scrollView;
    this.secondLinearLayout = secondLinearLayout;
    this.secondButton = secondButton;
    this.playerView = playerView;
    this.imageView = imageView;
    this.textView = textView;
    this.relativeLayout = relativeLayout;
    this.animationView = animationView;
    this.firstLinearLayout = firstLinearLayout;
    this.roundRectLayout = roundRectLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmbDeviceSetLayoutFragmentDeviceOsdSetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached whatever attachToParent says, so the parent only provides layout params;
    // the following addView does the attaching and needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(LayoutIds.smbDeviceSetLayoutFragmentDeviceOsdSet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so a failed lookup throws with the root already added
    // to the parent.
    return bind(root);
  }

  @NonNull
  public static SmbDeviceSetLayoutFragmentDeviceOsdSetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The lookup order decides which id is reported when several views are missing: if both
      // osdText and playerView are absent, the search stops at osdText and the message names it.
      id = ViewIds.osdFirstButton;
      Button firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = ViewIds.osdSecondButton;
      Button secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = ViewIds.osdAnimation;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = ViewIds.contentContainer;
      // The generic lookup casts the found view to the declared type, so a view with the
      // contentContainer id that is not a RelativeLayout throws a ClassCastException here instead
      // of breaking out.
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = ViewIds.osdText;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = ViewIds.osdFirstContainer;
      CommonItemContainer containerFirst = ViewBindings.findChildViewById(rootView, id);
      if (containerFirst == null) {
        break missingId;
      }

      id = ViewIds.osdSecondContainer;
      CommonItemContainer containerSecond = ViewBindings.findChildViewById(rootView, id);
      if (containerSecond == null) {
        break missingId;
      }

      id = ViewIds.osdThirdContainer;
      CommonItemContainer containerThird = ViewBindings.findChildViewById(rootView, id);
      if (containerThird == null) {
        break missingId;
      }

      id = ViewIds.osdFirstItem;
      CommonItemView itemFirst = ViewBindings.findChildViewById(rootView, id);
      if (itemFirst == null) {
        break missingId;
      }

      id = ViewIds.osdSecondItem;
      CommonItemView itemSecond = ViewBindings.findChildViewById(rootView, id);
      if (itemSecond == null) {
        break missingId;
      }

      id = ViewIds.osdThirdItem;
      CommonItemView itemThird = ViewBindings.findChildViewById(rootView, id);
      if (itemThird == null) {
        break missingId;
      }

      id = ViewIds.osdFourthItem;
      CommonItemView itemFourth = ViewBindings.findChildViewById(rootView, id);
      if (itemFourth == null) {
        break missingId;
      }

      id = ViewIds.osdFifthItem;
      CommonItemView itemFifth = ViewBindings.findChildViewById(rootView, id);
      if (itemFifth == null) {
        break missingId;
      }

      id = ViewIds.osdSixthItem;
      CommonItemView itemSixth = ViewBindings.findChildViewById(rootView, id);
      if (itemSixth == null) {
        break missingId;
      }

      id = ViewIds.osdSeventhItem;
      CommonItemView itemSeventh = ViewBindings.findChildViewById(rootView, id);
      if (itemSeventh == null) {
        break missingId;
      }

      id = ViewIds.osdEighthItem;
      CommonItemView itemEighth = ViewBindings.findChildViewById(rootView, id);
      if (itemEighth == null) {
        break missingId;
      }

      id = ViewIds.osdImage;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ViewIds.osdFirstLinearLayout;
      LinearLayout firstLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLinearLayout == null) {
        break missingId;
      }

      id = ViewIds.osdSecondLinearLayout;
      LinearLayout secondLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLinearLayout == null) {
        break missingId;
      }

      id = ViewIds.osdRoundRectLayout;
      RoundRectLinearLayout roundRectLayout = ViewBindings.findChildViewById(rootView, id);
      if (roundRectLayout == null) {
        break missingId;
      }

      id = ViewIds.osdFourthContainer;
      CommonItemContainer containerFourth = ViewBindings.findChildViewById(rootView, id);
      if (containerFourth == null) {
        break missingId;
      }

      id = ViewIds.osdNinthItem;
      CommonItemView itemNinth = ViewBindings.findChildViewById(rootView, id);
      if (itemNinth == null) {
        break missingId;
      }

      id = ViewIds.osdFrameLayout;
      OsdFrameLayout osdFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (osdFrameLayout == null) {
        break missingId;
      }

      id = ViewIds.osdScrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // playerView is the last required view; getting past this check means all 25 lookups
      // returned non-null.
      id = ViewIds.playerView;
      SimpleStatusPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or the cast throws; the arguments must stay in
      // constructor order, not lookup order.
      return new SmbDeviceSetLayoutFragmentDeviceOsdSetBinding((ConstraintLayout) rootView,
          firstButton, containerFirst, containerFourth, containerSecond, containerThird,
          osdFrameLayout, itemEighth, itemFifth, itemFirst, itemFourth, itemNinth, itemSecond,
          itemSeventh, itemSixth, itemThird, scrollView, secondLinearLayout, secondButton,
          playerView, imageView, textView, relativeLayout, animationView, firstLinearLayout,
          roundRectLayout);
    }
    // Only the break path gets here; getResourceName turns the recorded int id into its full
    // resource name for the message, and it throws Resources.NotFoundException itself if the id is
    // unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

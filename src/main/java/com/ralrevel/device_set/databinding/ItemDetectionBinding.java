/*
 * Wraps a card layout whose root is a ShadowCardLayout and keeps typed references to its four
 * images, its Lottie animation, its container and its three texts. inflate builds the view tree
 * from the item_detection layout and hands it to bind. bind looks up each child by ID and throws
 * if any is absent, so a returned binding has every field set. Callers read or update the public
 * fields and use getRoot to place the card.
 */
package com.ralrevel.device_set.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.ralrevel.device_set.detection.widget.ShadowCardLayout;

import resources4.LayoutIds;
import resources4.ViewIds;

public final class ItemDetectionBinding implements ViewBinding {
  @NonNull
  private final ShadowCardLayout rootView;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView fourthImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView valueText;

  /**
   * Private, so instances come only from bind, after every child lookup has succeeded.
   */
  private ItemDetectionBinding(@NonNull ShadowCardLayout rootView, @NonNull ImageView firstImage,
      @NonNull ImageView secondImage, @NonNull LottieAnimationView animationView,
      @NonNull ImageView thirdImage, @NonNull ImageView fourthImage, @NonNull LinearLayout container,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView valueText) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.animationView = animationView;
    this.thirdImage = thirdImage;
    this.fourthImage = fourthImage;
    this.container = container;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public ShadowCardLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up the children one by one in a fixed order, writing each ID into id before its search.
   * The first lookup that returns null breaks out of the labeled block, so id then names exactly
   * that view. For example, if first_image and second_image are found but animation_view is not,
   * the exception message ends with the resource name for animation_view. The root is cast to
   * ShadowCardLayout, so binding a root of any other type fails with a ClassCastException.
   */
  @NonNull
  public static ItemDetectionBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = ViewIds.first_image;
      ImageView firstImage = ViewBindings.findChildViewById(view, id);
      if (firstImage == null) {
        break missingId;
      }

      id = ViewIds.second_image;
      ImageView secondImage = ViewBindings.findChildViewById(view, id);
      if (secondImage == null) {
        break missingId;
      }

      id = ViewIds.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(view, id);
      if (animationView == null) {
        break missingId;
      }

      id = ViewIds.third_image;
      ImageView thirdImage = ViewBindings.findChildViewById(view, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = ViewIds.fourth_image;
      ImageView fourthImage = ViewBindings.findChildViewById(view, id);
      if (fourthImage == null) {
        break missingId;
      }

      id = ViewIds.container;
      LinearLayout container = ViewBindings.findChildViewById(view, id);
      if (container == null) {
        break missingId;
      }

      id = ViewIds.title_text;
      TextView titleText = ViewBindings.findChildViewById(view, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(view, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.value_text;
      TextView valueText = ViewBindings.findChildViewById(view, id);
      if (valueText == null) {
        break missingId;
      }

      return new ItemDetectionBinding((ShadowCardLayout) view, firstImage, secondImage,
          animationView, thirdImage, fourthImage, container, titleText, subtitleText, valueText);
    }
    // Reached only through a break; it turns the failing numeric ID into its resource name for the
    // message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates without attaching, so the parent can still supply layout parameters, then adds the
   * root itself when asked. parent must be non-null if attachToParent is true.
   */
  @NonNull
  public static ItemDetectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.item_detection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

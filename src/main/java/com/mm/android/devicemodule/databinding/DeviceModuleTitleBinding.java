/*
 * Binds a title bar layout whose root is a RelativeLayout and exposes its back icon, title text,
 * action icons, right-side controls and divider as typed fields. The static bind method looks up
 * each child by resource id in a fixed order. It stops at the first child that is missing and
 * turns that id into its resource name for a NullPointerException message. When every child is
 * found, bind builds the binding through the private constructor, so each public field is set once
 * and is non-null. The root is cast to RelativeLayout and stored both as the root view and as
 * titleLayout.
 */
package com.mm.android.devicemodule.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources6.ResourceIds;

public final class DeviceModuleTitleBinding implements ViewBinding {
  /**
   * Same object as titleLayout, because bind passes the cast root for both constructor arguments.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final LinearLayout middleLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView firstActionIcon;

  @NonNull
  public final ImageView secondActionIcon;

  @NonNull
  public final TextView titleText;

  /**
   * Not looked up by id: bind fills it with the root view itself, so it equals what getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final ImageView rightLeftIcon;

  @NonNull
  public final ImageView rightRightIcon;

  @NonNull
  public final TextView rightTextView;

  /**
   * Private, so bind is the only way to build an instance; the constructor only stores the
   * arguments it is given.
   */
  private DeviceModuleTitleBinding(@NonNull RelativeLayout rootView, @NonNull TextView actionText,
      @NonNull ImageView ivBack, @NonNull RelativeLayout contentLayout,
      @NonNull LinearLayout middleLayout, @NonNull View divider,
      @NonNull ImageView firstActionIcon, @NonNull ImageView secondActionIcon,
      @NonNull TextView titleText, @NonNull RelativeLayout titleLayout,
      @NonNull ImageView rightLeftIcon, @NonNull ImageView rightRightIcon,
      @NonNull TextView rightTextView) {
    this.rootView = rootView;
    this.actionText = actionText;
    this.ivBack = ivBack;
    this.contentLayout = contentLayout;
    this.middleLayout = middleLayout;
    this.divider = divider;
    this.firstActionIcon = firstActionIcon;
    this.secondActionIcon = secondActionIcon;
    this.titleText = titleText;
    this.titleLayout = titleLayout;
    this.rightLeftIcon = rightLeftIcon;
    this.rightRightIcon = rightRightIcon;
    this.rightTextView = rightTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Requires rootView to be a RelativeLayout that contains all eleven looked-up children. A
   * missing child ends in a NullPointerException. A root of another type ends in a
   * ClassCastException, once the eight lookups before the cast have succeeded.
   */
  @NonNull
  public static DeviceModuleTitleBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it still holds the id of the child that was
    // not found.
    int id;
    // Labeled block: any failed lookup breaks out to the error path below, while success returns
    // from inside the block, so the code after the block runs only on failure.
    missingId: {
      id = ResourceIds.title_action_text;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = ResourceIds.title_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ResourceIds.title_content_layout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ResourceIds.title_middle_layout;
      LinearLayout middleLayout = ViewBindings.findChildViewById(rootView, id);
      if (middleLayout == null) {
        break missingId;
      }

      id = ResourceIds.title_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ResourceIds.title_first_action_icon;
      ImageView firstActionIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstActionIcon == null) {
        break missingId;
      }

      id = ResourceIds.title_second_action_icon;
      ImageView secondActionIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondActionIcon == null) {
        break missingId;
      }

      id = ResourceIds.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root view is also exposed as its own field
      RelativeLayout titleLayout = (RelativeLayout) rootView;

      // Lookups resume after the root cast; the three right-side views are checked last, so a
      // missing one is reported only if every earlier child was found.
      id = ResourceIds.title_right_left_icon;
      ImageView rightLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightLeftIcon == null) {
        break missingId;
      }

      id = ResourceIds.title_right_right_icon;
      ImageView rightRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightRightIcon == null) {
        break missingId;
      }

      id = ResourceIds.title_right_text;
      TextView rightTextView = ViewBindings.findChildViewById(rootView, id);
      if (rightTextView == null) {
        break missingId;
      }

      // titleLayout is passed twice, once as the root view and once as the public field.
      return new DeviceModuleTitleBinding(titleLayout, actionText, ivBack, contentLayout,
          middleLayout, divider, firstActionIcon, secondActionIcon, titleText, titleLayout,
          rightLeftIcon, rightRightIcon, rightTextView);
    }
    // Example: if title_back is absent, id still holds ResourceIds.title_back, and its resource
    // name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of a layout that holds a container, an item row with icon and text, an action
 * item, a Lottie animation and a title bar, so callers reach each one through a typed final field.
 * Either inflate overload inflates the layout detached, attaches it to a parent if asked, and then
 * hands the root to bind. bind looks up all eight child views by id and builds the instance. If
 * any child is absent, bind throws an exception naming the first id it could not find, so a
 * returned binding always has every field set.
 */
package com.ralrevel.device_set.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.mm.android.mobilecommon.widget.CommonItemContainer;
import com.mm.android.mobilecommon.widget.CommonItemView;
import com.ralrevel.device_set.ui.widget.DeviceSetCommonTitle;

import resources4.LayoutIds;
import resources4.ViewIds;

public final class SmbDeviceSetLayoutDefrostBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonItemContainer container;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final CommonItemView itemView;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final TextView textView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final CommonItemView actionItem;

  @NonNull
  public final DeviceSetCommonTitle titleBar;

  /**
   * Private, so instances come only from bind after every lookup has returned a view; arguments
   * are positional and two are CommonItemView, so swapping itemView and actionItem would still
   * compile.
   */
  private SmbDeviceSetLayoutDefrostBinding(@NonNull LinearLayout rootView,
      @NonNull CommonItemContainer container, @NonNull RelativeLayout layout,
      @NonNull CommonItemView itemView, @NonNull ImageView iconView, @NonNull TextView textView,
      @NonNull CommonItemView actionItem,  @NonNull LottieAnimationView animationView, 
      @NonNull DeviceSetCommonTitle titleBar) {
    this.rootView = rootView;
    this.container = container;
    this.layout = layout;
    this.itemView = itemView;
    this.iconView = iconView;
    this.textView = textView;
    this.animationView = animationView;
    this.actionItem = actionItem;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmbDeviceSetLayoutDefrostBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is inflated with no parent and left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmbDeviceSetLayoutDefrostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the parent only supplies
    // layout params and the explicit addView below does the attaching; attachToParent true with a
    // null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(LayoutIds.smbDeviceSetLayoutDefrost, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmbDeviceSetLayoutDefrostBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = ViewIds.contentContainer;
      CommonItemContainer container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ViewIds.defrostLayout;
      RelativeLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = ViewIds.defrostItem;
      CommonItemView itemView = ViewBindings.findChildViewById(rootView, id);
      if (itemView == null) {
        break missingId;
      }

      id = ViewIds.defrostIcon;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = ViewIds.defrostText;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = ViewIds.defrostActionItem;
      CommonItemView actionItem = ViewBindings.findChildViewById(rootView, id);
      if (actionItem == null) {
        break missingId;
      }

      id = ViewIds.defrostAnimation;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = ViewIds.titleBar;
      DeviceSetCommonTitle titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type fails here
      // with a ClassCastException.
      return new SmbDeviceSetLayoutDefrostBinding((LinearLayout) rootView, container, layout,
          itemView, iconView, textView, actionItem, animationView, titleBar);
    }
    // Reached only through a break, while id still holds the lookup that returned null; for
    // example, if the title bar is absent, the first seven lookups pass and the message names
    // ViewIds.titleBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

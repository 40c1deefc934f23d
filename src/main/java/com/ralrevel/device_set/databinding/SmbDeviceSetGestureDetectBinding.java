/*
 * Binds the gesture-detect screen: a LinearLayout root holding a title bar, a scroll view, an
 * icon, an item container and two item views. inflate builds the tree from
 * smb_device_set_gesture_detect and passes it to bind. bind finds each required child by id in
 * order and throws with the resource name of the first one missing; otherwise it returns a binding
 * holding all six references. getRoot returns the root the binding was created from.
 */
package com.ralrevel.device_set.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mm.android.mobilecommon.widget.CommonItemContainer;
import com.mm.android.mobilecommon.widget.CommonItemView;
import com.ralrevel.device_set.ui.widget.DeviceSetCommonTitle;

import resources4.LayoutIds;
import resources4.ViewIds;

public final class SmbDeviceSetGestureDetectBinding implements ViewBinding {
  /**
   * Set by the constructor to the root passed to bind, after a cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonItemContainer itemContainer;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final CommonItemView firstItem;

  @NonNull
  public final CommonItemView secondItem;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final DeviceSetCommonTitle titleBar;

  /**
   * Only bind calls this, after confirming that each view exists, so every field is non-null.
   */
  private SmbDeviceSetGestureDetectBinding(@NonNull LinearLayout rootView,
      @NonNull CommonItemContainer itemContainer, @NonNull ImageView iconImage,
      @NonNull CommonItemView firstItem, @NonNull CommonItemView secondItem,
      @NonNull NestedScrollView scrollView, @NonNull DeviceSetCommonTitle titleBar) {
    this.rootView = rootView;
    this.itemContainer = itemContainer;
    this.iconImage = iconImage;
    this.firstItem = firstItem;
    this.secondItem = secondItem;
    this.scrollView = scrollView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a
   * parent.
   */
  @NonNull
  public static SmbDeviceSetGestureDetectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attach set to false, so inflate returns the layout's own
   * root rather than parent. A non-null parent still supplies layout params. The root is then
   * added with addView only if attachToParent is true. Precondition: parent must not be null when
   * attachToParent is true.
   */
  @NonNull
  public static SmbDeviceSetGestureDetectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.smb_device_set_gesture_detect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order gesture_item_container, gesture_icon, gesture_first_item,
   * gesture_second_item, scroll_view, gesture_title. The first null breaks out with id still set
   * to that view, so only the first missing view is reported.
   */
  @NonNull
  public static SmbDeviceSetGestureDetectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.gesture_item_container;
      CommonItemContainer itemContainer =
          (CommonItemContainer) ViewBindings.findChildViewById(rootView, id);
      if (itemContainer == null) {
        break missingId;
      }

      id = ViewIds.gesture_icon;
      ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = ViewIds.gesture_first_item;
      CommonItemView firstItem = (CommonItemView) ViewBindings.findChildViewById(rootView, id);
      if (firstItem == null) {
        break missingId;
      }

      id = ViewIds.gesture_second_item;
      CommonItemView secondItem = (CommonItemView) ViewBindings.findChildViewById(rootView, id);
      if (secondItem == null) {
        break missingId;
      }

      id = ViewIds.scroll_view;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ViewIds.gesture_title;
      DeviceSetCommonTitle titleBar =
          (DeviceSetCommonTitle) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException even though
      // every lookup has passed.
      return new SmbDeviceSetGestureDetectBinding((LinearLayout) rootView, itemContainer, iconImage,
          firstItem, secondItem, scrollView, titleBar);
    }
    // Converts the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

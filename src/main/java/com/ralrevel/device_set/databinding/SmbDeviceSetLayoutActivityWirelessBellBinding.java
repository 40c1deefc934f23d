/*
 * Binds the wireless-bell activity layout: a LinearLayout root with a title bar, one item
 * container and three item views. inflate builds the tree from
 * smb_device_set_layout_activity_wireless_bell and passes its root to bind. bind resolves the five
 * children by id, stops at the first missing one and throws with its resource name, and otherwise
 * builds the binding. Field names follow position, not id: bell_item is stored as secondItem and
 * bell_container as itemContainer.
 */
package com.ralrevel.device_set.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mm.android.mobilecommon.widget.CommonItemContainer;
import com.mm.android.mobilecommon.widget.CommonItemView;
import com.ralrevel.device_set.ui.widget.DeviceSetCommonTitle;

import resources4.LayoutIds;
import resources4.ViewIds;

public final class SmbDeviceSetLayoutActivityWirelessBellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonItemView firstItem;

  @NonNull
  public final DeviceSetCommonTitle titleBar;

  @NonNull
  public final CommonItemContainer itemContainer;

  @NonNull
  public final CommonItemView secondItem;

  @NonNull
  public final CommonItemView thirdItem;

  /**
   * Private; bind is the only caller and passes five views it has already checked for null.
   */
  private SmbDeviceSetLayoutActivityWirelessBellBinding(@NonNull LinearLayout rootView,
      @NonNull CommonItemView firstItem, @NonNull DeviceSetCommonTitle titleBar,
      @NonNull CommonItemContainer itemContainer, @NonNull CommonItemView secondItem,
      @NonNull CommonItemView thirdItem) {
    this.rootView = rootView;
    this.firstItem = firstItem;
    this.titleBar = titleBar;
    this.itemContainer = itemContainer;
    this.secondItem = secondItem;
    this.thirdItem = thirdItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root is neither attached nor given parent layout params.
   */
  @NonNull
  public static SmbDeviceSetLayoutActivityWirelessBellBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches directly, so the layout root, not parent, is what gets bound. When
   * attachToParent is true the root is added to parent afterwards, which needs parent to be
   * non-null.
   */
  @NonNull
  public static SmbDeviceSetLayoutActivityWirelessBellBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.smb_device_set_layout_activity_wireless_bell, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is wireless_first_item, common_title, bell_container, bell_item,
   * wireless_third_item. Each id is written to id before its search, so after a break id names the
   * first absent view and later ones are not searched.
   */
  @NonNull
  public static SmbDeviceSetLayoutActivityWirelessBellBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.wireless_first_item;
      CommonItemView firstItem = (CommonItemView) ViewBindings.findChildViewById(rootView, id);
      if (firstItem == null) {
        break missingId;
      }

      id = ViewIds.common_title;
      DeviceSetCommonTitle titleBar =
          (DeviceSetCommonTitle) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = ViewIds.bell_container;
      CommonItemContainer itemContainer =
          (CommonItemContainer) ViewBindings.findChildViewById(rootView, id);
      if (itemContainer == null) {
        break missingId;
      }

      id = ViewIds.bell_item;
      CommonItemView secondItem = (CommonItemView) ViewBindings.findChildViewById(rootView, id);
      if (secondItem == null) {
        break missingId;
      }

      id = ViewIds.wireless_third_item;
      CommonItemView thirdItem = (CommonItemView) ViewBindings.findChildViewById(rootView, id);
      if (thirdItem == null) {
        break missingId;
      }

      return new SmbDeviceSetLayoutActivityWirelessBellBinding((LinearLayout) rootView, firstItem,
          titleBar, itemContainer, secondItem, thirdItem);
    }
    // Maps the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the associate-bell activity layout: a LinearLayout root holding a title bar, a content
 * layout, a status page, three item containers and three item views. inflate inflates
 * smb_device_set_layout_activity_associate_bell and delegates to bind. bind resolves the nine
 * required children in a fixed order and throws NullPointerException naming the first id not
 * found. The public fields are named by position, not by id: bell_container is stored as
 * thirdContainer and bell_item as thirdItem.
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
import com.ralrevel.device_set.ui.widget.CustomStatusPageView;
import com.ralrevel.device_set.ui.widget.DeviceSetCommonTitle;

import resources4.LayoutIds;
import resources4.ViewIds;

public final class SmbDeviceSetLayoutActivityAssociateBellBinding implements ViewBinding {
  /**
   * The inflated root returned by getRoot; it is not one of the nine looked-up views.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DeviceSetCommonTitle titleBar;

  @NonNull
  public final CommonItemContainer firstContainer;

  @NonNull
  public final CommonItemContainer secondContainer;

  @NonNull
  public final CommonItemContainer thirdContainer;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final CustomStatusPageView statusPage;

  @NonNull
  public final CommonItemView firstItem;

  @NonNull
  public final CommonItemView secondItem;

  @NonNull
  public final CommonItemView thirdItem;

  /**
   * Reached only through bind, which passes views it has already checked for null.
   */
  private SmbDeviceSetLayoutActivityAssociateBellBinding(@NonNull LinearLayout rootView,
      @NonNull DeviceSetCommonTitle titleBar, @NonNull CommonItemContainer firstContainer,
      @NonNull CommonItemContainer secondContainer, @NonNull CommonItemContainer thirdContainer,
      @NonNull LinearLayout contentLayout, @NonNull CustomStatusPageView statusPage,
      @NonNull CommonItemView firstItem, @NonNull CommonItemView secondItem,
      @NonNull CommonItemView thirdItem) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.firstContainer = firstContainer;
    this.secondContainer = secondContainer;
    this.thirdContainer = thirdContainer;
    this.contentLayout = contentLayout;
    this.statusPage = statusPage;
    this.firstItem = firstItem;
    this.secondItem = secondItem;
    this.thirdItem = thirdItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent: nothing is attached and the root receives no parent layout
   * params.
   */
  @NonNull
  public static SmbDeviceSetLayoutActivityAssociateBellBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach set to false, so the returned view is the layout root and bind can run on
   * it. parent only contributes layout params unless attachToParent is true, in which case the
   * root is appended with addView. A true flag with a null parent throws NullPointerException.
   */
  @NonNull
  public static SmbDeviceSetLayoutActivityAssociateBellBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.smb_device_set_layout_activity_associate_bell, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is reassigned before every lookup, so when any check breaks out of the missingId block, id
   * holds the view that was not found. Example: with common_title and first_container present but
   * second_container absent, the third check breaks and the exception names second_container. The
   * containers and items further down are never searched.
   */
  @NonNull
  public static SmbDeviceSetLayoutActivityAssociateBellBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.common_title;
      DeviceSetCommonTitle titleBar =
          (DeviceSetCommonTitle) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = ViewIds.first_container;
      CommonItemContainer firstContainer =
          (CommonItemContainer) ViewBindings.findChildViewById(rootView, id);
      if (firstContainer == null) {
        break missingId;
      }

      id = ViewIds.second_container;
      CommonItemContainer secondContainer =
          (CommonItemContainer) ViewBindings.findChildViewById(rootView, id);
      if (secondContainer == null) {
        break missingId;
      }

      // This lookup fills thirdContainer, and the bell_item lookup below fills thirdItem.
      id = ViewIds.bell_container;
      CommonItemContainer thirdContainer =
          (CommonItemContainer) ViewBindings.findChildViewById(rootView, id);
      if (thirdContainer == null) {
        break missingId;
      }

      id = ViewIds.content_layout;
      LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.status_page;
      CustomStatusPageView statusPage =
          (CustomStatusPageView) ViewBindings.findChildViewById(rootView, id);
      if (statusPage == null) {
        break missingId;
      }

      id = ViewIds.first_item;
      CommonItemView firstItem = (CommonItemView) ViewBindings.findChildViewById(rootView, id);
      if (firstItem == null) {
        break missingId;
      }

      id = ViewIds.second_item;
      CommonItemView secondItem = (CommonItemView) ViewBindings.findChildViewById(rootView, id);
      if (secondItem == null) {
        break missingId;
      }

      id = ViewIds.bell_item;
      CommonItemView thirdItem = (CommonItemView) ViewBindings.findChildViewById(rootView, id);
      if (thirdItem == null) {
        break missingId;
      }

      // All nine children were found; the root is cast to LinearLayout, which throws
      // ClassCastException if the layout root is another type.
      return new SmbDeviceSetLayoutActivityAssociateBellBinding((LinearLayout) rootView, titleBar,
          firstContainer, secondContainer, thirdContainer, contentLayout, statusPage, firstItem,
          secondItem, thirdItem);
    }
    // Turns the failing numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

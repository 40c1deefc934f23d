/*
 * Binds a page made of a TabLayout, a DeviceSetCommonTitle and a ViewPager2 stacked under a
 * LinearLayout root. inflate creates the page from layout_device_set_multiple_channel_setting, and
 * bind resolves the three views. bind throws a NullPointerException naming the first ID it cannot
 * find. The tabs and the pager are exposed separately, so any pairing between them is left to the
 * caller.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.ralrevel.device_set.ui.widget.DeviceSetCommonTitle;

import resources4.LayoutIds;
import resources4.ViewIds;

public final class LayoutDeviceSetMultipleChannelSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final DeviceSetCommonTitle title;

  @NonNull
  public final ViewPager2 viewPager;

  private LayoutDeviceSetMultipleChannelSettingBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout tabLayout, @NonNull DeviceSetCommonTitle title,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.title = title;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The title field is read from the channel_title ID, not from title. Lookups run in the order
   * tab_layout, channel_title, view_pager, and the first ID not found is the one reported.
   */
  @NonNull
  public static LayoutDeviceSetMultipleChannelSettingBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = ViewIds.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(view, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = ViewIds.channel_title;
      DeviceSetCommonTitle title = ViewBindings.findChildViewById(view, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(view, id);
      if (viewPager == null) {
        break missingId;
      }

      return new LayoutDeviceSetMultipleChannelSettingBinding((LinearLayout) view, tabLayout, title,
          viewPager);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Passes a null parent and false, so the returned root is detached.
   */
  @NonNull
  public static LayoutDeviceSetMultipleChannelSettingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachment off and adds the root itself when asked. A true flag with a null
   * parent fails at addView.
   */
  @NonNull
  public static LayoutDeviceSetMultipleChannelSettingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.layout_device_set_multiple_channel_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

/*
 * Binds fragment_site_device_list under a LinearLayout root and exposes twelve children through
 * public final fields. These are an app bar, a filter icon, close and loading icons, search,
 * top-tip and upgrade rows, a refresh layout, a SiteLoadingView, a tab strip, an upgrade-count
 * text and a ViewPager2. inflate builds the tree and hands it to bind. bind resolves all twelve
 * ids in a fixed order and constructs the holder only when every one is found. The first absent id
 * aborts binding with a NullPointerException.
 */
package com.zalletia.frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.zalletia.frame.R;
import com.zalletia.frame.ui.widgets.FrameRefreshLayout;
import com.zalletia.frame.ui.widgets.SiteLoadingView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public final class FragmentSiteDeviceListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final AppCompatImageView deviceFilterIv;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final LinearLayout layoutSearch;

  @NonNull
  public final LinearLayout layoutTopTip;

  @NonNull
  public final LinearLayout llUpgrade;

  @NonNull
  public final FrameRefreshLayout refreshLayout;

  @NonNull
  public final SiteLoadingView siteLoadingView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvUpgradeNum;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so instances come only from bind, and none of the twelve fields can hold an
   * unresolved child.
   */
  private FragmentSiteDeviceListBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull AppCompatImageView deviceFilterIv,
      @NonNull ImageView ivClose, @NonNull ImageView ivLoading, @NonNull LinearLayout layoutSearch,
      @NonNull LinearLayout layoutTopTip, @NonNull LinearLayout llUpgrade,
      @NonNull FrameRefreshLayout refreshLayout, @NonNull SiteLoadingView siteLoadingView,
      @NonNull TabLayout tabLayout, @NonNull TextView tvUpgradeNum, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.deviceFilterIv = deviceFilterIv;
    this.ivClose = ivClose;
    this.ivLoading = ivLoading;
    this.layoutSearch = layoutSearch;
    this.layoutTopTip = layoutTopTip;
    this.llUpgrade = llUpgrade;
    this.refreshLayout = refreshLayout;
    this.siteLoadingView = siteLoadingView;
    this.tabLayout = tabLayout;
    this.tvUpgradeNum = tvUpgradeNum;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSiteDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSiteDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters; when attachToParent is true, the addView below
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_site_device_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSiteDeviceListBinding bind(@NonNull View rootView) {
    // Looks up each required child; breaks out with the id of the first one missing.
    int id;
    // Checks stop at the first gap. If iv_close and tv_upgrade_num are both missing, the error
    // names iv_close, because it comes third in the order and tv_upgrade_num comes eleventh.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.device_filter_iv;
      // The generic findChildViewById takes its result type from this declaration, so a child that
      // is a plain ImageView rather than AppCompatImageView fails with ClassCastException here.
      AppCompatImageView deviceFilterIv = ViewBindings.findChildViewById(rootView, id);
      if (deviceFilterIv == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.layout_search;
      LinearLayout layoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch == null) {
        break missingId;
      }

      id = R.id.layout_top_tip;
      LinearLayout layoutTopTip = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopTip == null) {
        break missingId;
      }

      id = R.id.ll_upgrade;
      LinearLayout llUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (llUpgrade == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      FrameRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.siteLoadingView;
      SiteLoadingView siteLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (siteLoadingView == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_num;
      TextView tvUpgradeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeNum == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the inflated root is not a LinearLayout.
      return new FragmentSiteDeviceListBinding((LinearLayout) rootView, appbar, deviceFilterIv,
          ivClose, ivLoading, layoutSearch, layoutTopTip, llUpgrade, refreshLayout, siteLoadingView,
          tabLayout, tvUpgradeNum, viewPager);
    }
    // id holds whichever lookup failed; getResourceName turns it into package:id/name text for the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

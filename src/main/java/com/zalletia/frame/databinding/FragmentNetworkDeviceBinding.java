/*
 * Binds the fragment_network_device layout under a LinearLayout root. Its children are an app bar,
 * a search row, an ll_all_entity frame, a FrameRefreshLayout, a SiteLoadingView, a tab strip and a
 * ViewPager2. inflate builds the tree and hands it to bind. bind checks the seven ids in a fixed
 * order and constructs the holder only once every one resolves. Callers then reach each child
 * through its public final field instead of searching the tree again.
 */
package com.zalletia.frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.zalletia.frame.R;
import com.zalletia.frame.ui.widgets.FrameRefreshLayout;
import com.zalletia.frame.ui.widgets.SiteLoadingView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public final class FragmentNetworkDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final LinearLayout layoutSearch;

  @NonNull
  public final FrameLayout llAllEntity;

  @NonNull
  public final FrameRefreshLayout refreshLayout;

  @NonNull
  public final SiteLoadingView siteLoadingView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so the only instances come from bind, and every field a caller reads is already a
   * resolved child.
   */
  private FragmentNetworkDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull LinearLayout layoutSearch,
      @NonNull FrameLayout llAllEntity, @NonNull FrameRefreshLayout refreshLayout,
      @NonNull SiteLoadingView siteLoadingView, @NonNull TabLayout tabLayout,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.layoutSearch = layoutSearch;
    this.llAllEntity = llAllEntity;
    this.refreshLayout = refreshLayout;
    this.siteLoadingView = siteLoadingView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNetworkDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNetworkDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching still lets the parent produce layout parameters; the manual
    // addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_network_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNetworkDeviceBinding bind(@NonNull View rootView) {
    // Looks up each required child; breaks out with the id of the first one missing.
    int id;
    // The lookup order decides only which id the error reports. If both tabLayout and viewPager
    // are absent, the message names tabLayout, because it is checked first and the block is left
    // at that point.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.layout_search;
      LinearLayout layoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch == null) {
        break missingId;
      }

      id = R.id.ll_all_entity;
      FrameLayout llAllEntity = ViewBindings.findChildViewById(rootView, id);
      if (llAllEntity == null) {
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

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the inflated root is not a LinearLayout, even
      // after all seven children were found.
      return new FragmentNetworkDeviceBinding((LinearLayout) rootView, appbar, layoutSearch,
          llAllEntity, refreshLayout, siteLoadingView, tabLayout, viewPager);
    }
    // getResourceName turns the int id of the failed lookup back into its package:id/name string,
    // so the exception reads as the child's layout name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

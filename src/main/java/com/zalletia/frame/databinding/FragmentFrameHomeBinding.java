/*
 * Binds the fragment_frame_home layout, whose root is a LinearLayout, to nine typed child fields.
 * These include a Banner, a TabLayout paired with a ViewPager2, a RecyclerView and a
 * FragmentContainerView. inflate builds the tree from the layout resource and hands the root to
 * bind. bind resolves each child by ID in declaration order and fails fast on the first missing
 * one. The instance holds no state beyond these final references, so it is only valid for the view
 * tree passed to bind.
 */
package com.zalletia.frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.zalletia.frame.R;
import com.zalletia.frame.ui.widgets.FrameRefreshLayout;
import com.google.android.material.tabs.TabLayout;
import com.youth.banner.Banner;

public final class FragmentFrameHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Banner bannerHome;

  @NonNull
  public final ImageView ivVideoFilter;

  @NonNull
  public final FrameLayout llQuickEntranceContainer;

  @NonNull
  public final FrameRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvMenus;

  @NonNull
  public final FragmentContainerView titleContainer;

  @NonNull
  public final TabLayout tlVideos;

  @NonNull
  public final TextView tvTrainingVideoMore;

  @NonNull
  public final ViewPager2 vpVideos;

  private FragmentFrameHomeBinding(@NonNull LinearLayout rootView, @NonNull Banner bannerHome,
      @NonNull ImageView ivVideoFilter, @NonNull FrameLayout llQuickEntranceContainer,
      @NonNull FrameRefreshLayout refreshLayout, @NonNull RecyclerView rvMenus,
      @NonNull FragmentContainerView titleContainer, @NonNull TabLayout tlVideos,
      @NonNull TextView tvTrainingVideoMore, @NonNull ViewPager2 vpVideos) {
    this.rootView = rootView;
    this.bannerHome = bannerHome;
    this.ivVideoFilter = ivVideoFilter;
    this.llQuickEntranceContainer = llQuickEntranceContainer;
    this.refreshLayout = refreshLayout;
    this.rvMenus = rvMenus;
    this.titleContainer = titleContainer;
    this.tlVideos = tlVideos;
    this.tvTrainingVideoMore = tvTrainingVideoMore;
    this.vpVideos = vpVideos;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFrameHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must add the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFrameHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView separately keeps the root from being added twice
    // while still letting a non-null parent supply layout params.
    View root = inflater.inflate(R.layout.fragment_frame_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFrameHomeBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: every failed lookup breaks to the error path with id still set to the ID that
    // failed, so no separate flag is needed.
    missingId: {
      id = R.id.banner_home;
      // The ID is searched only among the root's descendants. A Banner placed as the root itself
      // would not be found, and the result would be null.
      Banner bannerHome = ViewBindings.findChildViewById(rootView, id);
      if (bannerHome == null) {
        break missingId;
      }

      id = R.id.iv_video_filter;
      ImageView ivVideoFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoFilter == null) {
        break missingId;
      }

      id = R.id.ll_quick_entrance_container;
      FrameLayout llQuickEntranceContainer = ViewBindings.findChildViewById(rootView, id);
      if (llQuickEntranceContainer == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      FrameRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_menus;
      RecyclerView rvMenus = ViewBindings.findChildViewById(rootView, id);
      if (rvMenus == null) {
        break missingId;
      }

      id = R.id.titleContainer;
      FragmentContainerView titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.tl_videos;
      TabLayout tlVideos = ViewBindings.findChildViewById(rootView, id);
      if (tlVideos == null) {
        break missingId;
      }

      id = R.id.tv_training_video_more;
      TextView tvTrainingVideoMore = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainingVideoMore == null) {
        break missingId;
      }

      id = R.id.vp_videos;
      ViewPager2 vpVideos = ViewBindings.findChildViewById(rootView, id);
      if (vpVideos == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all nine children are found. A root of another
      // type therefore throws ClassCastException here, not at the start.
      return new FragmentFrameHomeBinding((LinearLayout) rootView, bannerHome, ivVideoFilter,
          llQuickEntranceContainer, refreshLayout, rvMenus, titleContainer, tlVideos,
          tvTrainingVideoMore, vpVideos);
    }
    // getResourceName turns the numeric ID back into its resource name, for example the name for
    // R.id.vp_videos when only the ViewPager2 is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

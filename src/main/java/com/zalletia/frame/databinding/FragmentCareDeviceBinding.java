/*
 * Binds the fragment_care_device layout: a LinearLayout root holding an AppBarLayout, a
 * FrameRefreshLayout, a RecyclerView, a SiteLoadingView, a TabLayout, a FragmentContainerView and
 * a ViewPager2. inflate builds the tree and passes it to bind, which looks up the seven children
 * by ID in a fixed order and creates the binding only once all are found. The fields are final and
 * set once, so a binding stays tied to the one tree it was built from; a new tree needs a new
 * inflate or bind call.
 */
package com.zalletia.frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.zalletia.frame.R;
import com.zalletia.frame.ui.widgets.FrameRefreshLayout;
import com.zalletia.frame.ui.widgets.SiteLoadingView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public final class FragmentCareDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final FrameRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvFunction;

  @NonNull
  public final SiteLoadingView siteLoadingView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final FragmentContainerView titleContainer;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentCareDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull FrameRefreshLayout refreshLayout,
      @NonNull RecyclerView rvFunction, @NonNull SiteLoadingView siteLoadingView,
      @NonNull TabLayout tabLayout, @NonNull FragmentContainerView titleContainer,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.refreshLayout = refreshLayout;
    this.rvFunction = rvFunction;
    this.siteLoadingView = siteLoadingView;
    this.tabLayout = tabLayout;
    this.titleContainer = titleContainer;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCareDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching; the caller gets a detached root whose layout params come
    // only from the layout itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCareDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, so the returned view is the layout's root.
    // That is the view bind expects; the parent is used here only for layout params.
    View root = inflater.inflate(R.layout.fragment_care_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCareDeviceBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first missing one is reported by its ID.
    int id;
    // The seven lookups run in the order of the fields, and id is overwritten before each. A break
    // therefore carries out the ID of the first missing view: if the first four are found and
    // tabLayout is not, the message names tabLayout, even if later views are also missing.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      FrameRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvFunction;
      RecyclerView rvFunction = ViewBindings.findChildViewById(rootView, id);
      if (rvFunction == null) {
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

      id = R.id.titleContainer;
      FragmentContainerView titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null; a root that is not a LinearLayout
      // fails here with ClassCastException.
      return new FragmentCareDeviceBinding((LinearLayout) rootView, appbar, refreshLayout,
          rvFunction, siteLoadingView, tabLayout, titleContainer, viewPager);
    }
    // If the ID has no resource name, getResourceName throws Resources.NotFoundException, and that
    // exception surfaces instead of this NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

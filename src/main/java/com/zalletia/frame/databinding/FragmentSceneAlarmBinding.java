/*
 * Binds fragment_scene_alarm under a LinearLayout root and exposes four children: an anchor Space,
 * a DeviceListView, a FrameRefreshLayout and a SiteLoadingView. inflate creates the tree and
 * forwards it to bind. bind resolves the four ids in a fixed order and builds the holder only when
 * all are present. A missing child ends binding with a NullPointerException naming the first
 * absent id.
 */
package com.zalletia.frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalletia.frame.R;
import com.zalletia.frame.ui.widgets.DeviceListView;
import com.zalletia.frame.ui.widgets.FrameRefreshLayout;
import com.zalletia.frame.ui.widgets.SiteLoadingView;

public final class FragmentSceneAlarmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Space anchor;

  @NonNull
  public final DeviceListView deviceView;

  @NonNull
  public final FrameRefreshLayout refreshLayout;

  @NonNull
  public final SiteLoadingView siteLoadingView;

  /**
   * Private, so every instance comes from bind with all four children already found.
   */
  private FragmentSceneAlarmBinding(@NonNull LinearLayout rootView, @NonNull Space anchor,
      @NonNull DeviceListView deviceView, @NonNull FrameRefreshLayout refreshLayout,
      @NonNull SiteLoadingView siteLoadingView) {
    this.rootView = rootView;
    this.anchor = anchor;
    this.deviceView = deviceView;
    this.refreshLayout = refreshLayout;
    this.siteLoadingView = siteLoadingView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSceneAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSceneAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout parameters here; when attachToParent is true, addView below
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_scene_alarm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSceneAlarmBinding bind(@NonNull View rootView) {
    // Looks up each required child; breaks out with the id of the first one missing.
    int id;
    // The lookups run anchor, deviceView, refreshLayout, siteLoadingView. With anchor and
    // deviceView present but both later views absent, the error names refreshLayout.
    missingId: {
      id = R.id.anchor;
      Space anchor = ViewBindings.findChildViewById(rootView, id);
      if (anchor == null) {
        break missingId;
      }

      id = R.id.deviceView;
      DeviceListView deviceView = ViewBindings.findChildViewById(rootView, id);
      if (deviceView == null) {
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

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new FragmentSceneAlarmBinding((LinearLayout) rootView, anchor, deviceView,
          refreshLayout, siteLoadingView);
    }
    // getResourceName maps the int id left in id back to its package:id/name string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

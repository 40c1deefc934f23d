/*
 * Binds the fragment_hub_alarm_container layout, a LinearLayout root, to four children: a Space, a
 * DeviceListView, a FrameRefreshLayout and a SiteLoadingView. inflate creates the tree and passes
 * its root to bind, which can also be used on an existing view. bind fetches the children by ID in
 * a fixed order and throws as soon as one is absent. The resulting object only holds final
 * references to that tree.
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

public final class FragmentHubAlarmContainerBinding implements ViewBinding {
  /**
   * This is the inflated root, returned by getRoot. None of the four children is the root itself.
   */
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

  private FragmentHubAlarmContainerBinding(@NonNull LinearLayout rootView, @NonNull Space anchor,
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
  public static FragmentHubAlarmContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root starts with no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHubAlarmContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_hub_alarm_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHubAlarmContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order of lookups decides which ID is reported when several are missing. The first
      // absent one in this sequence wins.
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

      // Each binding looks up its own layout's tree, so a refreshLayout ID in another layout does
      // not clash with this lookup.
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

      // The constructor runs only after all four lookups return non-null, so every field of a
      // built binding is non-null.
      return new FragmentHubAlarmContainerBinding((LinearLayout) rootView, anchor, deviceView,
          refreshLayout, siteLoadingView);
    }
    // Example: if anchor and deviceView exist but refreshLayout does not, the message ends with
    // the resource name of R.id.refreshLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

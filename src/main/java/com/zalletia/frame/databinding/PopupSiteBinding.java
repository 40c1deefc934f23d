/*
 * Binds the site popup: a FrameLayout root containing two LinearLayouts, a FrameRefreshLayout and
 * an AutoLoadMoreRecyclerView, all required. inflate builds R.layout.popup_site and passes it to
 * bind, which resolves the four IDs in a fixed order and calls the private constructor only after
 * all are found, so no field of a binding is null. A missing view makes bind throw a
 * NullPointerException naming the first ID it failed on.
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

import com.zalletia.frame.R;
import com.zalletia.frame.ui.widgets.AutoLoadMoreRecyclerView;
import com.zalletia.frame.ui.widgets.FrameRefreshLayout;

public final class PopupSiteBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout layoutContainer;

  @NonNull
  public final LinearLayout layoutCreateSite;

  /**
   * Typed as the project's own refresh widget, so the layout must declare refresh_layout as that
   * class or a subclass of it.
   */
  @NonNull
  public final FrameRefreshLayout refreshLayout;

  @NonNull
  public final AutoLoadMoreRecyclerView rvSite;

  private PopupSiteBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout layoutContainer,
      @NonNull LinearLayout layoutCreateSite, @NonNull FrameRefreshLayout refreshLayout,
      @NonNull AutoLoadMoreRecyclerView rvSite) {
    this.rootView = rootView;
    this.layoutContainer = layoutContainer;
    this.layoutCreateSite = layoutCreateSite;
    this.refreshLayout = refreshLayout;
    this.rvSite = rvSite;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_site, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; the inflater is always passed false,
      // so this is the only place root gets attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSiteBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // These four lookups run in a fixed order; the earliest missing ID in it is the one
      // reported.
      id = R.id.layout_container;
      LinearLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.layout_create_site;
      LinearLayout layoutCreateSite = ViewBindings.findChildViewById(rootView, id);
      if (layoutCreateSite == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      FrameRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_site;
      AutoLoadMoreRecyclerView rvSite = ViewBindings.findChildViewById(rootView, id);
      if (rvSite == null) {
        break missingId;
      }

      return new PopupSiteBinding((FrameLayout) rootView, layoutContainer, layoutCreateSite,
          refreshLayout, rvSite);
    }
    // Only break reaches here. For example, with layout_container and layout_create_site found but
    // refresh_layout absent, id holds R.id.refresh_layout and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

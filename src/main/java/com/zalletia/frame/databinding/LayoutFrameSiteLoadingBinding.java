/*
 * Binds the site loading layout, inflated into a caller-given parent, to an add-site button, an
 * empty-state container and a refresh layout. inflate adds the layout's views to parent and binds
 * parent, so getRoot returns that parent rather than a new view. bind checks the three ids in
 * order and throws naming the first one not found.
 */
package com.zalletia.frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalletia.frame.R;
import com.zalletia.frame.ui.widgets.FrameRefreshLayout;
import com.mm.android.care.common.widget.button.HDButton;

public final class LayoutFrameSiteLoadingBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final HDButton btAddSite;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final FrameRefreshLayout refreshLayout;

  private LayoutFrameSiteLoadingBinding(@NonNull View rootView, @NonNull HDButton btAddSite,
      @NonNull LinearLayout layoutEmpty, @NonNull FrameRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.btAddSite = btAddSite;
    this.layoutEmpty = layoutEmpty;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFrameSiteLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked by hand since NonNull isn't enforced at run time; the two-argument inflate attaches
    // to parent, which then becomes the root that bind searches.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_frame_site_loading, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutFrameSiteLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is stored before its lookup; e.g. if bt_add_site and layout_empty are found but
      // refresh_layout is not, id still equals R.id.refresh_layout at the break.
      id = R.id.bt_add_site;
      HDButton btAddSite = (HDButton) ViewBindings.findChildViewById(rootView, id);
      if (btAddSite == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      LinearLayout layoutEmpty = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      FrameRefreshLayout refreshLayout =
          (FrameRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // rootView stays a plain View here, so unlike the detached layouts no cast on the root can
      // fail.
      return new LayoutFrameSiteLoadingBinding(rootView, btAddSite, layoutEmpty, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a LinearLayout screen containing a TabLayout and a ViewPager2, and also exposes the root
 * as osdActivityConfigRoot. bind casts the root first, then finds the tab strip and the pager by
 * ID; if either is missing it throws an exception naming that ID.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.databinding;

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

import resources2.LayoutIds;
import resources2.ViewIds;

public final class OsdActivityConfigDetail2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout osdActivityConfigRoot;

  /**
   * The tab strip and the pager are only exposed side by side; this class does not link them, so
   * pairing tabs with pages is left to the caller.
   */
  @NonNull
  public final TabLayout tlOsdConfigDetail;

  @NonNull
  public final ViewPager2 vpOsdConfigDetail;

  private OsdActivityConfigDetail2Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout osdActivityConfigRoot, @NonNull TabLayout tlOsdConfigDetail,
      @NonNull ViewPager2 vpOsdConfigDetail) {
    this.rootView = rootView;
    this.osdActivityConfigRoot = osdActivityConfigRoot;
    this.tlOsdConfigDetail = tlOsdConfigDetail;
    this.vpOsdConfigDetail = vpOsdConfigDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsdActivityConfigDetail2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsdActivityConfigDetail2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false takes layout parameters from parent. If attachToParent is
    // true the view is then added, which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.osdActivityConfigDetail2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsdActivityConfigDetail2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any id is assigned and needs no lookup, so a root that is not a
      // LinearLayout throws ClassCastException here instead of the missing-view exception.
      LinearLayout osdActivityConfigRoot = (LinearLayout) rootView;

      // id is set before each search so that, after a break, it holds the ID of whichever of the
      // two children was not found.
      id = ViewIds.tlOsdConfigDetail;
      TabLayout tlOsdConfigDetail = ViewBindings.findChildViewById(rootView, id);
      if (tlOsdConfigDetail == null) {
        break missingId;
      }

      id = ViewIds.vpOsdConfigDetail;
      ViewPager2 vpOsdConfigDetail = ViewBindings.findChildViewById(rootView, id);
      if (vpOsdConfigDetail == null) {
        break missingId;
      }

      return new OsdActivityConfigDetail2Binding((LinearLayout) rootView,
          osdActivityConfigRoot, tlOsdConfigDetail, vpOsdConfigDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

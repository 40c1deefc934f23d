/*
 * Binds the fragment_main_site layout, a LinearLayout root, to a FrameRefreshLayout, an
 * AutoLoadMoreRecyclerView and a FragmentContainerView. inflate creates the tree from the resource
 * and hands its root to bind. bind looks up each child by ID in turn and throws on the first one
 * missing. Fields are final and assigned once in the private constructor, which runs only after
 * all three lookups succeed.
 */
package com.zalletia.frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalletia.frame.R;
import com.zalletia.frame.ui.widgets.AutoLoadMoreRecyclerView;
import com.zalletia.frame.ui.widgets.FrameRefreshLayout;

public final class FragmentMainSiteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameRefreshLayout refreshLayout;

  @NonNull
  public final AutoLoadMoreRecyclerView rvSite;

  @NonNull
  public final FragmentContainerView titleContainer;

  private FragmentMainSiteBinding(@NonNull LinearLayout rootView,
      @NonNull FrameRefreshLayout refreshLayout, @NonNull AutoLoadMoreRecyclerView rvSite,
      @NonNull FragmentContainerView titleContainer) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rvSite = rvSite;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainSiteBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is neither given container layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainSiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_main_site, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainSiteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This looks up refresh_layout, not refreshLayout. A layout that uses the camel-case ID
      // would leave this lookup null and report refresh_layout as missing.
      id = R.id.refresh_layout;
      FrameRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_site;
      // The list is declared as AutoLoadMoreRecyclerView, so a plain RecyclerView with this ID
      // throws ClassCastException at the assignment.
      AutoLoadMoreRecyclerView rvSite = ViewBindings.findChildViewById(rootView, id);
      if (rvSite == null) {
        break missingId;
      }

      id = R.id.titleContainer;
      FragmentContainerView titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      // All three children are non-null at this point. Only the root cast can still fail.
      return new FragmentMainSiteBinding((LinearLayout) rootView, refreshLayout, rvSite,
          titleContainer);
    }
    // Example: if refresh_layout is present but rv_site is absent, id is R.id.rv_site and the
    // exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * View binding for the activity_frame_sub layout, with a CoordinatorLayout root and nine required
 * children. inflate creates the tree and gives its root to bind, which looks the children up by id
 * in the constructor's parameter order. The binding is built only when all nine are present;
 * otherwise bind throws a NullPointerException naming the first missing id. Fields are final and
 * set once, so a binding always points at the views it was built from.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.zalletia.frame.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityFrameSubBinding implements ViewBinding {
  /**
   * Returned by getRoot; distinct from container, which is a FrameLayout child found by id.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView frameTopImg;

  @NonNull
  public final ImageView ivTopIndicator;

  /**
   * Unlike container, this child is a FragmentContainerView, so it can host a fragment of its own.
   */
  @NonNull
  public final FragmentContainerView titleContainer;

  @NonNull
  public final TabLayout tlMenu;

  @NonNull
  public final TextView tvTeamDismissed;

  @NonNull
  public final LinearLayout vbTopTitle;

  @NonNull
  public final LinearLayout viewBottom;

  /**
   * Paged view found by the id vp_menu; it and tlMenu are only exposed here, and nothing in this
   * class links the two.
   */
  @NonNull
  public final ViewPager2 vpMenu;

  private ActivityFrameSubBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout container, @NonNull ImageView frameTopImg,
      @NonNull ImageView ivTopIndicator, @NonNull FragmentContainerView titleContainer,
      @NonNull TabLayout tlMenu, @NonNull TextView tvTeamDismissed,
      @NonNull LinearLayout vbTopTitle, @NonNull LinearLayout viewBottom,
      @NonNull ViewPager2 vpMenu) {
    this.rootView = rootView;
    this.container = container;
    this.frameTopImg = frameTopImg;
    this.ivTopIndicator = ivTopIndicator;
    this.titleContainer = titleContainer;
    this.tlMenu = tlMenu;
    this.tvTeamDismissed = tvTeamDismissed;
    this.vbTopTitle = vbTopTitle;
    this.viewBottom = viewBottom;
    this.vpMenu = vpMenu;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFrameSubBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds without a parent, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFrameSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled below rather than by the inflater, and it needs a non-null parent
    // for addView.
    View root = inflater.inflate(R.layout.activity_frame_sub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFrameSubBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id to report it.
    int id;
    missingId: {
      // The search covers the root's descendants but skips the root, so this id must be on a child
      // even though the root is a layout too.
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.frame_top_img;
      ImageView frameTopImg = ViewBindings.findChildViewById(rootView, id);
      if (frameTopImg == null) {
        break missingId;
      }

      id = R.id.iv_top_indicator;
      ImageView ivTopIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivTopIndicator == null) {
        break missingId;
      }

      id = R.id.titleContainer;
      FragmentContainerView titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.tl_menu;
      TabLayout tlMenu = ViewBindings.findChildViewById(rootView, id);
      if (tlMenu == null) {
        break missingId;
      }

      id = R.id.tv_team_dismissed;
      TextView tvTeamDismissed = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamDismissed == null) {
        break missingId;
      }

      id = R.id.vb_top_title;
      LinearLayout vbTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (vbTopTitle == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      LinearLayout viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.vp_menu;
      ViewPager2 vpMenu = ViewBindings.findChildViewById(rootView, id);
      if (vpMenu == null) {
        break missingId;
      }

      // Casting the root to CoordinatorLayout throws ClassCastException for a layout whose root is
      // another type.
      return new ActivityFrameSubBinding((CoordinatorLayout) rootView, container, frameTopImg,
          ivTopIndicator, titleContainer, tlMenu, tvTeamDismissed, vbTopTitle, viewBottom, vpMenu);
    }
    // Example: if tv_team_dismissed were absent, the five lookups before it succeed and the
    // message carries the full resource name of tv_team_dismissed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the title bar layout, a LinearLayout root with three image views, two LinearLayouts, a
 * Space, a FrameLayout and a TextView, to typed fields. The inflate overloads create the layout
 * detached, attach it to the parent only when asked, and hand the root to bind. bind resolves
 * eight children in a fixed order, casting each to its declared type. It throws with the resource
 * name of the first id it cannot find.
 */
package com.zalletia.frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalletia.frame.R;

public final class LayoutFrameTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivHomeback;

  @NonNull
  public final ImageView ivScene;

  @NonNull
  public final ImageView ivSiteArrow;

  @NonNull
  public final LinearLayout layoutStation;

  @NonNull
  public final LinearLayout lvLeftMenu;

  @NonNull
  public final Space popAnchor;

  @NonNull
  public final FrameLayout title;

  @NonNull
  public final TextView tvTitle;

  private LayoutFrameTitleBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivHomeback,
      @NonNull ImageView ivScene, @NonNull ImageView ivSiteArrow,
      @NonNull LinearLayout layoutStation, @NonNull LinearLayout lvLeftMenu,
      @NonNull Space popAnchor, @NonNull FrameLayout title, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivHomeback = ivHomeback;
    this.ivScene = ivScene;
    this.ivSiteArrow = ivSiteArrow;
    this.layoutStation = layoutStation;
    this.lvLeftMenu = lvLeftMenu;
    this.popAnchor = popAnchor;
    this.title = title;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFrameTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent: the root is neither attached nor given
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFrameTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, so parent only shapes the root's layout
    // params; the addView below requires a non-null parent when attaching.
    View root = inflater.inflate(R.layout.layout_frame_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFrameTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id tracks the current lookup so the error names it; with eight lookups the reported one is
      // always the earliest missing, e.g. ivScene rather than tvTitle if both are absent.
      id = R.id.ivHomeback;
      ImageView ivHomeback = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHomeback == null) {
        break missingId;
      }

      id = R.id.ivScene;
      ImageView ivScene = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivScene == null) {
        break missingId;
      }

      id = R.id.ivSiteArrow;
      ImageView ivSiteArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSiteArrow == null) {
        break missingId;
      }

      id = R.id.layoutStation;
      LinearLayout layoutStation = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutStation == null) {
        break missingId;
      }

      id = R.id.lvLeftMenu;
      LinearLayout lvLeftMenu = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (lvLeftMenu == null) {
        break missingId;
      }

      id = R.id.popAnchor;
      // popAnchor must be a Space; any other view type with this id throws ClassCastException
      // rather than the missing-view error.
      Space popAnchor = (Space) ViewBindings.findChildViewById(rootView, id);
      if (popAnchor == null) {
        break missingId;
      }

      id = R.id.title;
      FrameLayout title = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout; getRoot then returns it already typed, so callers
      // need no cast of their own.
      return new LayoutFrameTitleBinding((LinearLayout) rootView, ivHomeback, ivScene, ivSiteArrow,
          layoutStation, lvLeftMenu, popAnchor, title, tvTitle);
    }
    // getResourceName yields the full resource name (package, type and entry) of the id left by
    // the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of a multi-window preview screen whose root is a
 * ConstraintLayout containing a PlayWindow, six image views, a tab layout, a bottom toolbar, a
 * fragment container and title controls. Both inflate overloads build the view tree from
 * LayoutIds.S and pass its root to bind. bind looks up each required child by id in a fixed order
 * and calls the private constructor only when all of them are found; otherwise it throws, naming
 * the resource of the first missing id.
 */
package com.ralrevel.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.dhsdk.play.windowcomponent.window.PlayWindow;
import com.google.android.material.tabs.TabLayout;
import com.ralrevel.play.view.MultiWindowBottomToolbar;

import pr.LayoutIds;
import pr.ViewIds;

public final class LayoutPlayMultiWindowPreviewBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same object here and into rootLayout, so both fields
   * refer to the one root view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout previewContainer;

  @NonNull
  public final FrameLayout footView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final ImageView imageThree;

  @NonNull
  public final ImageView imageFour;

  @NonNull
  public final ImageView imageFive;

  @NonNull
  public final ImageView imageSix;

  @NonNull
  public final MultiWindowBottomToolbar bottomToolbar;

  @NonNull
  public final PlayWindow playWindow;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ImageView ivBackFullscreen;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final FrameLayout flSnapshot;

  @NonNull
  public final ImageView ivPlayAdd;

  /**
   * Private, so instances come only from bind, which has already checked every view argument for
   * null before calling it.
   */
  private LayoutPlayMultiWindowPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout previewContainer,
      @NonNull FrameLayout footView, @NonNull FragmentContainerView fragmentContainer,
      @NonNull ImageView imageOne, @NonNull ImageView imageTwo, @NonNull ImageView imageThree,
      @NonNull ImageView imageFour, @NonNull ImageView imageFive, @NonNull ImageView imageSix,
      @NonNull MultiWindowBottomToolbar bottomToolbar, @NonNull PlayWindow playWindow,
      @NonNull TabLayout tabLayout, @NonNull ImageView ivBackFullscreen,
      @NonNull ConstraintLayout clTitle, @NonNull FrameLayout flSnapshot,
      @NonNull ImageView ivPlayAdd) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.previewContainer = previewContainer;
    this.footView = footView;
    this.fragmentContainer = fragmentContainer;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.imageFour = imageFour;
    this.imageFive = imageFive;
    this.imageSix = imageSix;
    this.bottomToolbar = bottomToolbar;
    this.playWindow = playWindow;
    this.tabLayout = tabLayout;
    this.ivBackFullscreen = ivBackFullscreen;
    this.clTitle = clTitle;
    this.flSnapshot = flSnapshot;
    this.ivPlayAdd = ivPlayAdd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the inflated tree stays detached and its root layout params
   * from XML are not resolved against any container.
   */
  @NonNull
  public static LayoutPlayMultiWindowPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlayMultiWindowPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches by hand afterwards, so root is the
    // inflated layout itself rather than the parent; when attachToParent is true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(LayoutIds.S, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlayMultiWindowPreviewBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a rootView that is not a ConstraintLayout fails with
    // ClassCastException rather than the missing-view message.
    ConstraintLayout rootLayout = (ConstraintLayout) rootView;
    // id always holds the id of the most recent lookup, so after a break it identifies exactly the
    // view that was not found.
    int id = ViewIds.x;
    // Each lookup breaks out of this labeled block on its first null, skipping every later lookup
    // and the constructor; lookups run in field order, so only the earliest missing view is
    // reported.
    missingId: {
      // ViewBindings.findChildViewById searches the views inside rootView, not rootView itself,
      // and returns null when no descendant has the id.
      ConstraintLayout previewContainer = ViewBindings.findChildViewById(rootView, id);
      if (previewContainer == null) {
        break missingId;
      }

      id = ViewIds.M;
      FrameLayout footView = ViewBindings.findChildViewById(rootView, id);
      if (footView == null) {
        break missingId;
      }

      id = ViewIds.N;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = ViewIds.d0;
      ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = ViewIds.e0;
      ImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = ViewIds.p0;
      ImageView imageThree = ViewBindings.findChildViewById(rootView, id);
      if (imageThree == null) {
        break missingId;
      }

      id = ViewIds.x0;
      ImageView imageFour = ViewBindings.findChildViewById(rootView, id);
      if (imageFour == null) {
        break missingId;
      }

      id = ViewIds.y0;
      ImageView imageFive = ViewBindings.findChildViewById(rootView, id);
      if (imageFive == null) {
        break missingId;
      }

      id = ViewIds.z0;
      ImageView imageSix = ViewBindings.findChildViewById(rootView, id);
      if (imageSix == null) {
        break missingId;
      }

      id = ViewIds.N0;
      MultiWindowBottomToolbar bottomToolbar = ViewBindings.findChildViewById(rootView, id);
      if (bottomToolbar == null) {
        break missingId;
      }

      id = ViewIds.O0;
      PlayWindow playWindow = ViewBindings.findChildViewById(rootView, id);
      if (playWindow == null) {
        break missingId;
      }

      id = ViewIds.n1;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The last four lookups take their ids from com.ralrevel.play.R instead of ViewIds; the same
      // break-on-null rule applies to them.
      id = com.ralrevel.play.R.id.iv_back;
      ImageView ivBackFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (ivBackFullscreen == null) {
        break missingId;
      }

      id = com.ralrevel.play.R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = com.ralrevel.play.R.id.snapshot;
      FrameLayout flSnapshot = ViewBindings.findChildViewById(rootView, id);
      if (flSnapshot == null) {
        break missingId;
      }

      id = com.ralrevel.play.R.id.iv_add;
      ImageView ivPlayAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayAdd == null) {
        break missingId;
      }

      // rootLayout is passed twice, so getRoot() and the public rootLayout field return the same
      // view.
      return new LayoutPlayMultiWindowPreviewBinding(rootLayout, rootLayout, previewContainer,
          footView, fragmentContainer, imageOne, imageTwo, imageThree, imageFour, imageFive, imageSix,
          bottomToolbar, playWindow, tabLayout, ivBackFullscreen, clTitle, flSnapshot, ivPlayAdd);
    }
    // Example: if imageThree is absent, the eight lookups before it succeed, id is left at
    // ViewIds.p0, and the NullPointerException message ends with that id's resource name.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}

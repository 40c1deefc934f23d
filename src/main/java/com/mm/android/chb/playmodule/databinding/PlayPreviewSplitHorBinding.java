/*
 * Binds a horizontal split layout with a LinearLayout root, keeping its split image and two
 * RecyclerViews, one found under splitHorList and one under recyclerView. bind checks the three
 * children in order, casts the root, and only then constructs the binding. Any missing child makes
 * it throw a NullPointerException that names the resource id last assigned.
 */
package com.mm.android.chb.playmodule.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.IdRes2;

public final class PlayPreviewSplitHorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView splitImage;

  @NonNull
  public final RecyclerView splitList;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private PlayPreviewSplitHorBinding(@NonNull LinearLayout rootView, @NonNull ImageView splitImage,
      @NonNull RecyclerView splitList, @NonNull LinearLayout rootLayout,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.splitImage = splitImage;
    this.splitList = splitList;
    this.rootLayout = rootLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayPreviewSplitHorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = IdRes2.splitHorImage;
      ImageView splitImage = ViewBindings.findChildViewById(rootView, id);
      if (splitImage == null) {
        break missingId;
      }

      id = IdRes2.splitHorList;
      RecyclerView splitList = ViewBindings.findChildViewById(rootView, id);
      if (splitList == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after the image and
      // split list have been found but before the second list is looked up.
      LinearLayout rootLayout = (LinearLayout) rootView;
      id = IdRes2.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }


      // rootLayout fills both the rootView and rootLayout slots, so the two fields point at one
      // object.
      return new PlayPreviewSplitHorBinding(rootLayout, splitImage, splitList, rootLayout, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

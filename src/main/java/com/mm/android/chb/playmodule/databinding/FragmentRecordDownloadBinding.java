/*
 * Gives typed access to a layout rooted in a LinearLayout that holds two image views, a
 * RecyclerView and a title TextView. inflate builds the tree from ViewIds.fragmentRecordDownload,
 * adds it to the parent only on request and passes it to bind. bind alone looks up the children
 * and returns a binding only when all four are found.
 */
package com.mm.android.chb.playmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.IdRes2;
import app.ids.ViewIds;

public final class FragmentRecordDownloadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView firstImage;

  @NonNull
  public final AppCompatImageView secondImage;

  @NonNull
  public final RecyclerView recordList;

  @NonNull
  public final TextView titleText;

  private FragmentRecordDownloadBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView firstImage, @NonNull AppCompatImageView secondImage,
      @NonNull RecyclerView recordList, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.recordList = recordList;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecordDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater never adds the view itself; a non-null parent still
    // shapes its layout params, and adding is left to the attachToParent branch.
    View root = inflater.inflate(ViewIds.fragmentRecordDownload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecordDownloadBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a break it holds the id that failed; if only
    // recordList is absent, the two image lookups pass and the thrown message names the
    // IdRes2.recordList resource.
    int id;
    // Left early with the id of the first child view that is missing.
    missingId: {
      id = IdRes2.recordDownloadFirstImage;
      AppCompatImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = IdRes2.recordDownloadSecondImage;
      AppCompatImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = IdRes2.recordList;
      RecyclerView recordList = ViewBindings.findChildViewById(rootView, id);
      if (recordList == null) {
        break missingId;
      }

      id = IdRes2.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root must be a LinearLayout; another root type fails here with a ClassCastException
      // instead of the missing-view message.
      return new FragmentRecordDownloadBinding((LinearLayout) rootView, firstImage, secondImage,
          recordList, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

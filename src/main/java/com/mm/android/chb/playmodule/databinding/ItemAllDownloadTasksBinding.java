/*
 * Gives typed access to a list-item layout rooted in a ConstraintLayout with eight child views.
 * inflate builds the tree from ViewIds.itemAllDownloadTasks, optionally adds it to the parent and
 * hands it to bind. bind looks the children up in field order and either returns a binding with
 * every field set or throws a NullPointerException naming the first missing id, so callers never
 * receive a partly filled binding.
 */
package com.mm.android.chb.playmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mm.android.chb.playphone.views.DownloadStatusLayout;
import com.galtedex.core.ui.timebar.RecordImageLayout;

import app.ids.IdRes2;
import app.ids.ViewIds;

public final class ItemAllDownloadTasksBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView firstImage;

  @NonNull
  public final RecordImageLayout recordImage;

  @NonNull
  public final DownloadStatusLayout downloadStatus;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView sizeText;

  @NonNull
  public final AppCompatTextView speedText;

  @NonNull
  public final AppCompatTextView statusText;

  private ItemAllDownloadTasksBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView firstImage, @NonNull RecordImageLayout recordImage,
      @NonNull DownloadStatusLayout downloadStatus, @NonNull ProgressBar progressBar,
      @NonNull AppCompatTextView nameText, @NonNull AppCompatTextView sizeText,
      @NonNull AppCompatTextView speedText, @NonNull AppCompatTextView statusText) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.recordImage = recordImage;
    this.downloadStatus = downloadStatus;
    this.progressBar = progressBar;
    this.nameText = nameText;
    this.sizeText = sizeText;
    this.speedText = speedText;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAllDownloadTasksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets a non-null parent supply layout params without adding
    // the view; the view joins the parent only through the addView call below, when attachToParent
    // is true.
    View root = inflater.inflate(ViewIds.itemAllDownloadTasks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAllDownloadTasksBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so a break leaves it on the one that
    // failed; with nameText and sizeText both absent, the first four lookups pass, the break
    // happens at IdRes2.nameText and the sizeText lookup never runs.
    int id;
    // Left early with the id of the first child view that is missing.
    missingId: {
      // The field named firstImage is bound to the view with id IdRes2.downloadItemImage.
      id = IdRes2.downloadItemImage;
      AppCompatImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = IdRes2.recordImage;
      RecordImageLayout recordImage = ViewBindings.findChildViewById(rootView, id);
      if (recordImage == null) {
        break missingId;
      }

      id = IdRes2.downloadStatus;
      DownloadStatusLayout downloadStatus = ViewBindings.findChildViewById(rootView, id);
      if (downloadStatus == null) {
        break missingId;
      }

      id = IdRes2.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = IdRes2.nameText;
      AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = IdRes2.sizeText;
      AppCompatTextView sizeText = ViewBindings.findChildViewById(rootView, id);
      if (sizeText == null) {
        break missingId;
      }

      id = IdRes2.speedText;
      AppCompatTextView speedText = ViewBindings.findChildViewById(rootView, id);
      if (speedText == null) {
        break missingId;
      }

      id = IdRes2.statusText;
      AppCompatTextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a view of another type fails with a
      // ClassCastException after all eight children were found.
      return new ItemAllDownloadTasksBinding((ConstraintLayout) rootView, firstImage, recordImage,
          downloadStatus, progressBar, nameText, sizeText, speedText, statusText);
    }
    // This is reached only by a break. getResourceName turns the failed id into its full resource
    // name for the message, and an id unknown to the resources would throw there instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

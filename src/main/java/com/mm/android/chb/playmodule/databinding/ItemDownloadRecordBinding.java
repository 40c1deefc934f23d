/*
 * Gives typed access to a list-item layout whose root is itself a RecordImageLayout holding an
 * image view, a DownloadStatusLayout and two text views. inflate builds it from
 * ViewIds.itemDownloadRecord and adds it to the parent when asked. bind then resolves the
 * children, throwing a NullPointerException that names the first id it cannot find.
 */
package com.mm.android.chb.playmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mm.android.chb.playphone.views.DownloadStatusLayout;
import com.galtedex.core.ui.timebar.RecordImageLayout;

import app.ids.IdRes2;
import app.ids.ViewIds;

public final class ItemDownloadRecordBinding implements ViewBinding {
  @NonNull
  private final RecordImageLayout rootView;

  @NonNull
  public final AppCompatImageView firstImage;

  @NonNull
  public final DownloadStatusLayout downloadStatus;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView sizeText;

  private ItemDownloadRecordBinding(@NonNull RecordImageLayout rootView,
      @NonNull AppCompatImageView firstImage, @NonNull DownloadStatusLayout downloadStatus,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView sizeText) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.downloadStatus = downloadStatus;
    this.titleText = titleText;
    this.sizeText = sizeText;
  }

  @Override
  @NonNull
  public RecordImageLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDownloadRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the decision to add the view under the attachToParent flag alone.
    View root = inflater.inflate(ViewIds.itemDownloadRecord, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDownloadRecordBinding bind(@NonNull View rootView) {
    // id tracks the current lookup; if only the statusText child is absent, three lookups pass and
    // the message names IdRes2.statusText, even though the field it fills is sizeText.
    int id;
    // Left early with the id of the first child view that is missing.
    missingId: {
      id = IdRes2.downloadItemImage;
      AppCompatImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = IdRes2.downloadStatus;
      DownloadStatusLayout downloadStatus = ViewBindings.findChildViewById(rootView, id);
      if (downloadStatus == null) {
        break missingId;
      }

      // Field names and ids differ here: titleText is found by IdRes2.nameText and, below,
      // sizeText by IdRes2.statusText, so a layout change must keep those ids.
      id = IdRes2.nameText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = IdRes2.statusText;
      AppCompatTextView sizeText = ViewBindings.findChildViewById(rootView, id);
      if (sizeText == null) {
        break missingId;
      }

      // The root must itself be a RecordImageLayout; a view of another type fails with a
      // ClassCastException once the four children are found.
      return new ItemDownloadRecordBinding((RecordImageLayout) rootView, firstImage,
          downloadStatus, titleText, sizeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to a layout whose views are inflated straight into a caller-supplied parent,
 * so the binding's root is that parent rather than a new view. inflate adds
 * ViewIds.layoutDownloadStatus to the parent and binds the parent itself. bind finds two images, a
 * DownloadCircleProgress and a percent text, returning a binding only when all four exist and
 * otherwise throwing a NullPointerException naming the first missing id.
 */
package com.mm.android.chb.playmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtedex.core.ui.widget.DownloadCircleProgress;

import app.ids.IdRes2;
import app.ids.ViewIds;

public final class LayoutDownloadStatusBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView firstImage;

  @NonNull
  public final AppCompatImageView secondImage;

  @NonNull
  public final DownloadCircleProgress progressView;

  @NonNull
  public final AppCompatTextView percentText;

  private LayoutDownloadStatusBinding(@NonNull View rootView,
      @NonNull AppCompatImageView firstImage, @NonNull AppCompatImageView secondImage,
      @NonNull DownloadCircleProgress progressView, @NonNull AppCompatTextView percentText) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.progressView = progressView;
    this.percentText = percentText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDownloadStatusBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check rejects a null parent with a NullPointerException whose message is
    // "parent", because the inflated views have nowhere else to go.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent because parent is non-null, so the children now
    // sit under parent and bind searches parent for them.
    inflater.inflate(ViewIds.layoutDownloadStatus, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutDownloadStatusBinding bind(@NonNull View rootView) {
    int id;
    // Left early with the id of the first child view that is missing.
    missingId: {
      id = IdRes2.statusFirstImage;
      AppCompatImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = IdRes2.statusSecondImage;
      AppCompatImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = IdRes2.downloadProgress;
      DownloadCircleProgress progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = IdRes2.percentText;
      AppCompatTextView percentText = ViewBindings.findChildViewById(rootView, id);
      if (percentText == null) {
        break missingId;
      }

      // rootView is kept as a plain View without a cast, so a parent of any type is accepted.
      return new LayoutDownloadStatusBinding(rootView, firstImage, secondImage, progressView,
          percentText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

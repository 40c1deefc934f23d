/*
 * Binds the views of the dmss_activity_common_webview layout to typed fields. inflate builds the
 * view tree and hands its root to bind, which looks up each required child by id and throws as
 * soon as one is absent. The root must be a RelativeLayout. A successful bind yields an object
 * whose ten public fields and getRoot all point into that one tree, and none of them can be
 * reassigned after construction.
 */
package com.mm.android.care.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mm.android.care.common.R;

public final class DmssActivityCommonWebviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final LinearLayout errorView;

  @NonNull
  public final WebView myWebView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView refreshIocn;

  @NonNull
  public final RelativeLayout title;

  @NonNull
  public final TextView titleCenter;

  @NonNull
  public final ImageView titleLeftImage;

  @NonNull
  public final ImageView titleRightImage;

  @NonNull
  public final TextView tvRefresh;

  /**
   * Only bind calls this, and only after every lookup has returned a non-null view, so each field
   * is set once and is never null.
   */
  private DmssActivityCommonWebviewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView errorText, @NonNull LinearLayout errorView, @NonNull WebView myWebView,
      @NonNull ProgressBar progressBar, @NonNull ImageView refreshIocn,
      @NonNull RelativeLayout title, @NonNull TextView titleCenter,
      @NonNull ImageView titleLeftImage, @NonNull ImageView titleRightImage,
      @NonNull TextView tvRefresh) {
    this.rootView = rootView;
    this.errorText = errorText;
    this.errorView = errorView;
    this.myWebView = myWebView;
    this.progressBar = progressBar;
    this.refreshIocn = refreshIocn;
    this.title = title;
    this.titleCenter = titleCenter;
    this.titleLeftImage = titleLeftImage;
    this.titleRightImage = titleRightImage;
    this.tvRefresh = tvRefresh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DmssActivityCommonWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent, and attachToParent must be
    // false because there is nothing to add it to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DmssActivityCommonWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached (false) even when attachToParent is true, so the parent only
    // supplies layout params; the explicit addView below does the attaching, and it needs a
    // non-null parent or it throws a NullPointerException.
    View root = inflater.inflate(R.layout.dmss_activity_common_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a child is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static DmssActivityCommonWebviewBinding bind(@NonNull View rootView) {
    // id holds the id currently being looked up, so after a break it names the missing view for
    // the exception built below the block.
    int id;
    missingId: {
      // Lookups run in declaration order and stop at the first absent id; e.g. if error_view is
      // missing, error_text has been found, id holds R.id.error_view, and the other eight views
      // are never searched.
      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.error_view;
      LinearLayout errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.myWebView;
      WebView myWebView = ViewBindings.findChildViewById(rootView, id);
      if (myWebView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.refresh_iocn;
      ImageView refreshIocn = ViewBindings.findChildViewById(rootView, id);
      if (refreshIocn == null) {
        break missingId;
      }

      id = R.id.title;
      RelativeLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_center;
      TextView titleCenter = ViewBindings.findChildViewById(rootView, id);
      if (titleCenter == null) {
        break missingId;
      }

      id = R.id.title_left_image;
      ImageView titleLeftImage = ViewBindings.findChildViewById(rootView, id);
      if (titleLeftImage == null) {
        break missingId;
      }

      id = R.id.title_right_image;
      ImageView titleRightImage = ViewBindings.findChildViewById(rootView, id);
      if (titleRightImage == null) {
        break missingId;
      }

      id = R.id.tv_refresh;
      TextView tvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvRefresh == null) {
        break missingId;
      }

      // The cast runs only after all ten lookups succeed, so a root that is not a RelativeLayout
      // throws ClassCastException here rather than the missing-view error.
      return new DmssActivityCommonWebviewBinding((RelativeLayout) rootView, errorText, errorView,
          myWebView, progressBar, refreshIocn, title, titleCenter, titleLeftImage, titleRightImage,
          tvRefresh);
    }
    // Reached only through a break; getResourceName turns the int id into a readable name of the
    // form <package>:id/error_view for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers are not forced to catch it; it means the inflated layout lacks a view
    // this binding requires.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

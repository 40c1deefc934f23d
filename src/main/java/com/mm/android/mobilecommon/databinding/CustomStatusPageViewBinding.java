/*
 * Wraps an inflated status page in typed fields for its loading, empty and error panels, the empty
 * tip and the retry text. There is no inflate here: the caller inflates the layout and passes its
 * root to bind. That root must be a FrameLayout, as bind casts it to one. The three panels are
 * held as plain Views, so their layout types can change without touching this class.
 */
package com.mm.android.mobilecommon.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mm.android.mobilecommon.R;

/**
 * Binding for R.layout.custom_status_page_view: the loading, empty and error states of a status
 * page, the empty tip and the retry button. bind throws when a listed view is absent.
 */
public final class CustomStatusPageViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View customLoadingView;

  @NonNull
  public final View customEmptyView;

  @NonNull
  public final View customErrorView;

  @NonNull
  public final TextView tvEmptyTip;

  @NonNull
  public final TextView tvRetry;

  /**
   * Private, so instances come only from bind, after each view was found.
   */
  private CustomStatusPageViewBinding(@NonNull FrameLayout rootView, @NonNull View customLoadingView,
      @NonNull View customEmptyView, @NonNull View customErrorView, @NonNull TextView tvEmptyTip,
      @NonNull TextView tvRetry) {
    this.rootView = rootView;
    this.customLoadingView = customLoadingView;
    this.customEmptyView = customEmptyView;
    this.customErrorView = customErrorView;
    this.tvEmptyTip = tvEmptyTip;
    this.tvRetry = tvRetry;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomStatusPageViewBinding bind(@NonNull View rootView) {
    int id;
    // Views are looked up in id order, not field order: empty, error, loading, tip, retry. id
    // holds the view being sought, so the first absent one is the one named in the exception.
    missingId: {
      id = R.id.custom_empty_view;
      View customEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (customEmptyView == null) {
        break missingId;
      }

      id = R.id.custom_error_view;
      View customErrorView = ViewBindings.findChildViewById(rootView, id);
      if (customErrorView == null) {
        break missingId;
      }

      id = R.id.custom_loading_view;
      View customLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (customLoadingView == null) {
        break missingId;
      }

      id = R.id.tv_empty_tip;
      TextView tvEmptyTip = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTip == null) {
        break missingId;
      }

      id = R.id.tv_retry;
      TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      return new CustomStatusPageViewBinding((FrameLayout) rootView, customLoadingView, customEmptyView,
          customErrorView, tvEmptyTip, tvRetry);
    }
    // getResourceName renders the id as package:type/name, so the message names the layout's id
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

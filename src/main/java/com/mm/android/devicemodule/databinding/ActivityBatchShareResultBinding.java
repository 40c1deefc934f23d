/*
 * Holds typed references to the views of one layout: a ConstraintLayout root with icons, a share
 * list, text views and linear layouts. inflate builds the view tree from the layout resource
 * without attaching it, adds it to the parent when asked, and always passes it to bind. bind looks
 * up each required child by id in a fixed order and throws on the first one that cannot be found.
 * If every child is present, it wraps them all in a new instance whose fields never change.
 */
package com.mm.android.devicemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources6.ResourceIds;
import resources6.ResourceIds2;

/**
 * Instances come only from bind, because the constructor is private.
 */
public final class ActivityBatchShareResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is the child view that bind found under an id, and field names do not always
   * match the ids: titleText comes from batch_share_title_text and countText from
   * batch_share_count_text.
   */
  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final RelativeLayout emptyLayout;

  @NonNull
  public final LinearLayout selectAllLayout;

  @NonNull
  public final RecyclerView shareList;

  @NonNull
  public final LinearLayout resultLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final LinearLayout cancelLayout;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final AppCompatTextView submitText;

  @NonNull
  public final AppCompatTextView retryText;

  @NonNull
  public final AppCompatImageView moreIcon;

  @NonNull
  public final LinearLayout confirmLayout;

  @NonNull
  public final LinearLayout shareLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  /**
   * Stores the views exactly as given. bind passes them already checked for null, though in a
   * different order from the one it finds them in.
   */
  private ActivityBatchShareResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backIcon, @NonNull RelativeLayout emptyLayout,
      @NonNull LinearLayout selectAllLayout, @NonNull RecyclerView shareList,
      @NonNull LinearLayout resultLayout, @NonNull TextView titleText, @NonNull TextView countText,
      @NonNull TextView statusText, @NonNull TextView hintText, @NonNull LinearLayout cancelLayout,
      @NonNull TextView timeText, @NonNull AppCompatTextView submitText,
      @NonNull AppCompatTextView retryText, @NonNull AppCompatImageView moreIcon,
      @NonNull LinearLayout confirmLayout, @NonNull LinearLayout shareLayout,
      @NonNull LinearLayout bottomLayout) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.emptyLayout = emptyLayout;
    this.selectAllLayout = selectAllLayout;
    this.shareList = shareList;
    this.resultLayout = resultLayout;
    this.titleText = titleText;
    this.countText = countText;
    this.statusText = statusText;
    this.hintText = hintText;
    this.cancelLayout = cancelLayout;
    this.timeText = timeText;
    this.submitText = submitText;
    this.retryText = retryText;
    this.moreIcon = moreIcon;
    this.confirmLayout = confirmLayout;
    this.shareLayout = shareLayout;
    this.bottomLayout = bottomLayout;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBatchShareResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBatchShareResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed here as false and handled below. This way bind always receives the
    // inflated layout's own root, not the parent that LayoutInflater returns when it attaches.
    View root = inflater.inflate(ResourceIds2.activity_batch_share_result, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBatchShareResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // id is set before each lookup, so after a break it still holds the id that failed. The order
    // of the checks decides which id is reported when several views are absent.
    missingId: {
      id = ResourceIds.batch_share_title_text;
      // findChildViewById returns null when no view under rootView has this id, and the null ends
      // the block through the break.
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.back_icon;
      AppCompatImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = ResourceIds.more_icon;
      AppCompatImageView moreIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreIcon == null) {
        break missingId;
      }

      id = ResourceIds.select_all_layout;
      LinearLayout selectAllLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectAllLayout == null) {
        break missingId;
      }

      id = ResourceIds.share_layout;
      LinearLayout shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      id = ResourceIds.result_layout;
      LinearLayout resultLayout = ViewBindings.findChildViewById(rootView, id);
      if (resultLayout == null) {
        break missingId;
      }

      id = ResourceIds.cancel_layout;
      LinearLayout cancelLayout = ViewBindings.findChildViewById(rootView, id);
      if (cancelLayout == null) {
        break missingId;
      }

      id = ResourceIds.confirm_layout;
      LinearLayout confirmLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmLayout == null) {
        break missingId;
      }

      id = ResourceIds.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = ResourceIds.empty_layout;
      RelativeLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = ResourceIds.share_list;
      RecyclerView shareList = ViewBindings.findChildViewById(rootView, id);
      if (shareList == null) {
        break missingId;
      }

      id = ResourceIds.batch_share_count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = ResourceIds.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = ResourceIds.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = ResourceIds.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = ResourceIds.submit_text;
      AppCompatTextView submitText = ViewBindings.findChildViewById(rootView, id);
      if (submitText == null) {
        break missingId;
      }

      id = ResourceIds.retry_text;
      AppCompatTextView retryText = ViewBindings.findChildViewById(rootView, id);
      if (retryText == null) {
        break missingId;
      }

      // Reached only when all seventeen children were found. The cast assumes the layout's root is
      // a ConstraintLayout and otherwise throws ClassCastException.
      return new ActivityBatchShareResultBinding((ConstraintLayout) rootView, backIcon, emptyLayout,
          selectAllLayout, shareList, resultLayout, titleText, countText, statusText, hintText,
          cancelLayout, timeText, submitText, retryText, moreIcon, confirmLayout, shareLayout,
          bottomLayout);
    }
    // Turns the failing integer id into its resource name in package:type/entry form for the
    // message, so a missing retry_text view is reported by that name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers receive either a binding with every view present or an
    // exception, never a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

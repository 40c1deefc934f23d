/*
 * Binds the smb_device_set_fragment_channel_record layout, whose FrameLayout root holds a status
 * page view, an image, two linear layouts, a RecyclerView and two texts. Only the three-argument
 * inflate is provided, so callers always pass a parent and an attach flag. Both creation paths end
 * in bind, which checks the seven children in a fixed order and throws on the first one not found.
 * The resulting fields are final references into that single view tree.
 */
package com.ralrevel.device_set.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrevel.device_set.ui.widget.CustomStatusPageView;

import resources4.LayoutIds;
import resources4.ViewIds;

public final class SmbDeviceSetFragmentChannelRecordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomStatusPageView statusPageView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  /**
   * Private constructor; bind is the only caller, and it passes only non-null views.
   */
  private SmbDeviceSetFragmentChannelRecordBinding(@NonNull FrameLayout rootView,
      @NonNull CustomStatusPageView statusPageView, @NonNull ImageView imageView,
      @NonNull LinearLayout firstLayout, @NonNull LinearLayout secondLayout,
      @NonNull RecyclerView recyclerView, @NonNull TextView firstText,
      @NonNull TextView secondText) {
    this.rootView = rootView;
    this.statusPageView = statusPageView;
    this.imageView = imageView;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.recyclerView = recyclerView;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmbDeviceSetFragmentChannelRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // For a standalone root, call inflate(inflater, null, false); a non-null parent only lends
    // LayoutParams unless attachToParent is true, in which case the view is also added to it.
    View root = inflater.inflate(LayoutIds.smb_device_set_fragment_channel_record, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true fails here, because addView is called
      // without a null check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmbDeviceSetFragmentChannelRecordBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Each failed lookup breaks to the throw below, so at most one missing id is reported per
    // call, even if several views are absent.
    missingId: {
      id = ViewIds.status_page_view;
      // status_page_view is checked first, so if it is absent, the error names it regardless of
      // what else is missing.
      CustomStatusPageView statusPageView = ViewBindings.findChildViewById(rootView, id);
      if (statusPageView == null) {
        break missingId;
      }

      id = ViewIds.channel_record_image;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ViewIds.channel_record_first_layout;
      LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = ViewIds.channel_record_second_layout;
      LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = ViewIds.channel_record_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.channel_record_first_text;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = ViewIds.channel_record_second_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; a root that is not a FrameLayout throws
      // ClassCastException at this cast.
      return new SmbDeviceSetFragmentChannelRecordBinding((FrameLayout) rootView, statusPageView,
          imageView, firstLayout, secondLayout, recyclerView, firstText, secondText);
    }
    // Example: if only channel_record_second_text is missing, six lookups pass and the message
    // ends with package:id/channel_record_second_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of a channel list layout whose root is a ConstraintLayout: a CommonTitle bar, an
 * icon, two relative layouts, a SwipeRecyclerView and three text views. inflate creates the layout
 * detached, adds it to the parent when asked, and passes it to bind. bind fetches the eight
 * children by id and throws, naming the first id it cannot find.
 */
package com.mm.android.devicemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.mobilecommon.widget.recyclerview.SwipeRecyclerView;

import resources6.ResourceIds;
import resources6.ResourceIds2;

public final class ActivityDeviceChannelListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * titleText and countText come from the ids channel_list_title_text and channel_list_count_text,
   * not from ids that match their field names.
   */
  @NonNull
  public final CommonTitle commonTitle;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final RelativeLayout firstLayout;

  @NonNull
  public final RelativeLayout secondLayout;

  @NonNull
  public final SwipeRecyclerView channelList;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView countText;

  /**
   * Private, so bind is the only way to obtain an instance. It stores the views unchanged.
   */
  private ActivityDeviceChannelListBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTitle commonTitle, @NonNull ImageView iconView,
      @NonNull RelativeLayout firstLayout, @NonNull RelativeLayout secondLayout,
      @NonNull SwipeRecyclerView channelList, @NonNull TextView emptyText,
      @NonNull TextView titleText, @NonNull TextView countText) {
    this.rootView = rootView;
    this.commonTitle = commonTitle;
    this.iconView = iconView;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.channelList = channelList;
    this.emptyText = emptyText;
    this.titleText = titleText;
    this.countText = countText;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceChannelListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceChannelListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false, so bind receives the layout root itself. A non-null
    // parent still supplies the layout parameters for that root.
    View root = inflater.inflate(ResourceIds2.activity_device_channel_list, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceChannelListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Checks run in a fixed order, so if both icon_view and empty_text were absent, icon_view
    // would be the id reported.
    missingId: {
      id = ResourceIds.common_title;
      CommonTitle commonTitle = ViewBindings.findChildViewById(rootView, id);
      if (commonTitle == null) {
        break missingId;
      }

      id = ResourceIds.icon_view;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = ResourceIds.first_layout;
      RelativeLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = ResourceIds.second_layout;
      RelativeLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = ResourceIds.channel_list;
      SwipeRecyclerView channelList = ViewBindings.findChildViewById(rootView, id);
      if (channelList == null) {
        break missingId;
      }

      id = ResourceIds.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = ResourceIds.channel_list_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.channel_list_count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      // Reached once all eight lookups succeed. The cast requires the layout's root to be a
      // ConstraintLayout and otherwise throws ClassCastException.
      return new ActivityDeviceChannelListBinding((ConstraintLayout) rootView, commonTitle,
          iconView, firstLayout, secondLayout, channelList, emptyText, titleText, countText);
    }
    // getResourceName gives the readable name of the failing id, which then goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

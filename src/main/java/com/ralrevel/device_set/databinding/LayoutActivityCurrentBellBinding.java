/*
 * Binds a screen that exposes a title widget, a content ConstraintLayout, an icon and three texts
 * beneath a ConstraintLayout root. bind fills the fields from child IDs in a fixed order and
 * throws a NullPointerException naming the first ID it cannot find. Both inflate overloads build
 * the tree from layout_activity_current_bell and go through bind. Some field names differ from the
 * IDs they are read from, so check the IDs in bind rather than inferring them from the names.
 */
package com.ralrevel.device_set.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrevel.device_set.ui.widget.DeviceSetCommonTitle;

import resources4.LayoutIds;
import resources4.ViewIds;

public final class LayoutActivityCurrentBellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final DeviceSetCommonTitle title;

  private LayoutActivityCurrentBellBinding(@NonNull ConstraintLayout rootView,
      @NonNull DeviceSetCommonTitle title, @NonNull ConstraintLayout contentLayout,
      @NonNull ImageView iconImage, @NonNull TextView nameText, @NonNull TextView statusText,
      @NonNull TextView timeText) {
    this.rootView = rootView;
    this.title = title;
    this.contentLayout = contentLayout;
    this.iconImage = iconImage;
    this.nameText = nameText;
    this.statusText = statusText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * statusText is read from the subtitle_text ID and timeText from value_text, so renaming those
   * IDs in the layout breaks this lookup even though the field names do not mention them. Lookups
   * run in the order title, content_layout, icon_image, name_text, subtitle_text, value_text, and
   * the earliest one not found is reported.
   */
  @NonNull
  public static LayoutActivityCurrentBellBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = ViewIds.title;
      DeviceSetCommonTitle title = ViewBindings.findChildViewById(view, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(view, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(view, id);
      if (iconImage == null) {
        break missingId;
      }

      id = ViewIds.name_text;
      TextView nameText = ViewBindings.findChildViewById(view, id);
      if (nameText == null) {
        break missingId;
      }

      id = ViewIds.subtitle_text;
      TextView statusText = ViewBindings.findChildViewById(view, id);
      if (statusText == null) {
        break missingId;
      }

      id = ViewIds.value_text;
      TextView timeText = ViewBindings.findChildViewById(view, id);
      if (timeText == null) {
        break missingId;
      }

      return new LayoutActivityCurrentBellBinding((ConstraintLayout) view, title, contentLayout,
          iconImage, nameText, statusText, timeText);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Delegates with no parent and no attachment, so the root carries no layout parameters derived
   * from a parent.
   */
  @NonNull
  public static LayoutActivityCurrentBellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the root is added to parent before binding, so parent must not be
   * null in that case.
   */
  @NonNull
  public static LayoutActivityCurrentBellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.layout_activity_current_bell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

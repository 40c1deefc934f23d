/*
 * Binds the views of the care_device_add_title layout to typed final fields: a RelativeLayout root
 * with a centre title group, two left and two right image slots, and a right-hand text. Callers
 * either inflate a new tree through one of the two inflate overloads, which pass it to bind, or
 * call bind on an existing tree. bind is the only caller of the private constructor, so every
 * field is non-null once an instance exists. titlePreview is the root view itself, so it and
 * getRoot return the same object.
 */
package com.mm.android.care.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mm.android.care.common.R;

public final class CareDeviceAddTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView titleCenter;

  @NonNull
  public final ImageView titleCenterImage;

  @NonNull
  public final RelativeLayout titleCenterLayout;

  @NonNull
  public final LinearLayout titleCenterParent;

  @NonNull
  public final ImageView titleLeftImage;

  @NonNull
  public final ImageView titleLeftImage2;

  @NonNull
  public final RelativeLayout titlePreview;

  @NonNull
  public final ImageView titleRightImage;

  @NonNull
  public final ImageView titleRightImage2;

  @NonNull
  public final TextView titleRightText;

  private CareDeviceAddTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView titleCenter, @NonNull ImageView titleCenterImage,
      @NonNull RelativeLayout titleCenterLayout, @NonNull LinearLayout titleCenterParent,
      @NonNull ImageView titleLeftImage, @NonNull ImageView titleLeftImage2,
      @NonNull RelativeLayout titlePreview, @NonNull ImageView titleRightImage,
      @NonNull ImageView titleRightImage2, @NonNull TextView titleRightText) {
    this.rootView = rootView;
    this.titleCenter = titleCenter;
    this.titleCenterImage = titleCenterImage;
    this.titleCenterLayout = titleCenterLayout;
    this.titleCenterParent = titleCenterParent;
    this.titleLeftImage = titleLeftImage;
    this.titleLeftImage2 = titleLeftImage2;
    this.titlePreview = titlePreview;
    this.titleRightImage = titleRightImage;
    this.titleRightImage2 = titleRightImage2;
    this.titleRightText = titleRightText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CareDeviceAddTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's own layout_ attributes are not turned into layout params, and
    // the flag must be false because there is nothing to attach to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CareDeviceAddTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false and attaches by hand afterward, so the returned view is this
    // layout's root and not the parent. The parent is still passed so the root's layout params are
    // built for it. If attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.care_device_add_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CareDeviceAddTitleBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so when a break leaves the block, id names
    // the first required view that was not found. Views are checked in this fixed order and the
    // first miss wins.
    missingId: {
      id = R.id.title_center;
      TextView titleCenter = ViewBindings.findChildViewById(rootView, id);
      if (titleCenter == null) {
        break missingId;
      }

      id = R.id.title_center_image;
      ImageView titleCenterImage = ViewBindings.findChildViewById(rootView, id);
      if (titleCenterImage == null) {
        break missingId;
      }

      id = R.id.title_center_layout;
      RelativeLayout titleCenterLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleCenterLayout == null) {
        break missingId;
      }

      id = R.id.title_center_parent;
      LinearLayout titleCenterParent = ViewBindings.findChildViewById(rootView, id);
      if (titleCenterParent == null) {
        break missingId;
      }

      id = R.id.title_left_image;
      ImageView titleLeftImage = ViewBindings.findChildViewById(rootView, id);
      if (titleLeftImage == null) {
        break missingId;
      }

      id = R.id.title_left_image2;
      ImageView titleLeftImage2 = ViewBindings.findChildViewById(rootView, id);
      if (titleLeftImage2 == null) {
        break missingId;
      }

      // titlePreview is taken as the root itself rather than searched for, so this step can never
      // break out of the block. A root that is not a RelativeLayout throws ClassCastException
      // here.
      RelativeLayout titlePreview = (RelativeLayout) rootView;

      id = R.id.title_right_image;
      ImageView titleRightImage = ViewBindings.findChildViewById(rootView, id);
      if (titleRightImage == null) {
        break missingId;
      }

      id = R.id.title_right_image2;
      ImageView titleRightImage2 = ViewBindings.findChildViewById(rootView, id);
      if (titleRightImage2 == null) {
        break missingId;
      }

      id = R.id.title_right_text;
      TextView titleRightText = ViewBindings.findChildViewById(rootView, id);
      if (titleRightText == null) {
        break missingId;
      }

      return new CareDeviceAddTitleBinding((RelativeLayout) rootView, titleCenter, titleCenterImage,
          titleCenterLayout, titleCenterParent, titleLeftImage, titleLeftImage2, titlePreview,
          titleRightImage, titleRightImage2, titleRightText);
    }
    // Reached only after a break. getResourceName turns the saved id into its full resource name
    // for the message, so a missing title_right_text is reported by that entry's name instead of a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

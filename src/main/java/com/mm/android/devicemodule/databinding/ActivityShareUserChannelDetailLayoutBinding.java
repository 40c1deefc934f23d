/*
 * Binds the share user-channel detail layout to typed references for its title, three frames, two
 * linear layouts and two text views. inflate and inflateWithParent create the root view, and bind
 * looks up the eight children by ID in a fixed order before building the binding. The first child
 * that is not found stops bind with a NullPointerException naming its resource. Fields are named
 * by position, and several come from IDs with different names.
 */
package com.mm.android.devicemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.ShareCommonTitle;

import resources6.ResourceIds;
import resources6.ResourceIds2;

public final class ActivityShareUserChannelDetailLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ShareCommonTitle commonTitle;

  @NonNull
  public final FrameLayout firstFrame;

  @NonNull
  public final FrameLayout secondFrame;

  @NonNull
  public final FrameLayout thirdFrame;

  @NonNull
  public final LinearLayout firstLinear;

  @NonNull
  public final LinearLayout secondLinear;

  @NonNull
  public final AppCompatTextView firstText;

  @NonNull
  public final AppCompatTextView secondText;

  private ActivityShareUserChannelDetailLayoutBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ShareCommonTitle commonTitle, @NonNull FrameLayout firstFrame,
      @NonNull FrameLayout secondFrame, @NonNull FrameLayout thirdFrame,
      @NonNull LinearLayout firstLinear, @NonNull LinearLayout secondLinear,
      @NonNull AppCompatTextView firstText, @NonNull AppCompatTextView secondText) {
    this.rootLayout = rootLayout;
    this.commonTitle = commonTitle;
    this.firstFrame = firstFrame;
    this.secondFrame = secondFrame;
    this.thirdFrame = thirdFrame;
    this.firstLinear = firstLinear;
    this.secondLinear = secondLinear;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityShareUserChannelDetailLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must add the root to a
    // container itself.
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static ActivityShareUserChannelDetailLayoutBinding inflateWithParent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters here; attaching happens in the
    // explicit step below.
    View root = inflater.inflate(ResourceIds2.layoutActivityShareUserChannelDetail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareUserChannelDetailLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any null lookup breaks to the shared throw, with id set to that lookup's ID.
    missingId: {
      id = ResourceIds.commonTitle;
      ShareCommonTitle commonTitle = (ShareCommonTitle) ViewBindings.findChildViewById(rootView, id);
      if (commonTitle == null) {
        break missingId;
      }

      // The first two frames come from the detail-specific frame IDs.
      id = ResourceIds.detailFirstFrame;
      FrameLayout firstFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (firstFrame == null) {
        break missingId;
      }

      id = ResourceIds.detailSecondFrame;
      FrameLayout secondFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (secondFrame == null) {
        break missingId;
      }

      // thirdFrame is read from the rightFrame ID.
      id = ResourceIds.rightFrame;
      FrameLayout thirdFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (thirdFrame == null) {
        break missingId;
      }

      id = ResourceIds.detailLinear;
      LinearLayout firstLinear = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (firstLinear == null) {
        break missingId;
      }

      // secondLinear is read from the linearContainer ID, while firstLinear above uses the
      // detailLinear ID.
      id = ResourceIds.linearContainer;
      LinearLayout secondLinear = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (secondLinear == null) {
        break missingId;
      }

      id = ResourceIds.detailFirstText;
      AppCompatTextView firstText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      // secondText is read from the statusText ID.
      id = ResourceIds.statusText;
      AppCompatTextView secondText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; a root that is not a ConstraintLayout fails
      // this cast with ClassCastException.
      return new ActivityShareUserChannelDetailLayoutBinding((ConstraintLayout) rootView,
          commonTitle, firstFrame, secondFrame, thirdFrame, firstLinear, secondLinear, firstText,
          secondText);
    }
    // For example, a layout without the statusText view breaks at the last check, and the message
    // names that ID's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

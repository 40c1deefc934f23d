/*
 * Binds the share-success screen layout to typed references for its title, two frames, a linear
 * container and a status text. inflate and inflateWithParent create the root view and hand it to
 * bind, which looks up each child by ID in a fixed order. The first child not found stops the
 * search, and its resource name goes into a NullPointerException.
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

public final class ActivityShareDeviceSuccessLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ShareCommonTitle commonTitle;

  @NonNull
  public final FrameLayout leftFrame;

  @NonNull
  public final FrameLayout rightFrame;

  @NonNull
  public final LinearLayout linearContainer;

  @NonNull
  public final AppCompatTextView statusText;

  private ActivityShareDeviceSuccessLayoutBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ShareCommonTitle commonTitle, @NonNull FrameLayout leftFrame,
      @NonNull FrameLayout rightFrame, @NonNull LinearLayout linearContainer,
      @NonNull AppCompatTextView statusText) {
    this.rootLayout = rootLayout;
    this.commonTitle = commonTitle;
    this.leftFrame = leftFrame;
    this.rightFrame = rightFrame;
    this.linearContainer = linearContainer;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityShareDeviceSuccessLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, giving the same result as
    // inflateWithParent(inflater, null, false).
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static ActivityShareDeviceSuccessLayoutBinding inflateWithParent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when a parent is given; the parent is used only for
    // layout parameters until the explicit addView below.
    View root = inflater.inflate(ResourceIds2.layoutActivityShareDeviceSuccess, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareDeviceSuccessLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id first, so a break out of this block leaves the missing
    // view's ID there for the message.
    missingId: {
      id = ResourceIds.commonTitle;
      ShareCommonTitle commonTitle = (ShareCommonTitle) ViewBindings.findChildViewById(rootView, id);
      if (commonTitle == null) {
        break missingId;
      }

      id = ResourceIds.leftFrame;
      // A found view of another type fails the cast with ClassCastException, not the missing-view
      // exception.
      FrameLayout leftFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (leftFrame == null) {
        break missingId;
      }

      id = ResourceIds.rightFrame;
      FrameLayout rightFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (rightFrame == null) {
        break missingId;
      }

      id = ResourceIds.linearContainer;
      LinearLayout linearContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearContainer == null) {
        break missingId;
      }

      id = ResourceIds.statusText;
      AppCompatTextView statusText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // Only reached once all five lookups succeed; the root itself must be a ConstraintLayout for
      // the cast to hold.
      return new ActivityShareDeviceSuccessLayoutBinding((ConstraintLayout) rootView, commonTitle,
          leftFrame, rightFrame, linearContainer, statusText);
    }
    // Only reached by a break, so id always holds the ID of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the share permission-list screen layout to typed references for its title, a frame, an
 * icon, two linear layouts and four text views. The inflate methods create the root and pass it to
 * bind, which looks up the nine children by ID in declaration order. A failed lookup ends the
 * search, and the resource name of the missing ID is thrown in a NullPointerException. Field names
 * follow position, not resource IDs, so several fields come from differently named IDs.
 */
package com.mm.android.devicemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.ShareCommonTitle;

import resources6.ResourceIds;
import resources6.ResourceIds2;

/**
 * Built only through bind; the private constructor stores views that bind has already checked for
 * null.
 */
public final class ActivitySharePermissionListLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ShareCommonTitle commonTitle;

  @NonNull
  public final FrameLayout leftFrame;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final LinearLayout firstLinear;

  @NonNull
  public final LinearLayout secondLinear;

  @NonNull
  public final AppCompatTextView firstText;

  @NonNull
  public final AppCompatTextView secondText;

  @NonNull
  public final AppCompatTextView thirdText;

  @NonNull
  public final AppCompatTextView fourthText;

  private ActivitySharePermissionListLayoutBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ShareCommonTitle commonTitle, @NonNull FrameLayout leftFrame,
      @NonNull AppCompatImageView iconImage, @NonNull LinearLayout firstLinear,
      @NonNull LinearLayout secondLinear, @NonNull AppCompatTextView firstText,
      @NonNull AppCompatTextView secondText, @NonNull AppCompatTextView thirdText,
      @NonNull AppCompatTextView fourthText) {
    this.rootLayout = rootLayout;
    this.commonTitle = commonTitle;
    this.leftFrame = leftFrame;
    this.iconImage = iconImage;
    this.firstLinear = firstLinear;
    this.secondLinear = secondLinear;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivitySharePermissionListLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as inflateWithParent(inflater, null, false): the root is created detached and has no
    // parent layout parameters.
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static ActivitySharePermissionListLayoutBinding inflateWithParent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here; attaching, when asked, is a separate addView so the binding
    // still receives the inflated root itself.
    View root = inflater.inflate(ResourceIds2.layoutActivitySharePermissionList, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySharePermissionListLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block acting as a single exit for every missing view; id records which lookup
    // failed.
    missingId: {
      id = ResourceIds.commonTitle;
      ShareCommonTitle commonTitle = (ShareCommonTitle) ViewBindings.findChildViewById(rootView, id);
      if (commonTitle == null) {
        break missingId;
      }

      id = ResourceIds.leftFrame;
      FrameLayout leftFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (leftFrame == null) {
        break missingId;
      }

      id = ResourceIds.iconImage;
      AppCompatImageView iconImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = ResourceIds.linearContainer;
      // firstLinear is read from the linearContainer ID.
      LinearLayout firstLinear = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (firstLinear == null) {
        break missingId;
      }

      id = ResourceIds.permissionLinear;
      // secondLinear is read from the permissionLinear ID; the text views below likewise map to
      // the first, permission-second, permission-third and permission-fourth IDs.
      LinearLayout secondLinear = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (secondLinear == null) {
        break missingId;
      }

      id = ResourceIds.firstText;
      AppCompatTextView firstText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = ResourceIds.permissionSecondText;
      AppCompatTextView secondText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = ResourceIds.permissionThirdText;
      AppCompatTextView thirdText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = ResourceIds.permissionFourthText;
      AppCompatTextView fourthText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      // Reached only when all nine lookups return views; the root is cast to ConstraintLayout for
      // getRoot.
      return new ActivitySharePermissionListLayoutBinding((ConstraintLayout) rootView, commonTitle,
          leftFrame, iconImage, firstLinear, secondLinear, firstText, secondText, thirdText,
          fourthText);
    }
    // For example, if the icon lookup returns null, id still holds the iconImage ID and its
    // resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the share-device home screen layout to typed view references. The root is inflated either
 * without a parent or under a given parent; bind then looks up each required child by resource ID,
 * in a fixed order, and builds the binding from the results. The first lookup that finds nothing
 * ends the search, and its ID is turned into a resource name for the thrown exception. The
 * included permission-list section is bound through its own binding class and stored as a nested
 * binding, not as a plain view.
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
import com.mm.android.devicemodule.devicemanager_phone.widget.DeviceShareInputLayout;

import resources6.ResourceIds;
import resources6.ResourceIds2;

/**
 * Holds one final reference per required view; instances come only from bind, so every field is
 * set once the constructor returns.
 */
public final class ActivityShareDeviceHomeLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final IncludePermissionListLayoutBinding permissionList;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ShareCommonTitle commonTitle;

  @NonNull
  public final ConstraintLayout secondaryLayout;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final DeviceShareInputLayout deviceShareInput;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final LinearLayout firstLinear;

  @NonNull
  public final LinearLayout secondLinear;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView firstText;

  @NonNull
  public final AppCompatTextView secondText;

  @NonNull
  public final AppCompatTextView thirdText;

  private ActivityShareDeviceHomeLayoutBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull IncludePermissionListLayoutBinding permissionList,
      @NonNull ConstraintLayout contentLayout, @NonNull ShareCommonTitle commonTitle,
      @NonNull ConstraintLayout secondaryLayout, @NonNull FrameLayout frameContainer,
      @NonNull DeviceShareInputLayout deviceShareInput, @NonNull AppCompatImageView imageView,
      @NonNull LinearLayout firstLinear, @NonNull LinearLayout secondLinear,
      @NonNull ConstraintLayout rootView, @NonNull AppCompatTextView firstText,
      @NonNull AppCompatTextView secondText, @NonNull AppCompatTextView thirdText) {
    this.rootLayout = rootLayout;
    this.permissionList = permissionList;
    this.contentLayout = contentLayout;
    this.commonTitle = commonTitle;
    this.secondaryLayout = secondaryLayout;
    this.frameContainer = frameContainer;
    this.deviceShareInput = deviceShareInput;
    this.imageView = imageView;
    this.firstLinear = firstLinear;
    this.secondLinear = secondLinear;
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityShareDeviceHomeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the root gets no layout parameters from
    // a container.
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static ActivityShareDeviceHomeLayoutBinding inflateWithParent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attach false lets the inflater build matching layout
    // parameters; any attaching is done separately below.
    View root = inflater.inflate(ResourceIds2.layoutActivityShareDeviceHome, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since it is used directly here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareDeviceHomeLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: every failed lookup breaks out to the shared throw below, with id still
    // holding the ID that was not found.
    missingId: {
      // id is assigned before each lookup, so when a break happens it names the view that was
      // actually missing.
      id = ResourceIds.includePermissionList;
      View permissionList = ViewBindings.findChildViewById(rootView, id);
      // When the include is not found, control skips the whole branch and reaches the throw with
      // id still set to the include's ID.
      if (permissionList != null) {
        // The included layout's children are bound right away, so a problem inside the include
        // surfaces before any sibling view is looked up.
        IncludePermissionListLayoutBinding binding_permissionList = IncludePermissionListLayoutBinding.bind(permissionList);
        id = ResourceIds.contentLayout;
        ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (contentLayout == null) {
          break missingId;
        }

        id = ResourceIds.commonTitle;
        ShareCommonTitle commonTitle = (ShareCommonTitle) ViewBindings.findChildViewById(rootView, id);
        if (commonTitle == null) {
          break missingId;
        }

        id = ResourceIds.secondaryLayout;
        ConstraintLayout secondaryLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (secondaryLayout == null) {
          break missingId;
        }

        id = ResourceIds.frameContainer;
        FrameLayout frameContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (frameContainer == null) {
          break missingId;
        }

        id = ResourceIds.deviceShareInput;
        DeviceShareInputLayout deviceShareInput = (DeviceShareInputLayout) ViewBindings.findChildViewById(rootView, id);
        if (deviceShareInput == null) {
          break missingId;
        }

        id = ResourceIds.imageView;
        AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if (imageView == null) {
          break missingId;
        }

        id = ResourceIds.linearContainer;
        // The field named firstLinear is filled from the linearContainer ID; the field name does
        // not match the resource ID.
        LinearLayout firstLinear = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (firstLinear == null) {
          break missingId;
        }

        id = ResourceIds.secondLinear;
        LinearLayout secondLinear = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (secondLinear == null) {
          break missingId;
        }

        // The root is cast here, between lookups; a root that is not a ConstraintLayout fails with
        // ClassCastException rather than the missing-view exception.
        ConstraintLayout rootView_ = (ConstraintLayout) rootView;

        id = ResourceIds.firstText;
        AppCompatTextView firstText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (firstText == null) {
          break missingId;
        }

        id = ResourceIds.secondText;
        AppCompatTextView secondText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (secondText == null) {
          break missingId;
        }

        id = ResourceIds.thirdText;
        AppCompatTextView thirdText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (thirdText == null) {
          break missingId;
        }

        // The root is cast again for rootLayout, so rootLayout and rootView_ refer to one view.
        return new ActivityShareDeviceHomeLayoutBinding((ConstraintLayout) rootView,
            binding_permissionList, contentLayout, commonTitle, secondaryLayout, frameContainer,
            deviceShareInput, imageView, firstLinear, secondLinear, rootView_, firstText,
            secondText, thirdText);
      }
    }
    // Turns the numeric ID into its full resource name so the message identifies which required
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

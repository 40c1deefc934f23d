/*
 * Binds an included permission-list layout with a ConstraintLayout root, exposing six icons, a
 * LinearLayout list and a title text as typed final fields. It offers only bind, so the layout
 * must already be inflated before this class is used. The root is held twice, as rootView and as
 * the public container field, and both point to the same view.
 */
package com.mm.android.devicemodule.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources6.ResourceIds;

public final class IncludePermissionListLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object that getRoot returns, kept public so callers can reach the root without calling
   * getRoot.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LinearLayout permissionList;

  @NonNull
  public final AppCompatImageView firstIcon;

  @NonNull
  public final AppCompatImageView secondIcon;

  @NonNull
  public final AppCompatImageView thirdIcon;

  @NonNull
  public final AppCompatImageView fourthIcon;

  @NonNull
  public final AppCompatImageView fifthIcon;

  @NonNull
  public final AppCompatImageView sixthIcon;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Parameters run in a different order from the fields, with permissionList after the six icons.
   * Bind passes arguments in exactly this order, and because the six icons share a type,
   * reordering either side still compiles but wires the wrong views.
   */
  private IncludePermissionListLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull AppCompatImageView firstIcon,
      @NonNull AppCompatImageView secondIcon, @NonNull AppCompatImageView thirdIcon,
      @NonNull AppCompatImageView fourthIcon, @NonNull AppCompatImageView fifthIcon,
      @NonNull AppCompatImageView sixthIcon, @NonNull LinearLayout permissionList,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.container = container;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.fourthIcon = fourthIcon;
    this.fifthIcon = fifthIcon;
    this.sixthIcon = sixthIcon;
    this.permissionList = permissionList;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludePermissionListLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      // The root itself serves as container. The cast runs before any lookup, so a root that is
      // not a ConstraintLayout throws ClassCastException rather than the missing-view error.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // Lookups run in a fixed order: the six icons, then the list, then the title. id is set
      // before each one, so a break leaves it on the first absent view. For example, if only the
      // title is missing, id ends as permissionTitle and the message names that resource.
      id = ResourceIds.permissionFirstIcon;
      AppCompatImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = ResourceIds.permissionSecondIcon;
      AppCompatImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = ResourceIds.permissionThirdIcon;
      AppCompatImageView thirdIcon = ViewBindings.findChildViewById(rootView, id);
      if (thirdIcon == null) {
        break missingId;
      }

      id = ResourceIds.permissionFourthIcon;
      AppCompatImageView fourthIcon = ViewBindings.findChildViewById(rootView, id);
      if (fourthIcon == null) {
        break missingId;
      }

      id = ResourceIds.permissionFifthIcon;
      AppCompatImageView fifthIcon = ViewBindings.findChildViewById(rootView, id);
      if (fifthIcon == null) {
        break missingId;
      }

      id = ResourceIds.permissionSixthIcon;
      AppCompatImageView sixthIcon = ViewBindings.findChildViewById(rootView, id);
      if (sixthIcon == null) {
        break missingId;
      }

      id = ResourceIds.permissionList;
      LinearLayout permissionList = ViewBindings.findChildViewById(rootView, id);
      if (permissionList == null) {
        break missingId;
      }

      id = ResourceIds.permissionTitle;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new IncludePermissionListLayoutBinding((ConstraintLayout) rootView, container,
          firstIcon, secondIcon, thirdIcon, fourthIcon, fifthIcon, sixthIcon, permissionList,
          title);
    }
    // Reached only after a break, because each successful path returns inside the block.
    // getResourceName turns the numeric ID into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

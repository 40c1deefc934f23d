/*
 * Holds the light title bar's view tree: a LinearLayout root plus fourteen required descendants,
 * each kept in a public final field so callers can use them without their own lookups. Either
 * inflate overload builds the tree from R.layout.layout_frame_title_light and passes it to bind.
 * bind finds every child by ID in a fixed order and calls the private constructor only after all
 * fourteen are found. A binding therefore never holds a null view; when one is absent, bind throws
 * and names the first ID that failed.
 */
package com.zalletia.frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalletia.frame.R;
import com.zalletia.frame.ui.widgets.StatusImageView;

public final class LayoutFrameTitleLightBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which narrows ViewBinding's View return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain View, so callers need a cast for any widget-specific method.
   */
  @NonNull
  public final View badge;

  @NonNull
  public final StatusImageView ivAdd;

  @NonNull
  public final ImageView ivHomeback;

  @NonNull
  public final ImageView ivMessage;

  @NonNull
  public final ImageView ivRepair;

  @NonNull
  public final ImageView ivSiteArrow;

  @NonNull
  public final FrameLayout layoutMessage;

  @NonNull
  public final RelativeLayout layoutStation;

  @NonNull
  public final LinearLayout lvLeftMenu;

  @NonNull
  public final LinearLayout lvRightMenu;

  @NonNull
  public final Space popAnchor;

  @NonNull
  public final RelativeLayout title;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserName;

  private LayoutFrameTitleLightBinding(@NonNull LinearLayout rootView, @NonNull View badge,
      @NonNull StatusImageView ivAdd, @NonNull ImageView ivHomeback, @NonNull ImageView ivMessage,
      @NonNull ImageView ivRepair, @NonNull ImageView ivSiteArrow,
      @NonNull FrameLayout layoutMessage, @NonNull RelativeLayout layoutStation,
      @NonNull LinearLayout lvLeftMenu, @NonNull LinearLayout lvRightMenu,
      @NonNull Space popAnchor, @NonNull RelativeLayout title, @NonNull TextView tvTitle,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.badge = badge;
    this.ivAdd = ivAdd;
    this.ivHomeback = ivHomeback;
    this.ivMessage = ivMessage;
    this.ivRepair = ivRepair;
    this.ivSiteArrow = ivSiteArrow;
    this.layoutMessage = layoutMessage;
    this.layoutStation = layoutStation;
    this.lvLeftMenu = lvLeftMenu;
    this.lvRightMenu = lvRightMenu;
    this.popAnchor = popAnchor;
    this.title = title;
    this.tvTitle = tvTitle;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFrameTitleLightBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the root's XML layout
    // params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFrameTitleLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; the parent is still passed so it can build layout
    // params for root that match the parent's type, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.layout_frame_title_light, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // Attaching happens before bind, so if a required view is missing, root is already in parent
    // when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static LayoutFrameTitleLightBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this fixed order, which decides the ID reported when several views are
      // missing: with both badge and iv_add absent, only badge is named.
      id = R.id.badge;
      // findChildViewById searches below rootView, so views nested at any depth in the layout are
      // found.
      View badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.iv_add;
      StatusImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.ivHomeback;
      ImageView ivHomeback = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeback == null) {
        break missingId;
      }

      id = R.id.iv_message;
      ImageView ivMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivMessage == null) {
        break missingId;
      }

      id = R.id.iv_repair;
      ImageView ivRepair = ViewBindings.findChildViewById(rootView, id);
      if (ivRepair == null) {
        break missingId;
      }

      id = R.id.ivSiteArrow;
      ImageView ivSiteArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivSiteArrow == null) {
        break missingId;
      }

      id = R.id.layout_message;
      FrameLayout layoutMessage = ViewBindings.findChildViewById(rootView, id);
      if (layoutMessage == null) {
        break missingId;
      }

      id = R.id.layoutStation;
      RelativeLayout layoutStation = ViewBindings.findChildViewById(rootView, id);
      if (layoutStation == null) {
        break missingId;
      }

      id = R.id.lvLeftMenu;
      LinearLayout lvLeftMenu = ViewBindings.findChildViewById(rootView, id);
      if (lvLeftMenu == null) {
        break missingId;
      }

      id = R.id.lvRightMenu;
      LinearLayout lvRightMenu = ViewBindings.findChildViewById(rootView, id);
      if (lvRightMenu == null) {
        break missingId;
      }

      id = R.id.popAnchor;
      Space popAnchor = ViewBindings.findChildViewById(rootView, id);
      if (popAnchor == null) {
        break missingId;
      }

      id = R.id.title;
      RelativeLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; any other type throws
      // ClassCastException here.
      return new LayoutFrameTitleLightBinding((LinearLayout) rootView, badge, ivAdd, ivHomeback,
          ivMessage, ivRepair, ivSiteArrow, layoutMessage, layoutStation, lvLeftMenu, lvRightMenu,
          popAnchor, title, tvTitle, tvUserName);
    }
    // Reached only by break, so id still holds the failed lookup. For example, it is R.id.iv_add
    // when badge was found but iv_add was not.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the full package:type/entry name, so the message ends with id/
    // followed by the missing entry.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

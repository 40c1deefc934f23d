/*
 * Binds the item_frame_site layout resource: a ConstraintLayout root and eight typed children,
 * among them a divider, three images, two LinearLayouts and two texts. inflate creates the
 * hierarchy from the resource and passes it to bind, which can also be used on its own. bind
 * fetches each child by id in a set order and builds the instance only when all eight exist;
 * otherwise it reports the first missing id.
 */
package com.zalletia.frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalletia.frame.R;

public final class ItemFrameSiteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivSite;

  @NonNull
  public final ImageView ivWarning;

  @NonNull
  public final LinearLayout layoutMore;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvName;

  /**
   * Private, so only bind can call it, and only once every child has been found.
   */
  private ItemFrameSiteBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull ImageView ivCheck, @NonNull ImageView ivSite, @NonNull ImageView ivWarning,
      @NonNull LinearLayout layoutMore, @NonNull LinearLayout llName, @NonNull TextView tvInfo,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivCheck = ivCheck;
    this.ivSite = ivSite;
    this.ivWarning = ivWarning;
    this.layoutMore = layoutMore;
    this.llName = llName;
    this.tvInfo = tvInfo;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFrameSiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFrameSiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is fixed to false here, so the root is added to parent only through the explicit
    // addView that follows.
    View root = inflater.inflate(R.layout.item_frame_site, parent, false);
    if (attachToParent) {
      // Calling this with attachToParent true and a null parent fails on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFrameSiteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // Because id is updated before each lookup, a break leaves it equal to the child that was
      // not found. For example, if divider, iv_check and iv_site resolve but iv_warning does not,
      // the message names iv_warning.
      id = R.id.divider;
      // The search covers the descendants of rootView, not rootView itself.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.iv_site;
      ImageView ivSite = ViewBindings.findChildViewById(rootView, id);
      if (ivSite == null) {
        break missingId;
      }

      id = R.id.iv_warning;
      ImageView ivWarning = ViewBindings.findChildViewById(rootView, id);
      if (ivWarning == null) {
        break missingId;
      }

      id = R.id.layout_more;
      LinearLayout layoutMore = ViewBindings.findChildViewById(rootView, id);
      if (layoutMore == null) {
        break missingId;
      }

      id = R.id.ll_name;
      LinearLayout llName = ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; any other root type raises ClassCastException.
      return new ItemFrameSiteBinding((ConstraintLayout) rootView, divider, ivCheck, ivSite,
          ivWarning, layoutMore, llName, tvInfo, tvName);
    }
    // Runs only after a break, converting the numeric id into its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a right-side menu layout whose root is a LinearLayout. bind finds four MultiItemViewV2
 * items and one ImageView below the root, reuses the root itself as trafficMoreContainer, and
 * stores them all in final fields through a private constructor. The first id that is not found
 * ends the lookups and is reported by resource name in a NullPointerException.
 */
package com.mm.android.chb.playmodule.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mm.android.mobilecommon.widget.itemview.MultiItemViewV2;

import app.ids.IdRes2;

public final class PlayPreviewBottomControlLandRightMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MultiItemViewV2 fish;

  @NonNull
  public final MultiItemViewV2 multi1;

  @NonNull
  public final MultiItemViewV2 rule;

  @NonNull
  public final MultiItemViewV2 traffic;

  @NonNull
  public final ImageView trafficMore;

  /**
   * Same object as getRoot(); filled by casting the root, not by an id lookup.
   */
  @NonNull
  public final LinearLayout trafficMoreContainer;

  private PlayPreviewBottomControlLandRightMenuBinding(@NonNull LinearLayout rootView,
      @NonNull MultiItemViewV2 fish, @NonNull MultiItemViewV2 multi1,
      @NonNull MultiItemViewV2 rule, @NonNull MultiItemViewV2 traffic,
      @NonNull ImageView trafficMore, @NonNull LinearLayout trafficMoreContainer) {
    this.rootView = rootView;
    this.fish = fish;
    this.multi1 = multi1;
    this.rule = rule;
    this.traffic = traffic;
    this.trafficMore = trafficMore;
    this.trafficMoreContainer = trafficMoreContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The four item lookups require MultiItemViewV2 instances under their ids; a different class
   * fails with ClassCastException rather than the missing-id error.
   */
  @NonNull
  public static PlayPreviewBottomControlLandRightMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = IdRes2.fish;
      MultiItemViewV2 fish = ViewBindings.findChildViewById(rootView, id);
      if (fish == null) {
        break missingId;
      }

      id = IdRes2.multi1;
      MultiItemViewV2 multi1 = ViewBindings.findChildViewById(rootView, id);
      if (multi1 == null) {
        break missingId;
      }

      id = IdRes2.rule;
      MultiItemViewV2 rule = ViewBindings.findChildViewById(rootView, id);
      if (rule == null) {
        break missingId;
      }

      id = IdRes2.traffic;
      MultiItemViewV2 traffic = ViewBindings.findChildViewById(rootView, id);
      if (traffic == null) {
        break missingId;
      }

      id = IdRes2.trafficMore;
      ImageView trafficMore = ViewBindings.findChildViewById(rootView, id);
      if (trafficMore == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast only after all five lookups succeed.
      LinearLayout trafficMoreContainer = (LinearLayout) rootView;

      return new PlayPreviewBottomControlLandRightMenuBinding((LinearLayout) rootView, fish, multi1,
          rule, traffic, trafficMore, trafficMoreContainer);
    }
    // Only reachable through a break, with id naming the failed lookup, for example
    // IdRes2.trafficMore when that ImageView is the only one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

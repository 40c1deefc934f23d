/*
 * Gives typed access to a LinearLayout-rooted item built from ViewIds.itemPlaybackRecordTypeLand,
 * with two ImageViews and a TextView found through the same three ids that
 * ItemPlaybackRecordTypeBinding uses. inflate optionally adds the view to the parent and then
 * calls bind. bind returns a binding only when all three children are present and otherwise throws
 * a NullPointerException naming the first missing id.
 */
package com.mm.android.chb.playmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.IdRes2;
import app.ids.ViewIds;

public final class ItemPlaybackRecordTypeLandBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final TextView titleText;

  private ItemPlaybackRecordTypeLandBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView firstIcon, @NonNull ImageView secondIcon, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlaybackRecordTypeLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflater from adding the view, so the addView below is the only
    // way it joins the parent.
    View root = inflater.inflate(ViewIds.itemPlaybackRecordTypeLand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlaybackRecordTypeLandBinding bind(@NonNull View rootView) {
    // id follows each lookup; if recordTypeFirstIcon is absent, the break comes at once and the
    // other two ids are never searched.
    int id;
    // Left early with the id of the first child view that is missing.
    missingId: {
      id = IdRes2.recordTypeFirstIcon;
      ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = IdRes2.recordTypeSecondIcon;
      ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = IdRes2.recordTypeText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws a ClassCastException.
      return new ItemPlaybackRecordTypeLandBinding((LinearLayout) rootView, firstIcon, secondIcon,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

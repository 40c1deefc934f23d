/*
 * Ties the care_add_detector_net_failed layout to typed fields for a title bar, a restart text, a
 * state image, an icon area and three tip texts. Callers either inflate the layout or pass an
 * existing view to bind, which looks up each required child by ID in a fixed order and fails fast
 * on the first one absent. Instances come only from bind through the private constructor, so every
 * public field is non-null once an object exists.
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

public final class CareAddDetectorNetFailedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CareDeviceAddTitleBinding addDetectorNetFailedTitle;

  @NonNull
  public final TextView addDetectorRestart;

  @NonNull
  public final ImageView checkStateImg;

  @NonNull
  public final LinearLayout showIconArea;

  @NonNull
  public final TextView step1Tip;

  @NonNull
  public final TextView step1Tip1;

  @NonNull
  public final TextView step1Tip2;

  private CareAddDetectorNetFailedBinding(@NonNull RelativeLayout rootView,
      @NonNull CareDeviceAddTitleBinding addDetectorNetFailedTitle,
      @NonNull TextView addDetectorRestart, @NonNull ImageView checkStateImg,
      @NonNull LinearLayout showIconArea, @NonNull TextView step1Tip, @NonNull TextView step1Tip1,
      @NonNull TextView step1Tip2) {
    this.rootView = rootView;
    this.addDetectorNetFailedTitle = addDetectorNetFailedTitle;
    this.addDetectorRestart = addDetectorRestart;
    this.checkStateImg = checkStateImg;
    this.showIconArea = showIconArea;
    this.step1Tip = step1Tip;
    this.step1Tip1 = step1Tip1;
    this.step1Tip2 = step1Tip2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CareAddDetectorNetFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CareAddDetectorNetFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only so layout parameters can be built from it;
    // inflating with attach true would return the parent instead of the layout root that bind
    // needs, so attaching is done by hand afterwards. A true flag with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.care_add_detector_net_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CareAddDetectorNetFailedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labelled block lets every missing view break out to one shared error path, and id always
    // holds the ID just looked up, so the thrown message names the view that was absent.
    missingId: {
      id = R.id.add_detector_net_failed_title;
      View addDetectorNetFailedTitle = ViewBindings.findChildViewById(rootView, id);
      // A missing title skips the whole inner block, so control reaches the throw with id still
      // set to the title's ID.
      if (addDetectorNetFailedTitle != null) {
        CareDeviceAddTitleBinding binding_addDetectorNetFailedTitle = CareDeviceAddTitleBinding.bind(addDetectorNetFailedTitle);
        id = R.id.add_detector_restart;
        TextView addDetectorRestart = ViewBindings.findChildViewById(rootView, id);
        if (addDetectorRestart == null) {
          break missingId;
        }

        id = R.id.check_state_img;
        ImageView checkStateImg = ViewBindings.findChildViewById(rootView, id);
        if (checkStateImg == null) {
          break missingId;
        }

        id = R.id.show_icon_area;
        LinearLayout showIconArea = ViewBindings.findChildViewById(rootView, id);
        if (showIconArea == null) {
          break missingId;
        }

        id = R.id.step1_tip;
        TextView step1Tip = ViewBindings.findChildViewById(rootView, id);
        if (step1Tip == null) {
          break missingId;
        }

        id = R.id.step1_tip1;
        TextView step1Tip1 = ViewBindings.findChildViewById(rootView, id);
        if (step1Tip1 == null) {
          break missingId;
        }

        id = R.id.step1_tip2;
        TextView step1Tip2 = ViewBindings.findChildViewById(rootView, id);
        if (step1Tip2 == null) {
          break missingId;
        }

        // The cast assumes the layout's root is a RelativeLayout; any other root type throws
        // ClassCastException here, after all lookups have succeeded.
        return new CareAddDetectorNetFailedBinding((RelativeLayout) rootView,
            binding_addDetectorNetFailedTitle, addDetectorRestart, checkStateImg, showIconArea,
            step1Tip, step1Tip1, step1Tip2);
      }
    }
    // Example: if check_state_img is absent, id equals R.id.check_state_img at the break, so the
    // message ends with that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the care_add_detector_net_search_failed layout with typed fields: a nested title binding,
 * a restart text, a state image, an icon area and five tip texts. It uses the same title, restart,
 * image, icon-area and tip IDs as CareAddDetectorNetFailedBinding and adds step1_tip0 and
 * step1_tip3, so this layout must carry all nine required IDs. Both inflate overloads end in bind,
 * which resolves each child in order and throws on the first one absent; only bind reaches the
 * private constructor.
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

public final class CareAddDetectorNetSearchFailedBinding implements ViewBinding {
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
  public final TextView step1Tip0;

  @NonNull
  public final TextView step1Tip1;

  @NonNull
  public final TextView step1Tip2;

  @NonNull
  public final TextView step1Tip3;

  /**
   * Parameter order mirrors field order, and bind passes its locals in that order; the five tip
   * arguments share the TextView type, so swapping two would compile yet bind the wrong text.
   */
  private CareAddDetectorNetSearchFailedBinding(@NonNull RelativeLayout rootView,
      @NonNull CareDeviceAddTitleBinding addDetectorNetFailedTitle,
      @NonNull TextView addDetectorRestart, @NonNull ImageView checkStateImg,
      @NonNull LinearLayout showIconArea, @NonNull TextView step1Tip, @NonNull TextView step1Tip0,
      @NonNull TextView step1Tip1, @NonNull TextView step1Tip2, @NonNull TextView step1Tip3) {
    this.rootView = rootView;
    this.addDetectorNetFailedTitle = addDetectorNetFailedTitle;
    this.addDetectorRestart = addDetectorRestart;
    this.checkStateImg = checkStateImg;
    this.showIconArea = showIconArea;
    this.step1Tip = step1Tip;
    this.step1Tip0 = step1Tip0;
    this.step1Tip1 = step1Tip1;
    this.step1Tip2 = step1Tip2;
    this.step1Tip3 = step1Tip3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CareAddDetectorNetSearchFailedBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout parameters from, so the
    // root's layout attributes are not applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CareAddDetectorNetSearchFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the following lines so that bind receives the inflated layout root, not
    // the parent the inflater would return if asked to attach.
    View root = inflater.inflate(R.layout.care_add_detector_net_search_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CareAddDetectorNetSearchFailedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is overwritten before each lookup, so at any break it names the view that was not found;
    // this one variable serves every check.
    missingId: {
      id = R.id.add_detector_net_failed_title;
      View addDetectorNetFailedTitle = ViewBindings.findChildViewById(rootView, id);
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

        id = R.id.step1_tip0;
        TextView step1Tip0 = ViewBindings.findChildViewById(rootView, id);
        if (step1Tip0 == null) {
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

        id = R.id.step1_tip3;
        TextView step1Tip3 = ViewBindings.findChildViewById(rootView, id);
        if (step1Tip3 == null) {
          break missingId;
        }

        // The cast to RelativeLayout runs only after all nine lookups pass; a root of another type
        // throws ClassCastException here.
        return new CareAddDetectorNetSearchFailedBinding((RelativeLayout) rootView,
            binding_addDetectorNetFailedTitle, addDetectorRestart, checkStateImg, showIconArea,
            step1Tip, step1Tip0, step1Tip1, step1Tip2, step1Tip3);
      }
    }
    // Example: if the layout has step1_tip2 but lacks step1_tip3, the last assignment before the
    // break is R.id.step1_tip3 and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * View binding for an item layout with a ConstraintLayout root holding one plain View, two
 * ImageViews and a TextView. bind checks the four children in a fixed order, and the first one
 * missing stops the lookup with an exception.
 */
package com.mm.android.care.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mm.android.care.common.R;

public final class CareAddDetectorHyGateItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View hyGateAboutLine;

  @NonNull
  public final ImageView hyGateItemSelect;

  @NonNull
  public final ImageView imgHyArc;

  @NonNull
  public final TextView tvHyName;

  private CareAddDetectorHyGateItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View hyGateAboutLine, @NonNull ImageView hyGateItemSelect,
      @NonNull ImageView imgHyArc, @NonNull TextView tvHyName) {
    this.rootView = rootView;
    this.hyGateAboutLine = hyGateAboutLine;
    this.hyGateItemSelect = hyGateItemSelect;
    this.imgHyArc = imgHyArc;
    this.tvHyName = tvHyName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CareAddDetectorHyGateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CareAddDetectorHyGateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view afterwards keeps root pointing at the inflated item rather
    // than at parent, since bind must receive the item's own root.
    View root = inflater.inflate(R.layout.care_add_detector_hy_gate_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CareAddDetectorHyGateItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step sets id before its lookup, so on a break the error names exactly the view that
      // failed. Later lookups are not attempted.
      id = R.id.hy_gate_about_line;
      View hyGateAboutLine = ViewBindings.findChildViewById(rootView, id);
      if (hyGateAboutLine == null) {
        break missingId;
      }

      id = R.id.hy_gate_item_select;
      ImageView hyGateItemSelect = ViewBindings.findChildViewById(rootView, id);
      if (hyGateItemSelect == null) {
        break missingId;
      }

      id = R.id.img_hy_arc;
      ImageView imgHyArc = ViewBindings.findChildViewById(rootView, id);
      if (imgHyArc == null) {
        break missingId;
      }

      id = R.id.tv_hy_name;
      TextView tvHyName = ViewBindings.findChildViewById(rootView, id);
      if (tvHyName == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new CareAddDetectorHyGateItemBinding((ConstraintLayout) rootView, hyGateAboutLine,
          hyGateItemSelect, imgHyArc, tvHyName);
    }
    // getResourceName turns the numeric id into its full resource name, giving a message such as
    // "Missing required view with ID: <package>:id/tv_hy_name".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

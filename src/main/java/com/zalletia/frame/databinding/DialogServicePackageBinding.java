/*
 * Binds the dialog_service_package layout. inflate builds the tree, and bind finds a button, a
 * CardView, a ConstraintLayout, a Guideline, two image views and five text views by id, then
 * returns them in a binding. The root is stored twice, as the private rootView behind getRoot and
 * as the public llContanier, so both name one LinearLayout object. A missing view stops binding
 * with a NullPointerException naming its resource, while a root that is not a LinearLayout fails
 * with a ClassCastException.
 */
package com.zalletia.frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalletia.frame.R;

public final class DialogServicePackageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnGet;

  @NonNull
  public final CardView cardview;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final ImageView igvClose;

  @NonNull
  public final ImageView ivShadow;

  /**
   * Not looked up by id: bind fills it with the root view, so changes made through it, such as
   * adding children or setting padding, also apply to getRoot().
   */
  @NonNull
  public final LinearLayout llContanier;

  @NonNull
  public final TextView tvActiveTime;

  @NonNull
  public final TextView tvNumberDevice;

  @NonNull
  public final TextView tvNumberEmployee;

  @NonNull
  public final TextView tvServicePackage;

  @NonNull
  public final TextView tvTitle;

  private DialogServicePackageBinding(@NonNull LinearLayout rootView, @NonNull Button btnGet,
      @NonNull CardView cardview, @NonNull ConstraintLayout clContent,
      @NonNull Guideline guideline1, @NonNull ImageView igvClose, @NonNull ImageView ivShadow,
      @NonNull LinearLayout llContanier, @NonNull TextView tvActiveTime,
      @NonNull TextView tvNumberDevice, @NonNull TextView tvNumberEmployee,
      @NonNull TextView tvServicePackage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnGet = btnGet;
    this.cardview = cardview;
    this.clContent = clContent;
    this.guideline1 = guideline1;
    this.igvClose = igvClose;
    this.ivShadow = ivShadow;
    this.llContanier = llContanier;
    this.tvActiveTime = tvActiveTime;
    this.tvNumberDevice = tvNumberDevice;
    this.tvNumberEmployee = tvNumberEmployee;
    this.tvServicePackage = tvServicePackage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogServicePackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogServicePackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters here, since the inflater is told not to attach;
    // attaching is handled by the check below.
    View root = inflater.inflate(R.layout.dialog_service_package, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; inflate(inflater) always
      // passes false, so it never reaches this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogServicePackageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_get;
      Button btnGet = ViewBindings.findChildViewById(rootView, id);
      if (btnGet == null) {
        break missingId;
      }

      id = R.id.cardview;
      CardView cardview = ViewBindings.findChildViewById(rootView, id);
      if (cardview == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.guideline1;
      // Guideline is a ConstraintLayout positioning helper, yet it is required here like any
      // visible view.
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.igv_close;
      ImageView igvClose = ViewBindings.findChildViewById(rootView, id);
      if (igvClose == null) {
        break missingId;
      }

      id = R.id.iv_shadow;
      ImageView ivShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivShadow == null) {
        break missingId;
      }

      // The root layout itself is the container view.
      LinearLayout llContanier = (LinearLayout) rootView;

      // No id is recorded for llContanier. If the root is not a LinearLayout, the cast just above
      // throws ClassCastException before tv_active_time is searched, rather than reporting a
      // missing view.
      id = R.id.tv_active_time;
      TextView tvActiveTime = ViewBindings.findChildViewById(rootView, id);
      if (tvActiveTime == null) {
        break missingId;
      }

      id = R.id.tv_number_device;
      TextView tvNumberDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberDevice == null) {
        break missingId;
      }

      id = R.id.tv_number_employee;
      TextView tvNumberEmployee = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberEmployee == null) {
        break missingId;
      }

      id = R.id.tv_service_package;
      TextView tvServicePackage = ViewBindings.findChildViewById(rootView, id);
      if (tvServicePackage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The same root cast is repeated here and fills both the rootView and llContanier
      // parameters.
      return new DialogServicePackageBinding((LinearLayout) rootView, btnGet, cardview, clContent,
          guideline1, igvClose, ivShadow, llContanier, tvActiveTime, tvNumberDevice,
          tvNumberEmployee, tvServicePackage, tvTitle);
    }
    // id names the first lookup that returned null, for example R.id.cl_content when btn_get and
    // cardview were found but the content layout was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

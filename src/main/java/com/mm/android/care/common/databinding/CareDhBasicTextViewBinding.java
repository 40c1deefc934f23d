/*
 * Binds the care_dh_basic_text_view layout, a ConstraintLayout row with a left label, a right
 * text, a right icon, a right progress bar, a DHLine and a constraint Barrier. bind resolves all
 * six children, and the Barrier, a ConstraintLayout helper, is required just like the visible
 * views. Only when all six are found does bind construct the binding. The inflate overloads are
 * thin wrappers that create the tree and delegate to bind.
 */
package com.mm.android.care.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mm.android.care.common.R;
import com.mm.android.care.common.widget.DHLine;

public final class CareDhBasicTextViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier2;

  @NonNull
  public final DHLine dhLine;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ProgressBar pbRight;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  private CareDhBasicTextViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier2, @NonNull DHLine dhLine, @NonNull ImageView ivRight,
      @NonNull ProgressBar pbRight, @NonNull TextView tvLeft, @NonNull TextView tvRight) {
    this.rootView = rootView;
    this.barrier2 = barrier2;
    this.dhLine = dhLine;
    this.ivRight = ivRight;
    this.pbRight = pbRight;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CareDhBasicTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CareDhBasicTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater, so the call always returns the inflated
    // root. Adding it to parent is done separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.care_dh_basic_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CareDhBasicTextViewBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id first, so a missing child such as pb_right leaves id equal to
    // R.id.pb_right when control jumps past the return.
    missingId: {
      id = R.id.barrier2;
      Barrier barrier2 = ViewBindings.findChildViewById(rootView, id);
      if (barrier2 == null) {
        break missingId;
      }

      id = R.id.dh_line;
      DHLine dhLine = ViewBindings.findChildViewById(rootView, id);
      if (dhLine == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.pb_right;
      ProgressBar pbRight = ViewBindings.findChildViewById(rootView, id);
      if (pbRight == null) {
        break missingId;
      }

      id = R.id.tv_left;
      TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new CareDhBasicTextViewBinding((ConstraintLayout) rootView, barrier2, dhLine, ivRight,
          pbRight, tvLeft, tvRight);
    }
    // getResourceName converts the saved id into its full name, so the NullPointerException says
    // which child the layout lacked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

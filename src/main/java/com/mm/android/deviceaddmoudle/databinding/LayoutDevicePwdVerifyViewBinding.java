/*
 * Wraps the device password check layout: a PwdStrengthBar and four rows, each pairing a state
 * ImageView with a TextView (length error, regex error, type error, weak). inflate creates the
 * layout and passes its root to bind, which resolves the nine children by id in field order. If
 * any is missing, the chain stops and a NullPointerException names the first absent id; otherwise
 * the private constructor stores all nine alongside the root.
 */
package com.mm.android.deviceaddmoudle.databinding;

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
import com.mm.android.care.common.widget.PwdStrengthBar;
import com.mm.android.deviceaddmoudle.R;

/**
 * Holds the views of R.layout.layout_device_pwd_verify_view. bind looks up every field once, so none is null
 * afterwards.
 */
public final class LayoutDevicePwdVerifyViewBinding implements ViewBinding {
  /**
   * Set only from the cast in bind, so a root that is not a ConstraintLayout fails with a
   * ClassCastException after all nine children are found.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The ImageView fields come in the same order as their TextView partners below: length, regex,
   * type, weak. bind looks up the images first, then the bar, then the texts.
   */
  @NonNull
  public final ImageView ivPwdLengthErrorState;

  @NonNull
  public final ImageView ivPwdRegexErrorState;

  @NonNull
  public final ImageView ivPwdTypeErrorState;

  @NonNull
  public final ImageView ivPwdWeakState;

  /**
   * findChildViewById returns a generic type, so assigning it here casts to PwdStrengthBar; a view
   * of another type under R.id.pwdStrengthView fails with a ClassCastException.
   */
  @NonNull
  public final PwdStrengthBar pwdStrengthView;

  @NonNull
  public final TextView tvPwdLengthError;

  @NonNull
  public final TextView tvPwdRegexError;

  @NonNull
  public final TextView tvPwdTypeError;

  @NonNull
  public final TextView tvPwdWeak;

  private LayoutDevicePwdVerifyViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivPwdLengthErrorState, @NonNull ImageView ivPwdRegexErrorState, @NonNull ImageView ivPwdTypeErrorState, @NonNull ImageView ivPwdWeakState, @NonNull PwdStrengthBar pwdStrengthView, @NonNull TextView tvPwdLengthError, @NonNull TextView tvPwdRegexError, @NonNull TextView tvPwdTypeError, @NonNull TextView tvPwdWeak) {
    this.rootView = rootView;
    this.ivPwdLengthErrorState = ivPwdLengthErrorState;
    this.ivPwdRegexErrorState = ivPwdRegexErrorState;
    this.ivPwdTypeErrorState = ivPwdTypeErrorState;
    this.ivPwdWeakState = ivPwdWeakState;
    this.pwdStrengthView = pwdStrengthView;
    this.tvPwdLengthError = tvPwdLengthError;
    this.tvPwdRegexError = tvPwdRegexError;
    this.tvPwdTypeError = tvPwdTypeError;
    this.tvPwdWeak = tvPwdWeak;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDevicePwdVerifyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDevicePwdVerifyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root comes back for bind; addView attaches it afterwards
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_device_pwd_verify_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDevicePwdVerifyViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first failure. If tvPwdRegexError and tvPwdWeak are both missing, the
    // message names tvPwdRegexError and tvPwdWeak is never checked.
    missingId: {
      id = R.id.ivPwdLengthErrorState;
      ImageView ivPwdLengthErrorState = ViewBindings.findChildViewById(rootView, id);
      if (ivPwdLengthErrorState == null) {
        break missingId;
      }

      id = R.id.ivPwdRegexErrorState;
      ImageView ivPwdRegexErrorState = ViewBindings.findChildViewById(rootView, id);
      if (ivPwdRegexErrorState == null) {
        break missingId;
      }

      id = R.id.ivPwdTypeErrorState;
      ImageView ivPwdTypeErrorState = ViewBindings.findChildViewById(rootView, id);
      if (ivPwdTypeErrorState == null) {
        break missingId;
      }

      id = R.id.ivPwdWeakState;
      ImageView ivPwdWeakState = ViewBindings.findChildViewById(rootView, id);
      if (ivPwdWeakState == null) {
        break missingId;
      }

      id = R.id.pwdStrengthView;
      PwdStrengthBar pwdStrengthView = ViewBindings.findChildViewById(rootView, id);
      if (pwdStrengthView == null) {
        break missingId;
      }

      id = R.id.tvPwdLengthError;
      TextView tvPwdLengthError = ViewBindings.findChildViewById(rootView, id);
      if (tvPwdLengthError == null) {
        break missingId;
      }

      id = R.id.tvPwdRegexError;
      TextView tvPwdRegexError = ViewBindings.findChildViewById(rootView, id);
      if (tvPwdRegexError == null) {
        break missingId;
      }

      id = R.id.tvPwdTypeError;
      TextView tvPwdTypeError = ViewBindings.findChildViewById(rootView, id);
      if (tvPwdTypeError == null) {
        break missingId;
      }

      id = R.id.tvPwdWeak;
      TextView tvPwdWeak = ViewBindings.findChildViewById(rootView, id);
      if (tvPwdWeak == null) {
        break missingId;
      }

      return new LayoutDevicePwdVerifyViewBinding((ConstraintLayout) rootView, ivPwdLengthErrorState, ivPwdRegexErrorState, ivPwdTypeErrorState, ivPwdWeakState, pwdStrengthView, tvPwdLengthError, tvPwdRegexError, tvPwdTypeError, tvPwdWeak);
    }
    // Reached only through a break; getResourceName turns the int id into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the initial-password layout: phone and email inputs, each
 * with a layout and an error tip, a password input with a strength bar and strength text, two tip
 * texts and a next button. inflate creates the tree and passes it to bind. bind looks up all
 * twelve children in a fixed order and stops at the first that is absent, naming it in a
 * NullPointerException. Otherwise it passes all twelve to the private constructor. There are no
 * setters, so every field keeps the view found at bind time for the binding's whole life.
 */
package com.ralrevel.add_device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralrevel.add_device.ui.view.CommonInput;
import com.ralrevel.add_device.ui.view.CommonPasswordInput;
import com.ralrevel.add_device.R;
import com.ralrevel.add_device.ui.view.StrengthBarView;

/**
 * Holds the views of R.layout.smb_add_device_init_password_input_activity. bind looks up every field once, so none is null
 * afterwards.
 */
public final class SmbAddDeviceInitPasswordInputActivityBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; typed as ConstraintLayout because bind casts
   * the root to it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as plain View, so callers get only View methods, such as visibility changes, without a
   * cast; the same holds for emailLayout, phoneErrorTip and phoneLayout.
   */
  @NonNull
  public final View emailErrorTip;

  @NonNull
  public final CommonInput emailInput;

  @NonNull
  public final View emailLayout;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final CommonPasswordInput passwordInput;

  @NonNull
  public final View phoneErrorTip;

  @NonNull
  public final CommonInput phoneInput;

  @NonNull
  public final View phoneLayout;

  @NonNull
  public final StrengthBarView strengthBar;

  @NonNull
  public final TextView strengthText;

  @NonNull
  public final TextView tipDesc;

  @NonNull
  public final TextView tipTitle;

  private SmbAddDeviceInitPasswordInputActivityBinding(@NonNull ConstraintLayout rootView, @NonNull View emailErrorTip, @NonNull CommonInput emailInput, @NonNull View emailLayout, @NonNull Button nextButton, @NonNull CommonPasswordInput passwordInput, @NonNull View phoneErrorTip, @NonNull CommonInput phoneInput, @NonNull View phoneLayout, @NonNull StrengthBarView strengthBar, @NonNull TextView strengthText, @NonNull TextView tipDesc, @NonNull TextView tipTitle) {
    this.rootView = rootView;
    this.emailErrorTip = emailErrorTip;
    this.emailInput = emailInput;
    this.emailLayout = emailLayout;
    this.nextButton = nextButton;
    this.passwordInput = passwordInput;
    this.phoneErrorTip = phoneErrorTip;
    this.phoneInput = phoneInput;
    this.phoneLayout = phoneLayout;
    this.strengthBar = strengthBar;
    this.strengthText = strengthText;
    this.tipDesc = tipDesc;
    this.tipTitle = tipTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmbAddDeviceInitPasswordInputActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's XML layout params have nothing to be resolved against, so use
    // the three-argument overload when the view will go into a known container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmbAddDeviceInitPasswordInputActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.smb_add_device_init_password_input_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmbAddDeviceInitPasswordInputActivityBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run alphabetically by ID, so when several views are missing the message reports
    // whichever comes first in this sequence, for example emailInput before tipTitle.
    missingId: {
      id = R.id.emailErrorTip;
      View emailErrorTip = ViewBindings.findChildViewById(rootView, id);
      if (emailErrorTip == null) {
        break missingId;
      }

      id = R.id.emailInput;
      CommonInput emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.emailLayout;
      View emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.nextButton;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.passwordInput;
      // The assignment implies a cast to CommonPasswordInput, so a layout that declares a
      // different class under this ID throws ClassCastException here; strengthBar behaves the same
      // for StrengthBarView.
      CommonPasswordInput passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.phoneErrorTip;
      View phoneErrorTip = ViewBindings.findChildViewById(rootView, id);
      if (phoneErrorTip == null) {
        break missingId;
      }

      id = R.id.phoneInput;
      CommonInput phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.phoneLayout;
      View phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.strengthBar;
      StrengthBarView strengthBar = ViewBindings.findChildViewById(rootView, id);
      if (strengthBar == null) {
        break missingId;
      }

      id = R.id.strengthText;
      TextView strengthText = ViewBindings.findChildViewById(rootView, id);
      if (strengthText == null) {
        break missingId;
      }

      id = R.id.tipDesc;
      TextView tipDesc = ViewBindings.findChildViewById(rootView, id);
      if (tipDesc == null) {
        break missingId;
      }

      id = R.id.tipTitle;
      TextView tipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tipTitle == null) {
        break missingId;
      }

      // Arguments match the constructor's parameters one to one, so adding a view means extending
      // the fields, the constructor, this call and a lookup above together.
      return new SmbAddDeviceInitPasswordInputActivityBinding((ConstraintLayout) rootView, emailErrorTip, emailInput, emailLayout, nextButton, passwordInput, phoneErrorTip, phoneInput, phoneLayout, strengthBar, strengthText, tipDesc, tipTitle);
    }
    // Reached only through a break, with id already set to the missing view's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

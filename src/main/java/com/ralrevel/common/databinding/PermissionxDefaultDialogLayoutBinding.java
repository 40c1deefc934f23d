/*
 * Binds a dialog layout rooted in a ConstraintLayout and exposes three TextViews and an action
 * LinearLayout as final fields. Both inflate overloads build the view tree and pass it to bind.
 * bind looks the children up in a fixed order and returns a binding only when all four exist;
 * otherwise it throws, naming the first one it could not find.
 */
package com.ralrevel.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrevel.common.ViewIds;
import com.ralrevel.common.LayoutIds;

public final class PermissionxDefaultDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final TextView thirdText;

  private PermissionxDefaultDialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView firstText, @NonNull TextView secondText,
      @NonNull LinearLayout actionLayout, @NonNull TextView thirdText) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.actionLayout = actionLayout;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionxDefaultDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionxDefaultDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets parent supply only layout params; the addView step
    // attaches the view afterwards and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.permissionx_default_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionxDefaultDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of this block with id still set to the view just sought. If
    // dialogSecondText is absent, id holds ViewIds.dialogSecondText, actionLayout and thirdText
    // are never searched, and the message names that resource.
    missingId: {
      id = ViewIds.dialogFirstText;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = ViewIds.dialogSecondText;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = ViewIds.dialogActionLayout;
      LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = ViewIds.dialogThirdText;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      // The cast runs only after every child has been found, so a root that is not a
      // ConstraintLayout surfaces as ClassCastException rather than as a missing-view error.
      return new PermissionxDefaultDialogLayoutBinding((ConstraintLayout) rootView, firstText,
          secondText, actionLayout, thirdText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

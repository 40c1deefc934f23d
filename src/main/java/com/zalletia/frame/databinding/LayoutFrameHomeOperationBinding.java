/*
 * Binds the home operation layout, a FrameLayout root holding a badge view, an add icon, a message
 * icon and a message container. The inflate overloads create the layout as its own root,
 * optionally add it to the given parent, and pass it to bind. bind looks up four children in a
 * fixed order and stops at the first one missing, reporting its resource name. The root itself is
 * reused as the layoutOperation field.
 */
package com.zalletia.frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalletia.frame.R;
import com.zalletia.frame.ui.widgets.StatusImageView;

public final class LayoutFrameHomeOperationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View badge;

  @NonNull
  public final StatusImageView ivAdd;

  @NonNull
  public final ImageView ivMessage;

  @NonNull
  public final FrameLayout layoutMessage;

  @NonNull
  public final FrameLayout layoutOperation;

  private LayoutFrameHomeOperationBinding(@NonNull FrameLayout rootView, @NonNull View badge,
      @NonNull StatusImageView ivAdd, @NonNull ImageView ivMessage,
      @NonNull FrameLayout layoutMessage, @NonNull FrameLayout layoutOperation) {
    this.rootView = rootView;
    this.badge = badge;
    this.ivAdd = ivAdd;
    this.ivMessage = ivMessage;
    this.layoutMessage = layoutMessage;
    this.layoutOperation = layoutOperation;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFrameHomeOperationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root is returned without container layout params,
    // for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFrameHomeOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; when attachToParent is true the parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.layout_frame_home_operation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFrameHomeOperationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.badge;
      // badge is kept as a plain View, so no cast is needed and any view type with this id is
      // accepted.
      View badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.iv_add;
      // A view with this id that is not a StatusImageView fails with ClassCastException instead of
      // the missing-view error.
      StatusImageView ivAdd = (StatusImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_message;
      ImageView ivMessage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMessage == null) {
        break missingId;
      }

      id = R.id.layout_message;
      FrameLayout layoutMessage = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutMessage == null) {
        break missingId;
      }

      // The root view itself is the operation layout
      FrameLayout layoutOperation = (FrameLayout) rootView;

      // layoutOperation and rootView are the same object, so getRoot() and layoutOperation are
      // interchangeable; the cast requires the root to be a FrameLayout.
      return new LayoutFrameHomeOperationBinding((FrameLayout) rootView, badge, ivAdd, ivMessage,
          layoutMessage, layoutOperation);
    }
    // Only reached through a break, with id holding the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

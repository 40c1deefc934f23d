/*
 * Binds a dynamic tip dialog layout whose root is a RoundRectConstraintLayout. The root holds a
 * close icon, a tip text, and a left and a right image, each image inside its own
 * ConstraintLayout. inflate builds the view from the layout resource and hands it to bind. bind
 * finds the six children by id in order and builds the binding through the private constructor.
 * The first child not found stops the lookups, and its resource name goes into a
 * NullPointerException message.
 */
package com.mm.android.devicemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mm.android.mobilecommon.widget.CornerRectImageView;
import com.ralrevel.widget.RoundRectConstraintLayout;

import resources.LayoutIds;
import resources6.ResourceIds;

public final class FragmentDynamicTipDialogBinding implements ViewBinding {
  @NonNull
  private final RoundRectConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final CornerRectImageView ivLeftImage;

  @NonNull
  public final CornerRectImageView ivRightImage;

  @NonNull
  public final ConstraintLayout leftLayout;

  @NonNull
  public final ConstraintLayout rightLayout;

  @NonNull
  public final AppCompatTextView tvTip;

  /**
   * Only stores its arguments; bind is the only caller, so each field is non-null once the binding
   * is built.
   */
  private FragmentDynamicTipDialogBinding(@NonNull RoundRectConstraintLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull CornerRectImageView ivLeftImage,
      @NonNull CornerRectImageView ivRightImage, @NonNull ConstraintLayout leftLayout,
      @NonNull ConstraintLayout rightLayout, @NonNull AppCompatTextView tvTip) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivLeftImage = ivLeftImage;
    this.ivRightImage = ivRightImage;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public RoundRectConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Lookup order is close icon, tip text, left image, right image, left layout, then right layout.
   * The root is cast to RoundRectConstraintLayout only when all six are found, so a root of
   * another type then throws ClassCastException.
   */
  @NonNull
  public static FragmentDynamicTipDialogBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so after a break it names the child that failed.
    int id;
    missingId: {
      id = ResourceIds.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ResourceIds.tv_tip;
      AppCompatTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = ResourceIds.iv_left_image;
      CornerRectImageView ivLeftImage = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftImage == null) {
        break missingId;
      }

      id = ResourceIds.iv_right_image;
      CornerRectImageView ivRightImage = ViewBindings.findChildViewById(rootView, id);
      if (ivRightImage == null) {
        break missingId;
      }

      id = ResourceIds.left_layout;
      ConstraintLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = ResourceIds.right_layout;
      ConstraintLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      return new FragmentDynamicTipDialogBinding((RoundRectConstraintLayout) rootView, ivClose,
          ivLeftImage, ivRightImage, leftLayout, rightLayout, tvTip);
    }
    // Example: with iv_left_image absent, the first two lookups succeed, the third breaks out, and
    // the message carries the resource name for iv_left_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentDynamicTipDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDynamicTipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and then adds the root by hand when attachToParent is true; parent must
    // then be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(LayoutIds.fragment_dynamic_tip_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

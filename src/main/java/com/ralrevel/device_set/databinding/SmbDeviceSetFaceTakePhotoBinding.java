/*
 * Binds the smb_device_set_face_take_photo layout, a ConstraintLayout holding three images, a
 * divider, a CameraX PreviewView, a common title and a hint text. The two inflate overloads both
 * hand the inflated root to bind, which resolves the seven children in order and stops at the
 * first one missing. Only a fully resolved tree produces an instance. Nothing in the class is
 * mutable after construction.
 */
package com.ralrevel.device_set.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrevel.device_set.ui.widget.DeviceSetCommonTitle;

import resources4.LayoutIds;
import resources4.ViewIds;

public final class SmbDeviceSetFaceTakePhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final View divider;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final DeviceSetCommonTitle commonTitle;

  @NonNull
  public final TextView hintText;

  /**
   * Reached only from bind, once each of the seven lookups has produced a view.
   */
  private SmbDeviceSetFaceTakePhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView firstImage, @NonNull ImageView secondImage,
      @NonNull ImageView thirdImage, @NonNull View divider, @NonNull PreviewView previewView,
      @NonNull DeviceSetCommonTitle commonTitle, @NonNull TextView hintText) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.divider = divider;
    this.previewView = previewView;
    this.commonTitle = commonTitle;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmbDeviceSetFaceTakePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root with no parent, so the root's layout_ attributes do not apply
    // until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmbDeviceSetFaceTakePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for LayoutParams during inflation; the real attach happens below, and
    // attachToParent true needs a non-null parent or parent.addView throws.
    View root = inflater.inflate(LayoutIds.smb_device_set_face_take_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmbDeviceSetFaceTakePhotoBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Any null result breaks here, skipping the constructor and leaving id on the view that was
    // not found.
    missingId: {
      id = ViewIds.take_photo_first_image;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = ViewIds.take_photo_second_image;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = ViewIds.take_photo_third_image;
      ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.preview_view;
      // The field type is PreviewView, so a different view class under this id fails with
      // ClassCastException on assignment, not with the missing-view error.
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = ViewIds.common_title;
      DeviceSetCommonTitle commonTitle = ViewBindings.findChildViewById(rootView, id);
      if (commonTitle == null) {
        break missingId;
      }

      id = ViewIds.take_photo_hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // Casting rootView assumes the inflated root is a ConstraintLayout; binding any other root
      // type throws ClassCastException.
      return new SmbDeviceSetFaceTakePhotoBinding((ConstraintLayout) rootView, firstImage,
          secondImage, thirdImage, divider, previewView, commonTitle, hintText);
    }
    // Example: with the three images present but no divider, the loop breaks at the fourth lookup
    // and the message names the divider's resource, in package:id/divider form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the face confirm layout, whose root is a FrameLayout. The
 * inflate overloads create the tree and pass it to bind. bind looks up six required children in
 * field order and constructs the binding only when each is found, otherwise throwing a
 * NullPointerException that names the first missing id.
 */
package com.ralrevel.device_set.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralrevel.device_set.R;
import com.ralrevel.device_set.ui.widget.DeviceSetCommonTitle;
import com.ralrevel.device_set.ui.widget.FaceCropImageView;
import com.ralrevel.device_set.ui.widget.FaceCropMaskView;

/**
 * Binds the face confirm layout: the title bar, the movable face picture under its mask, the crop
 * frame the mask leaves clear, and the reselect and confirm buttons.
 */
public final class SmbDeviceSetFaceConfirmBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DeviceSetCommonTitle titleBar;

  /**
   * FaceCropImageView and FaceCropMaskView are module classes; a view of another class under
   * face_image or mask_view makes bind throw ClassCastException.
   */
  @NonNull
  public final FaceCropImageView faceImage;

  @NonNull
  public final FaceCropMaskView maskView;

  /**
   * Plain View, so bind accepts any view class under crop_frame.
   */
  @NonNull
  public final View cropFrame;

  @NonNull
  public final TextView reselectButton;

  @NonNull
  public final TextView confirmButton;

  /**
   * Private and called only from bind once every lookup found a view, so no field is null.
   */
  private SmbDeviceSetFaceConfirmBinding(@NonNull FrameLayout rootView, @NonNull DeviceSetCommonTitle titleBar, @NonNull FaceCropImageView faceImage, @NonNull FaceCropMaskView maskView, @NonNull View cropFrame, @NonNull TextView reselectButton, @NonNull TextView confirmButton) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.faceImage = faceImage;
    this.maskView = maskView;
    this.cropFrame = cropFrame;
    this.reselectButton = reselectButton;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmbDeviceSetFaceConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes unapplied and attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmbDeviceSetFaceConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout root, using parent only for layout
    // parameters; addView below attaches it when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.smb_device_set_face_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmbDeviceSetFaceConfirmBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.title_bar;
      DeviceSetCommonTitle titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.face_image;
      // The lookup searches below the root's direct children, so an id on the root itself is not
      // found.
      FaceCropImageView faceImage = ViewBindings.findChildViewById(rootView, id);
      if (faceImage == null) {
        break missingId;
      }

      id = R.id.mask_view;
      FaceCropMaskView maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.crop_frame;
      View cropFrame = ViewBindings.findChildViewById(rootView, id);
      if (cropFrame == null) {
        break missingId;
      }

      id = R.id.reselect_button;
      TextView reselectButton = ViewBindings.findChildViewById(rootView, id);
      if (reselectButton == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind was handed a view that is not a
      // FrameLayout.
      return new SmbDeviceSetFaceConfirmBinding((FrameLayout) rootView, titleBar, faceImage, maskView, cropFrame, reselectButton, confirmButton);
    }
    // getResourceName gives the package:type/entry name of the first id that found nothing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

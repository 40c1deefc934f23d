/*
 * Gives typed access to the views of the face add tip layout. The inflate overloads create the
 * LinearLayout tree and hand it to bind. bind looks up six required children by module R id and
 * builds the binding only if all are found; the first missing id is named in a
 * NullPointerException.
 */
package com.ralrevel.device_set.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralrevel.device_set.R;
import com.ralrevel.device_set.ui.widget.DeviceSetCommonTitle;

/**
 * Binds the face add tip layout: the title bar, the four tips on taking a good face picture and the
 * take-photo button.
 */
public final class SmbDeviceSetFaceAddTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The module's own title widget; the generic lookup assigned to this type throws
   * ClassCastException in bind if the layout puts a different class under title_bar.
   */
  @NonNull
  public final DeviceSetCommonTitle titleBar;

  @NonNull
  public final TextView tvFaceTip4;

  @NonNull
  public final TextView tvFaceTip5;

  @NonNull
  public final TextView tvFaceTip6;

  @NonNull
  public final TextView tvFaceTip7;

  @NonNull
  public final TextView tvTakePhoto;

  /**
   * Private and reached only from bind after all six lookups succeeded, so every field is
   * non-null.
   */
  private SmbDeviceSetFaceAddTipBinding(@NonNull LinearLayout rootView, @NonNull DeviceSetCommonTitle titleBar, @NonNull TextView tvFaceTip4, @NonNull TextView tvFaceTip5, @NonNull TextView tvFaceTip6, @NonNull TextView tvFaceTip7, @NonNull TextView tvTakePhoto) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.tvFaceTip4 = tvFaceTip4;
    this.tvFaceTip5 = tvFaceTip5;
    this.tvFaceTip6 = tvFaceTip6;
    this.tvFaceTip7 = tvFaceTip7;
    this.tvTakePhoto = tvTakePhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmbDeviceSetFaceAddTipBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmbDeviceSetFaceAddTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root itself, with parent only supplying layout
    // parameters; addView below attaches it when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.smb_device_set_face_add_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmbDeviceSetFaceAddTipBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.title_bar;
      // findChildViewById searches the subtrees of the root's direct children, so the root itself
      // never matches, and a non-ViewGroup root fails here first.
      DeviceSetCommonTitle titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_face_tip4;
      TextView tvFaceTip4 = ViewBindings.findChildViewById(rootView, id);
      if (tvFaceTip4 == null) {
        break missingId;
      }

      id = R.id.tv_face_tip5;
      TextView tvFaceTip5 = ViewBindings.findChildViewById(rootView, id);
      if (tvFaceTip5 == null) {
        break missingId;
      }

      id = R.id.tv_face_tip6;
      TextView tvFaceTip6 = ViewBindings.findChildViewById(rootView, id);
      if (tvFaceTip6 == null) {
        break missingId;
      }

      id = R.id.tv_face_tip7;
      TextView tvFaceTip7 = ViewBindings.findChildViewById(rootView, id);
      if (tvFaceTip7 == null) {
        break missingId;
      }

      id = R.id.tv_take_photo;
      TextView tvTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvTakePhoto == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind got a view that is not a LinearLayout.
      return new SmbDeviceSetFaceAddTipBinding((LinearLayout) rootView, titleBar, tvFaceTip4, tvFaceTip5, tvFaceTip6, tvFaceTip7, tvTakePhoto);
    }
    // getResourceName turns the failing int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

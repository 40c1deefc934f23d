/*
 * Binds the care_dialog_capture_waiting layout, a RelativeLayout with an animal image and a cancel
 * text, to a binding created only through bind. The inflate overloads build the tree and hand it
 * to bind, which finds animal_img and then cancelTv before constructing the instance.
 */
package com.mm.android.care.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mm.android.care.common.R;

public final class CareDialogCaptureWaitingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView animalImg;

  @NonNull
  public final TextView cancelTv;

  private CareDialogCaptureWaitingBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView animalImg, @NonNull TextView cancelTv) {
    this.rootView = rootView;
    this.animalImg = animalImg;
    this.cancelTv = cancelTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CareDialogCaptureWaitingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CareDialogCaptureWaitingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached and added only if requested, so passing attachToParent true
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.care_dialog_capture_waiting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CareDialogCaptureWaitingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.animal_img;
      ImageView animalImg = ViewBindings.findChildViewById(rootView, id);
      if (animalImg == null) {
        break missingId;
      }

      // The constant is R.id.cancelTv, in camel case unlike animal_img. A missing view is reported
      // under that exact name by the code after the block.
      id = R.id.cancelTv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      return new CareDialogCaptureWaitingBinding((RelativeLayout) rootView, animalImg, cancelTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

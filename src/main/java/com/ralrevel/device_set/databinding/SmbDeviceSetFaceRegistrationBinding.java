/*
 * Wraps the smb_device_set_face_registration layout in a typed holder, so callers reach its nine
 * child views without their own findViewById calls. Either inflate overload ends in bind. bind
 * looks each child up by id in a fixed order and builds the binding only when every lookup
 * succeeds. If a lookup fails, it throws and names the first missing id. The fields are final and
 * hold only views, so a binding keeps no state beyond the view tree it was built from.
 */
package com.ralrevel.device_set.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrevel.device_set.ui.widget.DeviceSetCommonTitle;

import resources4.LayoutIds;
import resources4.ViewIds;

public final class SmbDeviceSetFaceRegistrationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final View divider;

  @NonNull
  public final DeviceSetCommonTitle commonTitle;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final TextView secondLabel;

  private SmbDeviceSetFaceRegistrationBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layout, @NonNull TextView titleText,
      @NonNull RecyclerView recyclerView, @NonNull ImageView imageView,
      @NonNull NestedScrollView scrollView, @NonNull View divider,
      @NonNull DeviceSetCommonTitle commonTitle, @NonNull TextView firstLabel,
      @NonNull TextView secondLabel) {
    this.rootView = rootView;
    this.layout = layout;
    this.titleText = titleText;
    this.recyclerView = recyclerView;
    this.imageView = imageView;
    this.scrollView = scrollView;
    this.divider = divider;
    this.commonTitle = commonTitle;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmbDeviceSetFaceRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater discards the root's layout_ attributes, so the caller
    // supplies layout params when it attaches the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmbDeviceSetFaceRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot forced to false lets LayoutInflater build LayoutParams from
    // parent without adding the view; the add happens just below and only on request, so
    // attachToParent true with a null parent ends in a NullPointerException.
    View root = inflater.inflate(LayoutIds.smb_device_set_face_registration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmbDeviceSetFaceRegistrationBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Labeled block: a failed lookup jumps past the return to the error path, with id still set to
    // the failing id; reaching the return means all nine views were found.
    missingId: {
      id = ViewIds.face_registration_layout;
      // findChildViewById searches the views beneath rootView, not rootView itself; the generic
      // result is cast to the declared type, so a view of another class under this id throws
      // ClassCastException here.
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = ViewIds.face_registration_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.face_registration_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.face_registration_image;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ViewIds.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // divider and common_title are unprefixed ids, but the search covers only this tree, so they
      // match this layout's own views.
      id = ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.common_title;
      DeviceSetCommonTitle commonTitle = ViewBindings.findChildViewById(rootView, id);
      if (commonTitle == null) {
        break missingId;
      }

      id = ViewIds.face_registration_first_label;
      TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = ViewIds.face_registration_second_label;
      TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type fails here
      // with ClassCastException.
      return new SmbDeviceSetFaceRegistrationBinding((RelativeLayout) rootView, layout, titleText,
          recyclerView, imageView, scrollView, divider, commonTitle, firstLabel, secondLabel);
    }
    // Example: if face_registration_image is absent, the first three lookups pass and id keeps
    // that image's id, so the message ends with a resource name of the form
    // package:id/face_registration_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

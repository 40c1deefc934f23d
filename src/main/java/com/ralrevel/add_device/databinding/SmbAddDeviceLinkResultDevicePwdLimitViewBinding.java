/*
 * Binds the device-password-limit result layout: a ConstraintLayout root holding a view of id
 * button, minute and second TextViews, a retry Button and a title TextView. inflate builds the
 * fixed layout and hands it to bind. bind searches for each of the five views by id, stops with an
 * exception at the first one absent, and otherwise creates the binding. bind can also be called
 * directly on a tree inflated elsewhere.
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
import com.ralrevel.add_device.R;

/**
 * Holds the views of R.layout.smb_add_device_link_result_device_pwd_limit_view. bind looks up every field once, so none is null
 * afterwards.
 */
public final class SmbAddDeviceLinkResultDevicePwdLimitViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Plain View type: any view class carrying this id satisfies the lookup, unlike retryButton,
   * which must be a Button.
   */
  @NonNull
  public final View button;

  @NonNull
  public final TextView minuteText;

  @NonNull
  public final Button retryButton;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView titleText;

  private SmbAddDeviceLinkResultDevicePwdLimitViewBinding(@NonNull ConstraintLayout rootView, @NonNull View button, @NonNull TextView minuteText, @NonNull Button retryButton, @NonNull TextView secondText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.button = button;
    this.minuteText = minuteText;
    this.retryButton = retryButton;
    this.secondText = secondText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmbAddDeviceLinkResultDevicePwdLimitViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root is returned on its own, without parent-based
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmbAddDeviceLinkResultDevicePwdLimitViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent feeds only the layout params, since inflation does not attach. The addView below
    // attaches exactly once and fails on a null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.smb_add_device_link_result_device_pwd_limit_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmbAddDeviceLinkResultDevicePwdLimitViewBinding bind(@NonNull View rootView) {
    int id;
    // Five lookups run in the order button, minuteText, retryButton, secondText, titleText. id
    // tracks the current one, so at a break it names the first missing view. Example: with
    // secondText absent, titleText is skipped and secondText is reported.
    missingId: {
      id = R.id.button;
      View button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.minuteText;
      TextView minuteText = ViewBindings.findChildViewById(rootView, id);
      if (minuteText == null) {
        break missingId;
      }

      id = R.id.retryButton;
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.secondText;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new SmbAddDeviceLinkResultDevicePwdLimitViewBinding((ConstraintLayout) rootView, button, minuteText, retryButton, secondText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

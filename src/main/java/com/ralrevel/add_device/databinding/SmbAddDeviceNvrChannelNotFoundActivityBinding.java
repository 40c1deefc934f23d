/*
 * Binds R.layout.smb_add_device_nvr_channel_not_found_activity, exposing its root and a single
 * required button. inflate builds the view tree and passes its root to bind, which looks up
 * actionButton by id. bind throws if the button is missing, so a returned binding always holds it.
 */
package com.ralrevel.add_device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralrevel.add_device.R;

/**
 * Holds the views of R.layout.smb_add_device_nvr_channel_not_found_activity. bind looks up every field once, so none is null
 * afterwards.
 */
public final class SmbAddDeviceNvrChannelNotFoundActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Must be a Button or subclass; a view of another class under this id fails the generic lookup
   * with ClassCastException.
   */
  @NonNull
  public final Button actionButton;

  private SmbAddDeviceNvrChannelNotFoundActivityBinding(@NonNull ConstraintLayout rootView, @NonNull Button actionButton) {
    this.rootView = rootView;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmbAddDeviceNvrChannelNotFoundActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmbAddDeviceNvrChannelNotFoundActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root itself is returned. addView below does the
    // attaching, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.smb_add_device_nvr_channel_not_found_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmbAddDeviceNvrChannelNotFoundActivityBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, breaking out of this block always means actionButton was not found.
    missingId: {
      id = R.id.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new SmbAddDeviceNvrChannelNotFoundActivityBinding((ConstraintLayout) rootView, actionButton);
    }
    // The message carries the full resource name, in the form package:id/actionButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds direct references to the views of activity_method_layout, so the screen reads them without
 * repeated lookups. Both inflate overloads inflate the layout and pass its root to bind, which
 * finds the device info container and the two share buttons under it and builds the instance. A
 * caller that already has the inflated view can call bind itself. An instance is only made through
 * bind, so every public field is non-null once one exists.
 */
package com.mm.android.devicemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mm.android.devicemodule.R;

/** The share-method screen (ShareMethodFragment): the device card's container and the two ways to share. */
public final class ActivityMethodLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout deviceInfoContainer;

  @NonNull
  public final TextView btnShareUser;

  @NonNull
  public final TextView btnSelectChannel;

  private ActivityMethodLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout deviceInfoContainer, @NonNull TextView btnShareUser, @NonNull TextView btnSelectChannel) {
    this.rootView = rootView;
    this.deviceInfoContainer = deviceInfoContainer;
    this.btnShareUser = btnShareUser;
    this.btnSelectChannel = btnSelectChannel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMethodLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMethodLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so a given parent only supplies layout params, and attaching is
    // done by hand below. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_method_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMethodLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so a break leaves id at the first view not found and the
    // exception below names that view. For example, when only the container exists, the message
    // names btn_share_user.
    missingId: {
      id = R.id.device_info_container;
      FrameLayout deviceInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (deviceInfoContainer == null) {
        break missingId;
      }

      id = R.id.btn_share_user;
      TextView btnShareUser = ViewBindings.findChildViewById(rootView, id);
      if (btnShareUser == null) {
        break missingId;
      }

      id = R.id.btn_select_channel;
      TextView btnSelectChannel = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectChannel == null) {
        break missingId;
      }

      return new ActivityMethodLayoutBinding((ConstraintLayout) rootView, deviceInfoContainer, btnShareUser, btnSelectChannel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates or wraps the location-permission layout and exposes its required button, btnNext, next
 * to the ConstraintLayout root. inflate builds the view tree and passes it to bind. bind must find
 * btnNext beneath the root or throw, so every returned binding carries both views.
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
 * Holds the views of R.layout.smb_add_device_activity_location_permission. bind looks up every field once, so none is null
 * afterwards.
 */
public final class SmbAddDeviceActivityLocationPermissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  private SmbAddDeviceActivityLocationPermissionBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnNext) {
    this.rootView = rootView;
    this.btnNext = btnNext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmbAddDeviceActivityLocationPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container to build layout params from, so the root
    // element's layout_width and layout_height are not applied until some container adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmbAddDeviceActivityLocationPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.smb_add_device_activity_location_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmbAddDeviceActivityLocationPermissionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the lookup so that, after the break below, it still holds the id of the
      // view that was not found.
      id = R.id.btnNext;
      // If a view with this id exists but is not a Button, the assignment throws a
      // ClassCastException instead of reaching the null check.
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      return new SmbAddDeviceActivityLocationPermissionBinding((ConstraintLayout) rootView, btnNext);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the error section's layout and its single TextView, tvRetry.
 * SmbAddDeviceWebActivityBinding.bind calls this class's bind on the view it finds by
 * R.id.layoutError; the inflate overloads allow standalone use as well. bind looks up tvRetry
 * below the root and returns the binding, or throws a NullPointerException that names the id.
 */
package com.ralrevel.add_device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralrevel.add_device.R;

/**
 * Holds the views of R.layout.smb_add_device_web_activity_layout_error. bind looks up every field once, so none is null
 * afterwards.
 */
public final class SmbAddDeviceWebActivityLayoutErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only required child. Its absence makes the enclosing web binding fail as well, because
   * that binding's bind calls this one.
   */
  @NonNull
  public final TextView tvRetry;

  private SmbAddDeviceWebActivityLayoutErrorBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvRetry) {
    this.rootView = rootView;
    this.tvRetry = tvRetry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmbAddDeviceWebActivityLayoutErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmbAddDeviceWebActivityLayoutErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated layout itself is bound. Attaching, if requested,
    // happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.smb_add_device_web_activity_layout_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmbAddDeviceWebActivityLayoutErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A single lookup, so when it fails, id can only be R.id.tvRetry.
      id = R.id.tvRetry;
      TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout and not searched, so only its descendants are matched
      // by id.
      return new SmbAddDeviceWebActivityLayoutErrorBinding((ConstraintLayout) rootView, tvRetry);
    }
    // Converts the id to a name of the form package:id/tvRetry for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

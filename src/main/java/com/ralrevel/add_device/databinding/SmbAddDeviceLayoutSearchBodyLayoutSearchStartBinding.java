/*
 * Binds the search start block, holding its ConstraintLayout root and one Button under
 * R.id.btnStartSearch. SmbAddDeviceLayoutSearchBodyBinding.bind calls this on the included view it
 * finds, and inflate calls it on a tree it has just built. If the button is absent, bind throws
 * NullPointerException naming that id, which also stops the outer bind before its later lookups.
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
 * Holds the views of R.layout.smb_add_device_layout_search_body_layout_search_start. bind looks up every field once, so none is null
 * afterwards.
 */
public final class SmbAddDeviceLayoutSearchBodyLayoutSearchStartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnStartSearch;

  private SmbAddDeviceLayoutSearchBodyLayoutSearchStartBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnStartSearch) {
    this.rootView = rootView;
    this.btnStartSearch = btnStartSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmbAddDeviceLayoutSearchBodyLayoutSearchStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmbAddDeviceLayoutSearchBodyLayoutSearchStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the root is attached by hand afterwards when asked.
    View root = inflater.inflate(R.layout.smb_add_device_layout_search_body_layout_search_start, parent, false);
    // attachToParent true with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmbAddDeviceLayoutSearchBodyLayoutSearchStartBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnStartSearch;
      // Cast to Button on assignment; a view of another class here throws ClassCastException.
      Button btnStartSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnStartSearch == null) {
        break missingId;
      }

      // The root cast needs the view handed to bind to be a ConstraintLayout.
      return new SmbAddDeviceLayoutSearchBodyLayoutSearchStartBinding((ConstraintLayout) rootView, btnStartSearch);
    }
    // Only reached when btnStartSearch is missing, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

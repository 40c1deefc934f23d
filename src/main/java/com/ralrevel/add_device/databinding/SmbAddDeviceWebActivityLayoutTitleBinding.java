/*
 * Binds the title section's layout and one child View, viewStatusBar.
 * SmbAddDeviceWebActivityBinding.bind calls this class's bind on the view it finds by
 * R.id.layoutTitle; the inflate overloads create the layout for standalone use. bind requires
 * viewStatusBar beneath the root and either builds the binding or throws a NullPointerException
 * that carries the id's resource name.
 */
package com.ralrevel.add_device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralrevel.add_device.R;

/**
 * Holds the views of R.layout.smb_add_device_web_activity_layout_title. bind looks up every field once, so none is null
 * afterwards.
 */
public final class SmbAddDeviceWebActivityLayoutTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so callers get only View methods without a cast.
   */
  @NonNull
  public final View viewStatusBar;

  private SmbAddDeviceWebActivityLayoutTitleBinding(@NonNull ConstraintLayout rootView, @NonNull View viewStatusBar) {
    this.rootView = rootView;
    this.viewStatusBar = viewStatusBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmbAddDeviceWebActivityLayoutTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmbAddDeviceWebActivityLayoutTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's own root because attachToRoot is false; addView below attaches it when
    // asked, and needs a non-null parent.
    View root = inflater.inflate(R.layout.smb_add_device_web_activity_layout_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmbAddDeviceWebActivityLayoutTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With only one lookup, a failure always reports viewStatusBar.
      id = R.id.viewStatusBar;
      View viewStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBar == null) {
        break missingId;
      }

      // The cast requires the section's root element to be a ConstraintLayout.
      return new SmbAddDeviceWebActivityLayoutTitleBinding((ConstraintLayout) rootView, viewStatusBar);
    }
    // Reached only through the break above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a layout whose one named child is an included sub-layout. bind finds that child by id and
 * hands it to SmbAddDeviceGuideHelpActivityLayoutContentBinding.bind, then exposes the result as
 * layoutContent. Failures come in two layers: the outer lookup throws if layoutContent itself is
 * absent, and the nested bind throws for ids missing inside the included layout.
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
 * Holds the views of R.layout.smb_add_device_guide_help_activity. bind looks up every field once, so none is null
 * afterwards.
 */
public final class SmbAddDeviceGuideHelpActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding rather than a view. Callers reach the inner views through its fields, and the
   * included layout's root through its getRoot.
   */
  @NonNull
  public final SmbAddDeviceGuideHelpActivityLayoutContentBinding layoutContent;

  private SmbAddDeviceGuideHelpActivityBinding(@NonNull ConstraintLayout rootView, @NonNull SmbAddDeviceGuideHelpActivityLayoutContentBinding layoutContent) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmbAddDeviceGuideHelpActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmbAddDeviceGuideHelpActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.smb_add_device_guide_help_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmbAddDeviceGuideHelpActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layoutContent;
      // Looked up as a plain View because only the nested bind knows the included layout's views.
      View layoutContent_ = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent_ == null) {
        break missingId;
      }
      // The nested bind does its own lookups and casts, so a missing inner id surfaces here as its
      // NullPointerException. The included layout's root must also be a ConstraintLayout.
      SmbAddDeviceGuideHelpActivityLayoutContentBinding layoutContent = SmbAddDeviceGuideHelpActivityLayoutContentBinding.bind(layoutContent_);

      // Built only after both the outer lookup and the nested bind succeeded.
      return new SmbAddDeviceGuideHelpActivityBinding((ConstraintLayout) rootView, layoutContent);
    }
    // Names the outer id. Inner failures are reported by the nested bind before this point is
    // reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds three views of one layout resource to typed, final fields. inflate builds the tree and
 * calls bind. bind resolves each id in field order and passes the views, with the root, to the
 * private constructor. It serves both standalone use and the included layout in
 * SmbAddDeviceGuideHelpActivityBinding, which calls bind directly on the included view. A missing
 * id throws NullPointerException naming it; a wrong view or root class throws ClassCastException.
 */
package com.ralrevel.add_device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jaltenia.sdk.widget.button.HuaButtonV3;
import com.ralrevel.add_device.R;

/**
 * Holds the views of R.layout.smb_add_device_guide_help_activity_layout_content. bind looks up every field once, so none is null
 * afterwards.
 */
public final class SmbAddDeviceGuideHelpActivityLayoutContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed with the SDK's button widget class, so the layout must declare that class, or a
   * subclass, under this id.
   */
  @NonNull
  public final HuaButtonV3 bottomButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  /**
   * Called only from bind, after all three lookups succeeded.
   */
  private SmbAddDeviceGuideHelpActivityLayoutContentBinding(@NonNull ConstraintLayout rootView, @NonNull HuaButtonV3 bottomButton, @NonNull RecyclerView recyclerView, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.bottomButton = bottomButton;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmbAddDeviceGuideHelpActivityLayoutContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmbAddDeviceGuideHelpActivityLayoutContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that inflate returns this layout's root. Attaching follows
    // only when asked, and needs a non-null parent.
    View root = inflater.inflate(R.layout.smb_add_device_guide_help_activity_layout_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also called by the outer guide-help binding on its included view, so the included view's own
   * children must hold these ids and its root must be a ConstraintLayout.
   */
  @NonNull
  public static SmbAddDeviceGuideHelpActivityLayoutContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Ids are checked in field order. If bottomButton and titleText are both missing, only
      // bottomButton is reported.
      id = R.id.bottomButton;
      HuaButtonV3 bottomButton = ViewBindings.findChildViewById(rootView, id);
      if (bottomButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all three views resolved. The cast rejects any root that is not a
      // ConstraintLayout.
      return new SmbAddDeviceGuideHelpActivityLayoutContentBinding((ConstraintLayout) rootView, bottomButton, recyclerView, titleText);
    }
    // The full resource name tells which id the layout or the included view lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

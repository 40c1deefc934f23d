/*
 * Ties the user-manager layout's empty-state image and text and its title bar to typed fields.
 * inflate builds the root unattached, adds it to the parent only when attachToParent is true, and
 * passes it to bind. bind checks emptyImage, then emptyText, then titleBar, and stops at the first
 * missing one with an exception naming it.
 */
package com.mm.android.deviceaddmoudle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mm.android.deviceaddmoudle.R;
import com.mm.android.care.common.widget.CommonTitle;

/**
 * Holds the views of R.layout.activity_arc_user_manager. bind looks up every field once, so none is null
 * afterwards.
 */
public final class ActivityArcUserManagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final CommonTitle titleBar;

  private ActivityArcUserManagerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView emptyImage, @NonNull TextView emptyText, @NonNull CommonTitle titleBar) {
    this.rootView = rootView;
    this.emptyImage = emptyImage;
    this.emptyText = emptyText;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityArcUserManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArcUserManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, and attaching is done by hand below. A null
    // parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.activity_arc_user_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityArcUserManagerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so breaking out of this block leaves id pointing at the view that
    // was missing.
    missingId: {
      id = R.id.emptyImage;
      ImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.titleBar;
      CommonTitle titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only when all three views exist. The cast requires the layout's root to be a
      // ConstraintLayout.
      return new ActivityArcUserManagerBinding((ConstraintLayout) rootView, emptyImage, emptyText, titleBar);
    }
    // Example: if only titleBar is missing, id is still R.id.titleBar, and the exception names it
    // in the form package:id/titleBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Ties the new-card layout's action button and countdown text to typed fields. inflate creates the
 * root unattached and adds it to the parent only on request, then hands it to bind. bind checks
 * btnAction, then tvCountdown, and throws at the first one it cannot find.
 */
package com.mm.android.deviceaddmoudle.databinding;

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
import com.mm.android.care.common.widget.button.HDButton;
import com.mm.android.deviceaddmoudle.R;

/**
 * Holds the views of R.layout.activity_arc_add_new_card. bind looks up every field once, so none is null
 * afterwards.
 */
public final class ActivityArcAddNewCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HDButton btnAction;

  @NonNull
  public final TextView tvCountdown;

  private ActivityArcAddNewCardBinding(@NonNull ConstraintLayout rootView, @NonNull HDButton btnAction, @NonNull TextView tvCountdown) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.tvCountdown = tvCountdown;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityArcAddNewCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArcAddNewCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout params be made for it while attaching stays off. If
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_arc_add_new_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityArcAddNewCardBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out to the throw below, and id still holds whichever of the two ids
    // was missing.
    missingId: {
      id = R.id.btnAction;
      HDButton btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.tvCountdown;
      TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      // Reached only when both views exist. The root must be a ConstraintLayout, or this cast
      // throws.
      return new ActivityArcAddNewCardBinding((ConstraintLayout) rootView, btnAction, tvCountdown);
    }
    // Example: if btnAction is found but tvCountdown is not, the message ends with the tvCountdown
    // resource name, in the form package:id/tvCountdown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Ties the card-confirm layout's button and two text views to typed fields. inflate never lets the
 * inflater attach the root and adds it to the parent itself only when asked. bind either returns a
 * complete binding or throws naming the first missing id, checking btnConfirm, then
 * itemAssociatedUser, then tvCardId.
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
import com.mm.android.care.common.widget.dhbasic.DHBasicTextView;
import com.mm.android.deviceaddmoudle.R;

/**
 * Holds the views of R.layout.activity_arc_add_card_confirm. bind looks up every field once, so none is null
 * afterwards.
 */
public final class ActivityArcAddCardConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final DHBasicTextView itemAssociatedUser;

  @NonNull
  public final TextView tvCardId;

  private ActivityArcAddCardConfirmBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnConfirm, @NonNull DHBasicTextView itemAssociatedUser, @NonNull TextView tvCardId) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.itemAssociatedUser = itemAssociatedUser;
    this.tvCardId = tvCardId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityArcAddCardConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArcAddCardConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is still passed so the root's layout params are made for it. attachToParent set to
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_arc_add_card_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityArcAddCardConfirmBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block to the single throw below, with id
    // still holding the missing view's id.
    missingId: {
      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.itemAssociatedUser;
      DHBasicTextView itemAssociatedUser = ViewBindings.findChildViewById(rootView, id);
      if (itemAssociatedUser == null) {
        break missingId;
      }

      id = R.id.tvCardId;
      TextView tvCardId = ViewBindings.findChildViewById(rootView, id);
      if (tvCardId == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here.
      return new ActivityArcAddCardConfirmBinding((ConstraintLayout) rootView, btnConfirm, itemAssociatedUser, tvCardId);
    }
    // Example: if the layout has no tvCardId, the message names that resource in the form
    // package:id/tvCardId.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the dialog_app_notice_image layout, which has a LinearLayout root holding a CardView and
 * the igvClose ImageView. inflate creates the layout and delegates to bind. bind looks up cardview
 * and then igv_close, and throws a NullPointerException naming whichever is absent first. The root
 * is cast to LinearLayout and stored both as rootView and as llContanier.
 */
package com.zalletia.frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalletia.frame.R;

public final class DialogAppNoticeImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardview;

  @NonNull
  public final ImageView igvClose;

  /**
   * The root view itself, so it is the same object as getRoot, not a nested layout.
   */
  @NonNull
  public final LinearLayout llContanier;

  private DialogAppNoticeImageBinding(@NonNull LinearLayout rootView, @NonNull CardView cardview,
      @NonNull ImageView igvClose, @NonNull LinearLayout llContanier) {
    this.rootView = rootView;
    this.cardview = cardview;
    this.igvClose = igvClose;
    this.llContanier = llContanier;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppNoticeImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppNoticeImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only borrows parent for layout params, and attaching is done manually so bind
    // gets the layout root. If attachToParent is true, parent must not be null, or addView throws
    // a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_app_notice_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppNoticeImageBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // cardview is checked before igv_close, so if both are missing the message names cardview.
      id = R.id.cardview;
      CardView cardview = ViewBindings.findChildViewById(rootView, id);
      if (cardview == null) {
        break missingId;
      }

      id = R.id.igv_close;
      ImageView igvClose = ViewBindings.findChildViewById(rootView, id);
      if (igvClose == null) {
        break missingId;
      }

      // A root of any other type throws a ClassCastException here, after both lookups have passed.
      LinearLayout llContanier = (LinearLayout) rootView;

      return new DialogAppNoticeImageBinding((LinearLayout) rootView, cardview, igvClose,
          llContanier);
    }
    // Reached only through a break, so id holds the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the dialog_app_notice layout, which has a LinearLayout root with a confirm Button and a
 * CardView. inflate builds the layout and calls bind. bind checks the two child ids in order and
 * throws a NullPointerException naming the first one absent. llContanier is just the root cast to
 * LinearLayout, so it and getRoot return the same view.
 */
package com.zalletia.frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalletia.frame.R;

public final class DialogAppNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final CardView cardview;

  /**
   * Refers to the root view itself, not to a separate child.
   */
  @NonNull
  public final LinearLayout llContanier;

  private DialogAppNoticeBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm,
      @NonNull CardView cardview, @NonNull LinearLayout llContanier) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.cardview = cardview;
    this.llContanier = llContanier;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only lends layout params, and attaching is done by hand below, so the binding wraps
    // the layout root. Attaching with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_app_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppNoticeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // id is set before each lookup. For example, if btn_confirm is present but cardview is
      // missing, the break leaves id equal to R.id.cardview.
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.cardview;
      CardView cardview = ViewBindings.findChildViewById(rootView, id);
      if (cardview == null) {
        break missingId;
      }

      // Throws a ClassCastException if the layout root is not a LinearLayout.
      LinearLayout llContanier = (LinearLayout) rootView;

      return new DialogAppNoticeBinding((LinearLayout) rootView, btnConfirm, cardview,
          llContanier);
    }
    // Reached only after a break, with id naming the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

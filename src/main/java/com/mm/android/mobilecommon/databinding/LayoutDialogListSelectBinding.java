/*
 * Binds the list-select dialog's layout, a RecyclerView of choices above a cancel text. Only the
 * three-argument inflate exists. Both paths reach the private constructor only once both views are
 * found, so neither field of a result is null. The root must be a LinearLayout.
 */
package com.mm.android.mobilecommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mm.android.mobilecommon.R;

/**
 * Binding for R.layout.layout_dialog_list_select: the list of choices and the cancel button of the
 * list-select dialog. bind throws when a listed view is absent.
 */
public final class LayoutDialogListSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvCancel;

  private LayoutDialogListSelectBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvList, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.rvList = rvList;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogListSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent shapes the root's layout params without the inflater attaching it. Attaching is done
    // next, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_dialog_list_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogListSelectBinding bind(@NonNull View rootView) {
    int id;
    // rv_list is checked before tv_cancel, so if both are absent the message names rv_list.
    missingId: {
      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // A root that isn't a LinearLayout throws ClassCastException here.
      return new LayoutDialogListSelectBinding((LinearLayout) rootView, rvList, tvCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the common_layout_notifacation layout, which has a FrameLayout root, a
 * CardView, an ImageView and three TextViews, into one holder whose fields are all non-null.
 * inflate creates the view tree and passes its root to bind. bind looks up each child by id in a
 * fixed order and stops at the first one that is absent, throwing a NullPointerException that
 * names it. Callers get the root through getRoot and the children through the public fields.
 */
package com.zalletia.frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalletia.frame.R;

public final class CommonLayoutNotifacationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cd;

  @NonNull
  public final ImageView l;

  @NonNull
  public final TextView sure;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which has checked every argument for null first.
   */
  private CommonLayoutNotifacationBinding(@NonNull FrameLayout rootView, @NonNull CardView cd,
      @NonNull ImageView l, @NonNull TextView sure, @NonNull TextView tvContent,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cd = cd;
    this.l = l;
    this.sure = sure;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonLayoutNotifacationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonLayoutNotifacationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here, and attaching happens next, so the binding always
    // wraps the inflated layout root. A true attachToParent with a null parent fails on addView
    // with a NullPointerException.
    View root = inflater.inflate(R.layout.common_layout_notifacation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonLayoutNotifacationBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // Each assignment to id comes before its lookup, so the error path reports exactly the view
      // that was not found. For example, if cd, l and sure exist but tv_content does not, the
      // break leaves id equal to R.id.tv_content.
      id = R.id.cd;
      CardView cd = ViewBindings.findChildViewById(rootView, id);
      if (cd == null) {
        break missingId;
      }

      id = R.id.l;
      ImageView l = ViewBindings.findChildViewById(rootView, id);
      if (l == null) {
        break missingId;
      }

      id = R.id.sure;
      TextView sure = ViewBindings.findChildViewById(rootView, id);
      if (sure == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a FrameLayout; any other type throws a
      // ClassCastException here.
      return new CommonLayoutNotifacationBinding((FrameLayout) rootView, cd, l, sure, tvContent,
          tvTitle);
    }
    // Only reached by a break, when id names the first required view that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

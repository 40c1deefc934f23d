/*
 * View binding for the bottom-list layout. inflate inflates it without attaching, adds it to
 * parent only when asked, then hands the root to bind. bind looks up the required children in
 * order, the RecyclerView first and then the cancel TextView. The labelled block exits at the
 * first missing child so that its resource name goes into the thrown NullPointerException.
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
 * Binding for R.layout.common_bottom_list: the list of a bottom dialog and its cancel button. bind
 * throws when a listed view is absent.
 */
public final class CommonBottomListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvBottom;

  @NonNull
  public final TextView tvCancel;

  private CommonBottomListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvBottom,
      @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.rvBottom = rvBottom;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonBottomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_bottom_list, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true. Inflating with attach false and
      // adding afterwards still takes layout params from parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonBottomListBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id currently being checked, so after a break it names exactly the
    // missing view.
    missingId: {
      id = R.id.rv_bottom;
      RecyclerView rvBottom = ViewBindings.findChildViewById(rootView, id);
      if (rvBottom == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new CommonBottomListBinding((LinearLayout) rootView, rvBottom, tvCancel);
    }
    // Reached only through a break; the resource name, such as that of tv_cancel, identifies which
    // required view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

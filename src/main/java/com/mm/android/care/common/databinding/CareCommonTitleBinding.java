/*
 * Gives typed access to the five views of the title bar layout. inflate builds the layout and
 * hands the root to bind. bind looks each view up by id in a fixed order, then either returns a
 * binding that holds all five or throws, naming the first view it could not find.
 */
package com.mm.android.care.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mm.android.care.common.R;

/**
 * Binding for R.layout.care_common_title, the title bar that CareCommonTitle inflates: left icon
 * and text, the title, right icon and text. bind throws when a listed view is absent.
 */
public final class CareCommonTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCareLeft;

  @NonNull
  public final TextView tvCareLeft;

  @NonNull
  public final TextView tvCareTitle;

  @NonNull
  public final ImageView ivCareRight;

  @NonNull
  public final TextView tvCareRight;

  private CareCommonTitleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivCareLeft, @NonNull TextView tvCareLeft, @NonNull TextView tvCareTitle, @NonNull ImageView ivCareRight, @NonNull TextView tvCareRight) {
    this.rootView = rootView;
    this.ivCareLeft = ivCareLeft;
    this.tvCareLeft = tvCareLeft;
    this.tvCareTitle = tvCareTitle;
    this.ivCareRight = ivCareRight;
    this.tvCareRight = tvCareRight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CareCommonTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand afterwards. With attachToParent true the parent must
    // not be null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.care_common_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CareCommonTitleBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, on leaving the block, it holds the id of the view that was
    // missing.
    int id;
    // Labeled block: a break skips the return and falls through to the throw below.
    missingId: {
      id = R.id.iv_care_left;
      ImageView ivCareLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivCareLeft == null) {
        break missingId;
      }

      id = R.id.tv_care_left;
      TextView tvCareLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvCareLeft == null) {
        break missingId;
      }

      id = R.id.tv_care_title;
      TextView tvCareTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCareTitle == null) {
        break missingId;
      }

      id = R.id.iv_care_right;
      ImageView ivCareRight = ViewBindings.findChildViewById(rootView, id);
      if (ivCareRight == null) {
        break missingId;
      }

      id = R.id.tv_care_right;
      TextView tvCareRight = ViewBindings.findChildViewById(rootView, id);
      if (tvCareRight == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root throws
      // ClassCastException here.
      return new CareCommonTitleBinding((RelativeLayout) rootView, ivCareLeft, tvCareLeft, tvCareTitle, ivCareRight, tvCareRight);
    }
    // getResourceName gives the full package:type/entry name, so if tv_care_title is absent the
    // message ends with the entry tv_care_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

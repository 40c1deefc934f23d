/*
 * Binds a list row layout holding a text, a selection image and the row container. bind looks up
 * the two children by id; the container field reuses the root itself, so itemRl and getRoot return
 * the same object.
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

public final class CareMobileCommonMultItemSpeedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final RelativeLayout itemRl;

  @NonNull
  public final ImageView selectIv;

  private CareMobileCommonMultItemSpeedBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView contentTv, @NonNull RelativeLayout itemRl, @NonNull ImageView selectIv) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.itemRl = itemRl;
    this.selectIv = selectIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CareMobileCommonMultItemSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CareMobileCommonMultItemSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.care_mobile_common_mult_item_speed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CareMobileCommonMultItemSpeedBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.content_tv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      // itemRl is not looked up: the root serves as its own item container, so no id is set and a
      // missing-view error can never name it. The cast throws ClassCastException when the root is
      // not a RelativeLayout, before select_iv is checked.
      RelativeLayout itemRl = (RelativeLayout) rootView;

      id = R.id.select_iv;
      ImageView selectIv = ViewBindings.findChildViewById(rootView, id);
      if (selectIv == null) {
        break missingId;
      }

      // itemRl and rootView refer to the same view here.
      return new CareMobileCommonMultItemSpeedBinding((RelativeLayout) rootView, contentTv, itemRl,
          selectIv);
    }
    // id is content_tv or select_iv, whichever lookup returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

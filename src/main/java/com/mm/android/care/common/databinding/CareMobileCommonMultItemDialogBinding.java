/*
 * Binds a dialog layout made of a title row with a cancel image, a hint row, a content area
 * holding a RecyclerView and a separate outside view, under a RelativeLayout root. inflate creates
 * the tree without attaching it, attaches it only on request, then passes it to bind. bind
 * resolves the eight children in declaration order and builds the holder only once all are found.
 * Otherwise it throws an exception naming the first id that was missing.
 */
package com.mm.android.care.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mm.android.care.common.R;

public final class CareMobileCommonMultItemDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cancelBtn;

  @NonNull
  public final TextView centerTitle;

  @NonNull
  public final LinearLayout contentLl;

  /**
   * Typed as a plain View, so the element with this id may be any view type in the layout.
   */
  @NonNull
  public final View outsideView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout titleHintLl;

  @NonNull
  public final TextView titleHintTv;

  @NonNull
  public final RelativeLayout titleRl;

  private CareMobileCommonMultItemDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView cancelBtn, @NonNull TextView centerTitle, @NonNull LinearLayout contentLl,
      @NonNull View outsideView, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout titleHintLl, @NonNull TextView titleHintTv,
      @NonNull RelativeLayout titleRl) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.centerTitle = centerTitle;
    this.contentLl = contentLl;
    this.outsideView = outsideView;
    this.recyclerView = recyclerView;
    this.titleHintLl = titleHintLl;
    this.titleHintTv = titleHintTv;
    this.titleRl = titleRl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CareMobileCommonMultItemDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout parameters from a container and the caller
    // must size it when showing the dialog.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CareMobileCommonMultItemDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflation from attaching; parent is still used to derive layout parameters for
    // the root.
    View root = inflater.inflate(R.layout.care_mobile_common_mult_item_dialog, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CareMobileCommonMultItemDialogBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cancel_btn;
      ImageView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.center_title;
      TextView centerTitle = ViewBindings.findChildViewById(rootView, id);
      if (centerTitle == null) {
        break missingId;
      }

      id = R.id.content_ll;
      LinearLayout contentLl = ViewBindings.findChildViewById(rootView, id);
      if (contentLl == null) {
        break missingId;
      }

      id = R.id.outside_view;
      View outsideView = ViewBindings.findChildViewById(rootView, id);
      if (outsideView == null) {
        break missingId;
      }

      // This id is written in camelCase, unlike its neighbours, so the layout must use exactly
      // that spelling or the lookup returns null.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_hint_ll;
      LinearLayout titleHintLl = ViewBindings.findChildViewById(rootView, id);
      if (titleHintLl == null) {
        break missingId;
      }

      id = R.id.title_hint_tv;
      TextView titleHintTv = ViewBindings.findChildViewById(rootView, id);
      if (titleHintTv == null) {
        break missingId;
      }

      id = R.id.title_rl;
      RelativeLayout titleRl = ViewBindings.findChildViewById(rootView, id);
      if (titleRl == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout or the cast throws ClassCastException after all eight
      // lookups have succeeded.
      return new CareMobileCommonMultItemDialogBinding((RelativeLayout) rootView, cancelBtn,
          centerTitle, contentLl, outsideView, recyclerView, titleHintLl, titleHintTv, titleRl);
    }
    // id still holds the failed lookup; with only title_rl absent, the first seven checks pass and
    // the message ends with title_rl.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

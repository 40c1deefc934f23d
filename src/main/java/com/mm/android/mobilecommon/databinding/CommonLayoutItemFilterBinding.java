/*
 * Holds the filter item layout's root and its three child views, looked up once by id so callers
 * use typed fields instead. Both inflate overloads build the view tree and hand its root to bind.
 * Only bind calls the private constructor, and only after every view is found, so each field of a
 * returned binding is non-null. The root must be a LinearLayout, since bind casts it to one.
 */
package com.mm.android.mobilecommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mm.android.mobilecommon.R;

/**
 * Binding for R.layout.common_layout_item_filter: the filter's title, its expand arrow and the
 * grid of its items. bind throws when a listed view is absent.
 */
public final class CommonLayoutItemFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgMore;

  @NonNull
  public final RecyclerView rlvItemDatas;

  @NonNull
  public final TextView tvTitle;

  private CommonLayoutItemFilterBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgMore,
      @NonNull RecyclerView rlvItemDatas, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgMore = imgMore;
    this.rlvItemDatas = rlvItemDatas;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonLayoutItemFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root gets no parent-fitted layout params and stays detached, as
    // if attachToParent were false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonLayoutItemFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets layout params suited to it. The inflater never
    // attaches; the next lines do, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.common_layout_item_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonLayoutItemFilterBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the first absent view in
    // this order: img_more, rlv_item_datas, tv_title.
    missingId: {
      id = R.id.img_more;
      ImageView imgMore = ViewBindings.findChildViewById(rootView, id);
      if (imgMore == null) {
        break missingId;
      }

      id = R.id.rlv_item_datas;
      RecyclerView rlvItemDatas = ViewBindings.findChildViewById(rootView, id);
      if (rlvItemDatas == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new CommonLayoutItemFilterBinding((LinearLayout) rootView, imgMore, rlvItemDatas, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

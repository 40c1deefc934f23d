/*
 * Binds the item_drawer_main_menu layout, whose LinearLayout root holds an icon and two TextViews,
 * into final fields. Both inflate overloads call bind on the inflated root, and bind resolves the
 * children one at a time and stops at the first one missing. A caller gets either a binding with
 * all three fields non-null or a NullPointerException naming the missing id.
 */
package com.zalletia.frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalletia.frame.R;

public final class ItemDrawerMainMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvAbnormalCount;

  @NonNull
  public final TextView tvTitle;

  private ItemDrawerMainMenuBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull TextView tvAbnormalCount, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvAbnormalCount = tvAbnormalCount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDrawerMainMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDrawerMainMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached; when attachToParent is true it is added with
    // addView, and a null parent then throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_drawer_main_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDrawerMainMenuBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the id that was not found.
    int id;
    // The lookups run in the order iv_icon, tv_abnormal_count, tv_title, so with both of the last
    // two missing the error names tv_abnormal_count.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_abnormal_count;
      TextView tvAbnormalCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAbnormalCount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Up to here each field is known to be non-null, which is what the NonNull annotations on
      // the fields rely on.
      return new ItemDrawerMainMenuBinding((LinearLayout) rootView, ivIcon, tvAbnormalCount,
          tvTitle);
    }
    // getResourceName gives the package:type/name form of id, which is joined to the fixed prefix
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

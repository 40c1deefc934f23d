/*
 * Binds the item_drawer_title layout, whose root is itself a TextView with no child lookups, so
 * bind only checks for null and casts. The root and tvTitle fields end up as the same object.
 */
package com.zalletia.frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalletia.frame.R;

public final class ItemDrawerTitleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvTitle;

  private ItemDrawerTitleBinding(@NonNull TextView rootView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDrawerTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDrawerTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_drawer_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDrawerTitleBinding bind(@NonNull View rootView) {
    // There are no children to search, so this null check on the argument is the only failure
    // before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tvTitle is the root view itself, so changes through tvTitle and through getRoot reach the
    // same TextView.
    TextView tvTitle = (TextView) rootView;

    return new ItemDrawerTitleBinding((TextView) rootView, tvTitle);
  }
}

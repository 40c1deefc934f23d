/*
 * Binds a more-options layout made of a title text, a ListView of options and a cancel container,
 * all under a RelativeLayout root. Both inflate overloads lead into bind, which fetches the three
 * children in order and throws an exception naming the first absent id.
 */
package com.mm.android.care.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mm.android.care.common.R;

public final class CareMobileCommonMoreOptionsLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as a LinearLayout rather than a button, so any click handling goes on the container
   * itself.
   */
  @NonNull
  public final LinearLayout cancel;

  @NonNull
  public final ListView optionList;

  @NonNull
  public final TextView optionName;

  private CareMobileCommonMoreOptionsLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout cancel, @NonNull ListView optionList, @NonNull TextView optionName) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.optionList = optionList;
    this.optionName = optionName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CareMobileCommonMoreOptionsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CareMobileCommonMoreOptionsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only guides layout parameters; the view is attached below when requested, and
    // that step requires a non-null parent.
    View root = inflater.inflate(R.layout.care_mobile_common_more_options_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CareMobileCommonMoreOptionsLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cancel;
      LinearLayout cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.option_list;
      ListView optionList = ViewBindings.findChildViewById(rootView, id);
      if (optionList == null) {
        break missingId;
      }

      id = R.id.option_name;
      TextView optionName = ViewBindings.findChildViewById(rootView, id);
      if (optionName == null) {
        break missingId;
      }

      // The cast requires the layout's outermost element to be a RelativeLayout.
      return new CareMobileCommonMoreOptionsLayoutBinding((RelativeLayout) rootView, cancel,
          optionList, optionName);
    }
    // If option_list is missing, cancel was found first, so the message names option_list's
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

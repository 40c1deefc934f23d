/*
 * Binds a screen whose ConstraintLayout root holds a DeviceSetCommonTitle and one action TextView.
 * Both inflate overloads inflate layout_activity_unbind_wireless_bell and end in bind. bind
 * throws, naming the first child ID it cannot find, so callers only ever get a binding with both
 * views present.
 */
package com.ralrevel.device_set.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrevel.device_set.ui.widget.DeviceSetCommonTitle;

import resources4.LayoutIds;
import resources4.ViewIds;

public final class LayoutActivityUnbindWirelessBellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final DeviceSetCommonTitle title;

  private LayoutActivityUnbindWirelessBellBinding(@NonNull ConstraintLayout rootView,
      @NonNull DeviceSetCommonTitle title, @NonNull TextView actionText) {
    this.rootView = rootView;
    this.title = title;
    this.actionText = actionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * title is searched before action_text. If the root is not a ConstraintLayout, the cast throws a
   * ClassCastException instead of the missing-view error.
   */
  @NonNull
  public static LayoutActivityUnbindWirelessBellBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = ViewIds.title;
      DeviceSetCommonTitle title = ViewBindings.findChildViewById(view, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.action_text;
      TextView actionText = ViewBindings.findChildViewById(view, id);
      if (actionText == null) {
        break missingId;
      }

      return new LayoutActivityUnbindWirelessBellBinding((ConstraintLayout) view, title, actionText);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Short form for inflate(inflater, null, false); nothing is attached and no parent layout
   * parameters apply.
   */
  @NonNull
  public static LayoutActivityUnbindWirelessBellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the view itself. Attaching happens afterwards through addView and
   * requires a non-null parent.
   */
  @NonNull
  public static LayoutActivityUnbindWirelessBellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.layout_activity_unbind_wireless_bell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

/*
 * Holds the views of a screen made of a DeviceSetCommonTitle, a status text and an action text
 * under a ConstraintLayout root. Either inflate overload creates the tree from
 * layout_activity_bind_wireless_bell and calls bind. bind resolves the three children by ID and
 * throws on the first one it cannot find. The one-argument inflate passes no parent and does not
 * attach, so the caller decides where the root goes.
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

public final class LayoutActivityBindWirelessBellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final DeviceSetCommonTitle title;

  private LayoutActivityBindWirelessBellBinding(@NonNull ConstraintLayout rootView,
      @NonNull DeviceSetCommonTitle title, @NonNull TextView statusText,
      @NonNull TextView actionText) {
    this.rootView = rootView;
    this.title = title;
    this.statusText = statusText;
    this.actionText = actionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Checks title, then status_text, then action_text. id always holds the ID searched last, which
   * is the one reported when a lookup breaks out.
   */
  @NonNull
  public static LayoutActivityBindWirelessBellBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = ViewIds.title;
      DeviceSetCommonTitle title = ViewBindings.findChildViewById(view, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.status_text;
      TextView statusText = ViewBindings.findChildViewById(view, id);
      if (statusText == null) {
        break missingId;
      }

      id = ViewIds.action_text;
      TextView actionText = ViewBindings.findChildViewById(view, id);
      if (actionText == null) {
        break missingId;
      }

      return new LayoutActivityBindWirelessBellBinding((ConstraintLayout) view, title, statusText,
          actionText);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Equivalent to inflate(inflater, null, false): the view gets no layout parameters from a parent
   * and is not added anywhere.
   */
  @NonNull
  public static LayoutActivityBindWirelessBellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachment off and then calls addView itself, so bind always receives the
   * layout's own root rather than the parent.
   */
  @NonNull
  public static LayoutActivityBindWirelessBellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.layout_activity_bind_wireless_bell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

/*
 * Binds layout_care_quick_entrance, a LinearLayout root with two required LinearLayout children
 * for the alarm and network entries. Both inflate overloads call bind. bind looks up the children
 * in that order and throws with the missing resource name if either is absent.
 */
package com.zalletia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalletia.R;

public final class LayoutCareQuickEntranceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lvEntranceAlarm;

  @NonNull
  public final LinearLayout lvEntranceNetwork;

  private LayoutCareQuickEntranceBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lvEntranceAlarm, @NonNull LinearLayout lvEntranceNetwork) {
    this.rootView = rootView;
    this.lvEntranceAlarm = lvEntranceAlarm;
    this.lvEntranceNetwork = lvEntranceNetwork;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCareQuickEntranceBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attaching, so the root gets no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCareQuickEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. When attachToParent is true, the view is added by hand and parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.layout_care_quick_entrance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCareQuickEntranceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The alarm entry is checked before the network entry. If both are missing, only the alarm id
    // appears in the exception.
    missingId: {
      id = R.id.lv_entrance_alarm;
      LinearLayout lvEntranceAlarm = ViewBindings.findChildViewById(rootView, id);
      if (lvEntranceAlarm == null) {
        break missingId;
      }

      // id is reassigned here, so a failure from this point on reports the network entry.
      id = R.id.lv_entrance_network;
      LinearLayout lvEntranceNetwork = ViewBindings.findChildViewById(rootView, id);
      if (lvEntranceNetwork == null) {
        break missingId;
      }

      // The root is cast to LinearLayout. A different root type fails with ClassCastException, not
      // with the missing-view message.
      return new LayoutCareQuickEntranceBinding((LinearLayout) rootView, lvEntranceAlarm,
          lvEntranceNetwork);
    }
    // getResourceName turns the stored numeric id into the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the care_device_arc_sensor_add layout in a binding whose fields are filled once by bind.
 * The layout is a LinearLayout root with four TextViews for adding a card, an IPC and a sensor,
 * and for cancelling. Both inflate overloads end in bind, which is the sole caller of the private
 * constructor, so an instance exists only when all four views were found.
 */
package com.mm.android.care.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mm.android.care.common.R;

public final class CareDeviceArcSensorAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addCardTv;

  @NonNull
  public final TextView addIpcTv;

  @NonNull
  public final TextView addSensorTv;

  @NonNull
  public final TextView cancelTv;

  private CareDeviceArcSensorAddBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addCardTv, @NonNull TextView addIpcTv, @NonNull TextView addSensorTv,
      @NonNull TextView cancelTv) {
    this.rootView = rootView;
    this.addCardTv = addCardTv;
    this.addIpcTv = addIpcTv;
    this.addSensorTv = addSensorTv;
    this.cancelTv = cancelTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CareDeviceArcSensorAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CareDeviceArcSensorAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added to parent only on request, so parent may be null
    // when attachToParent is false but not when it is true.
    View root = inflater.inflate(R.layout.care_device_arc_sensor_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CareDeviceArcSensorAddBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and break at the first null. Because id is reassigned before each
    // lookup, it still holds the missing view's id after the break.
    missingId: {
      id = R.id.add_card_tv;
      TextView addCardTv = ViewBindings.findChildViewById(rootView, id);
      if (addCardTv == null) {
        break missingId;
      }

      id = R.id.add_ipc_tv;
      TextView addIpcTv = ViewBindings.findChildViewById(rootView, id);
      if (addIpcTv == null) {
        break missingId;
      }

      id = R.id.add_sensor_tv;
      TextView addSensorTv = ViewBindings.findChildViewById(rootView, id);
      if (addSensorTv == null) {
        break missingId;
      }

      id = R.id.cancel_tv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout. Any other root type throws
      // ClassCastException instead of the missing-view exception.
      return new CareDeviceArcSensorAddBinding((LinearLayout) rootView, addCardTv, addIpcTv,
          addSensorTv, cancelTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

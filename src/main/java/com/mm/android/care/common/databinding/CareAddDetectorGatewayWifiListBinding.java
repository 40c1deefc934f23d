/*
 * View binding for the gateway Wi-Fi list layout, whose root must be a LinearLayout holding a
 * SwipeRecyclerView with id recycler_gateway_wifi_list. Both inflate overloads funnel into bind,
 * which looks the child up and throws if it is absent.
 */
package com.mm.android.care.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mm.android.care.common.R;
import com.mm.android.care.common.widget.recyclerview.SwipeRecyclerView;

public final class CareAddDetectorGatewayWifiListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwipeRecyclerView recyclerGatewayWifiList;

  private CareAddDetectorGatewayWifiListBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeRecyclerView recyclerGatewayWifiList) {
    this.rootView = rootView;
    this.recyclerGatewayWifiList = recyclerGatewayWifiList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CareAddDetectorGatewayWifiListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CareAddDetectorGatewayWifiListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned view is the layout root itself, which is
    // what bind needs; attaching is then done by hand. Passing true for attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.care_add_detector_gateway_wifi_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CareAddDetectorGatewayWifiListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recycler_gateway_wifi_list;
      SwipeRecyclerView recyclerGatewayWifiList = ViewBindings.findChildViewById(rootView, id);
      // A missing view breaks out of the labelled block. This skips the constructor and reaches
      // the throw with id still set to the view that was not found.
      if (recyclerGatewayWifiList == null) {
        break missingId;
      }

      return new CareAddDetectorGatewayWifiListBinding((LinearLayout) rootView,
          recyclerGatewayWifiList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the roaming layout's root and one child, rightIvSelect, typed as a plain View. inflate
 * creates the layout and hands its root to bind. bind finds the child by id and either builds the
 * object or throws with that id's resource name.
 */
package com.mm.android.deviceaddmoudle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mm.android.deviceaddmoudle.R;

/**
 * Holds the views of R.layout.fragment_arc_cellular_network_config_sim2_roaming. bind looks up every field once, so none is null
 * afterwards.
 */
public final class FragmentArcCellularNetworkConfigSim2RoamingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View rightIvSelect;

  private FragmentArcCellularNetworkConfigSim2RoamingBinding(@NonNull ConstraintLayout rootView, @NonNull View rightIvSelect) {
    this.rootView = rootView;
    this.rightIvSelect = rightIvSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArcCellularNetworkConfigSim2RoamingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArcCellularNetworkConfigSim2RoamingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so inflate returns the layout's own root; attaching is done by
    // hand below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_arc_cellular_network_config_sim2_roaming, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArcCellularNetworkConfigSim2RoamingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rightIvSelect;
      View rightIvSelect = ViewBindings.findChildViewById(rootView, id);
      if (rightIvSelect == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type fails here
      // with a ClassCastException rather than the missing-view exception.
      return new FragmentArcCellularNetworkConfigSim2RoamingBinding((ConstraintLayout) rootView, rightIvSelect);
    }
    // Reached only through the break; getResourceName turns the int id into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the sim1 PIN row layout, which is the only one among these row bindings with two looked-up
 * children: an EditText under rightEt and a TextView under rightEtText. inflate builds the tree
 * and calls bind. bind resolves rightEt, then rightEtText, and throws at the first one that is
 * missing.
 */
package com.mm.android.deviceaddmoudle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mm.android.deviceaddmoudle.R;

/**
 * Holds the views of R.layout.fragment_arc_cellular_network_config_sim1_pin. bind looks up every field once, so none is null
 * afterwards.
 */
public final class FragmentArcCellularNetworkConfigSim1PinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText rightEt;

  @NonNull
  public final TextView rightEtText;

  /**
   * Private; bind calls it only once both children are found.
   */
  private FragmentArcCellularNetworkConfigSim1PinBinding(@NonNull ConstraintLayout rootView, @NonNull EditText rightEt, @NonNull TextView rightEtText) {
    this.rootView = rootView;
    this.rightEt = rightEt;
    this.rightEtText = rightEtText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArcCellularNetworkConfigSim1PinBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArcCellularNetworkConfigSim1PinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the result as the layout root; attaching happens by hand and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_arc_cellular_network_config_sim1_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArcCellularNetworkConfigSim1PinBinding bind(@NonNull View rootView) {
    int id;
    // The order matters for the message: if both views are missing, only rightEt is reported,
    // because the break comes before rightEtText is searched.
    missingId: {
      id = R.id.rightEt;
      EditText rightEt = ViewBindings.findChildViewById(rootView, id);
      if (rightEt == null) {
        break missingId;
      }

      id = R.id.rightEtText;
      TextView rightEtText = ViewBindings.findChildViewById(rootView, id);
      if (rightEtText == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a non-ConstraintLayout root throws ClassCastException.
      return new FragmentArcCellularNetworkConfigSim1PinBinding((ConstraintLayout) rootView, rightEt, rightEtText);
    }
    // id holds whichever ID was being searched when the break ran, e.g. rightEtText if rightEt was
    // found but rightEtText was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

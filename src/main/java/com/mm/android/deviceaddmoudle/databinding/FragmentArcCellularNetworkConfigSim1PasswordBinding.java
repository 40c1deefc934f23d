/*
 * Binds the sim1 password row layout: its root ConstraintLayout and the one TextView with ID
 * rightEtText. The inflate overloads create the tree, and bind resolves the child and either
 * builds the object or throws NullPointerException naming the missing ID.
 */
package com.mm.android.deviceaddmoudle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mm.android.deviceaddmoudle.R;

/**
 * Holds the views of R.layout.fragment_arc_cellular_network_config_sim1_password. bind looks up every field once, so none is null
 * afterwards.
 */
public final class FragmentArcCellularNetworkConfigSim1PasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView rightEtText;

  /**
   * Private, so instances exist only through bind, with both references already non-null.
   */
  private FragmentArcCellularNetworkConfigSim1PasswordBinding(@NonNull ConstraintLayout rootView, @NonNull TextView rightEtText) {
    this.rootView = rootView;
    this.rightEtText = rightEtText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArcCellularNetworkConfigSim1PasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArcCellularNetworkConfigSim1PasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the layout root; the manual addView means
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_arc_cellular_network_config_sim1_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArcCellularNetworkConfigSim1PasswordBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each search so the code after the block can name whichever lookup
    // failed.
    missingId: {
      id = R.id.rightEtText;
      TextView rightEtText = ViewBindings.findChildViewById(rootView, id);
      if (rightEtText == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root handed to bind is not a
      // ConstraintLayout.
      return new FragmentArcCellularNetworkConfigSim1PasswordBinding((ConstraintLayout) rootView, rightEtText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the automatic DNS item layout's root and its single Switch, switchOpen. Both inflate
 * overloads end in bind. bind finds the Switch by id under the root and either builds the binding
 * or throws a NullPointerException naming the id.
 */
package com.mm.android.deviceaddmoudle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mm.android.deviceaddmoudle.R;

/**
 * Holds the views of R.layout.fragment_arc_wired_network_config_dns_auto_get_item. bind looks up every field once, so none is null
 * afterwards.
 */
public final class FragmentArcWiredNetworkConfigDnsAutoGetItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same id as the Switch in the DHCP item binding; each bind searches only beneath the root it is
   * given, so the two do not pick up each other's switch unless one root contains the other.
   */
  @NonNull
  public final Switch switchOpen;

  private FragmentArcWiredNetworkConfigDnsAutoGetItemBinding(@NonNull ConstraintLayout rootView, @NonNull Switch switchOpen) {
    this.rootView = rootView;
    this.switchOpen = switchOpen;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArcWiredNetworkConfigDnsAutoGetItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArcWiredNetworkConfigDnsAutoGetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root for bind; addView attaches it
    // afterwards and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_arc_wired_network_config_dns_auto_get_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArcWiredNetworkConfigDnsAutoGetItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.switchOpen;
      // findChildViewById looks only at descendants of rootView, and the generic result is cast to
      // Switch, so a different view type under this id fails with a ClassCastException.
      Switch switchOpen = ViewBindings.findChildViewById(rootView, id);
      if (switchOpen == null) {
        break missingId;
      }

      return new FragmentArcWiredNetworkConfigDnsAutoGetItemBinding((ConstraintLayout) rootView, switchOpen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps a settings layout with five EditText fields (ipEdit, subnetEdit, gatewayEdit, dns1Edit,
 * dns2Edit), each with a matching Item view, plus macText with macItem, two CommonItemView rows
 * (dhcpItem, dnsAutoGetItem) and an included title layout. inflate creates the layout and hands
 * the root to bind. bind resolves all fifteen children by id in field order, then binds the
 * included title with its own binding class. Any missing id stops the chain and throws a
 * NullPointerException naming that id, so the object is built only when every view exists.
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
import com.mm.android.care.common.widget.CommonItemView;
import com.mm.android.deviceaddmoudle.R;

/**
 * Holds the views of R.layout.fragment_arc_wired_network_config. bind looks up every field once, so none is null
 * afterwards.
 */
public final class FragmentArcWiredNetworkConfigBinding implements ViewBinding {
  /**
   * Set only from the cast in bind, so a layout whose root is not a ConstraintLayout fails with a
   * ClassCastException once every child has been found.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonItemView dhcpItem;

  @NonNull
  public final EditText dns1Edit;

  @NonNull
  public final View dns1Item;

  @NonNull
  public final EditText dns2Edit;

  @NonNull
  public final View dns2Item;

  @NonNull
  public final CommonItemView dnsAutoGetItem;

  @NonNull
  public final EditText gatewayEdit;

  @NonNull
  public final View gatewayItem;

  @NonNull
  public final EditText ipEdit;

  @NonNull
  public final View ipItem;

  @NonNull
  public final View macItem;

  @NonNull
  public final TextView macText;

  @NonNull
  public final EditText subnetEdit;

  @NonNull
  public final View subnetItem;

  /**
   * Binding of the included title layout, built from the child view found under R.id.titleLayout.
   * Its three views are reached through this field rather than as direct fields of this class.
   */
  @NonNull
  public final FragmentArcWiredNetworkConfigTitleLayoutBinding titleLayout;

  private FragmentArcWiredNetworkConfigBinding(@NonNull ConstraintLayout rootView, @NonNull CommonItemView dhcpItem, @NonNull EditText dns1Edit, @NonNull View dns1Item, @NonNull EditText dns2Edit, @NonNull View dns2Item, @NonNull CommonItemView dnsAutoGetItem, @NonNull EditText gatewayEdit, @NonNull View gatewayItem, @NonNull EditText ipEdit, @NonNull View ipItem, @NonNull View macItem, @NonNull TextView macText, @NonNull EditText subnetEdit, @NonNull View subnetItem, @NonNull FragmentArcWiredNetworkConfigTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.dhcpItem = dhcpItem;
    this.dns1Edit = dns1Edit;
    this.dns1Item = dns1Item;
    this.dns2Edit = dns2Edit;
    this.dns2Item = dns2Item;
    this.dnsAutoGetItem = dnsAutoGetItem;
    this.gatewayEdit = gatewayEdit;
    this.gatewayItem = gatewayItem;
    this.ipEdit = ipEdit;
    this.ipItem = ipItem;
    this.macItem = macItem;
    this.macText = macText;
    this.subnetEdit = subnetEdit;
    this.subnetItem = subnetItem;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArcWiredNetworkConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArcWiredNetworkConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's root is what bind receives; the addView below attaches
    // it and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_arc_wired_network_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArcWiredNetworkConfigBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it names the view that was missing;
    // any views already found are dropped.
    missingId: {
      id = R.id.dhcpItem;
      CommonItemView dhcpItem = ViewBindings.findChildViewById(rootView, id);
      if (dhcpItem == null) {
        break missingId;
      }

      id = R.id.dns1Edit;
      EditText dns1Edit = ViewBindings.findChildViewById(rootView, id);
      if (dns1Edit == null) {
        break missingId;
      }

      id = R.id.dns1Item;
      View dns1Item = ViewBindings.findChildViewById(rootView, id);
      if (dns1Item == null) {
        break missingId;
      }

      id = R.id.dns2Edit;
      EditText dns2Edit = ViewBindings.findChildViewById(rootView, id);
      if (dns2Edit == null) {
        break missingId;
      }

      id = R.id.dns2Item;
      View dns2Item = ViewBindings.findChildViewById(rootView, id);
      if (dns2Item == null) {
        break missingId;
      }

      id = R.id.dnsAutoGetItem;
      CommonItemView dnsAutoGetItem = ViewBindings.findChildViewById(rootView, id);
      if (dnsAutoGetItem == null) {
        break missingId;
      }

      id = R.id.gatewayEdit;
      EditText gatewayEdit = ViewBindings.findChildViewById(rootView, id);
      if (gatewayEdit == null) {
        break missingId;
      }

      id = R.id.gatewayItem;
      View gatewayItem = ViewBindings.findChildViewById(rootView, id);
      if (gatewayItem == null) {
        break missingId;
      }

      id = R.id.ipEdit;
      EditText ipEdit = ViewBindings.findChildViewById(rootView, id);
      if (ipEdit == null) {
        break missingId;
      }

      id = R.id.ipItem;
      View ipItem = ViewBindings.findChildViewById(rootView, id);
      if (ipItem == null) {
        break missingId;
      }

      id = R.id.macItem;
      View macItem = ViewBindings.findChildViewById(rootView, id);
      if (macItem == null) {
        break missingId;
      }

      id = R.id.macText;
      TextView macText = ViewBindings.findChildViewById(rootView, id);
      if (macText == null) {
        break missingId;
      }

      id = R.id.subnetEdit;
      EditText subnetEdit = ViewBindings.findChildViewById(rootView, id);
      if (subnetEdit == null) {
        break missingId;
      }

      id = R.id.subnetItem;
      View subnetItem = ViewBindings.findChildViewById(rootView, id);
      if (subnetItem == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      // The include is first checked as a plain View so that its absence is reported under
      // R.id.titleLayout here; only then does the nested bind look inside it.
      View titleLayout_ = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout_ == null) {
        break missingId;
      }
      // The nested bind can itself throw a NullPointerException naming titleCenter, titleLeftImage
      // or titleRightText if the included layout lacks one. It throws a ClassCastException if the
      // included root is not a ConstraintLayout.
      FragmentArcWiredNetworkConfigTitleLayoutBinding titleLayout = FragmentArcWiredNetworkConfigTitleLayoutBinding.bind(titleLayout_);

      return new FragmentArcWiredNetworkConfigBinding((ConstraintLayout) rootView, dhcpItem, dns1Edit, dns1Item, dns2Edit, dns2Item, dnsAutoGetItem, gatewayEdit, gatewayItem, ipEdit, ipItem, macItem, macText, subnetEdit, subnetItem, titleLayout);
    }
    // Reached only through a break. getResourceName converts the failing int id into its full
    // resource name; for example, a missing macText gives a message ending in id/macText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

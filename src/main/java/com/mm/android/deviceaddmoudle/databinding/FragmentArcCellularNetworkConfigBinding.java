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
 * Holds the views of R.layout.fragment_arc_cellular_network_config. bind looks up every field once, so none is null
 * afterwards.
 */
public final class FragmentArcCellularNetworkConfigBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentArcCellularNetworkConfigSim1ApnBinding sim1Apn;

  @NonNull
  public final FragmentArcCellularNetworkConfigSim1AuthModeBinding sim1AuthMode;

  @NonNull
  public final FragmentArcCellularNetworkConfigSim1DialNumberBinding sim1DialNumber;

  @NonNull
  public final FragmentArcCellularNetworkConfigSim1PasswordBinding sim1Password;

  @NonNull
  public final FragmentArcCellularNetworkConfigSim1PinBinding sim1Pin;

  @NonNull
  public final FragmentArcCellularNetworkConfigSim1RoamingBinding sim1Roaming;

  @NonNull
  public final FragmentArcCellularNetworkConfigSim1UserNameBinding sim1UserName;

  @NonNull
  public final FragmentArcCellularNetworkConfigSim2ApnBinding sim2Apn;

  @NonNull
  public final FragmentArcCellularNetworkConfigSim2AuthModeBinding sim2AuthMode;

  @NonNull
  public final FragmentArcCellularNetworkConfigSim2DialNumberBinding sim2DialNumber;

  @NonNull
  public final FragmentArcCellularNetworkConfigSim2PasswordBinding sim2Password;

  @NonNull
  public final FragmentArcCellularNetworkConfigSim2PinBinding sim2Pin;

  @NonNull
  public final FragmentArcCellularNetworkConfigSim2RoamingBinding sim2Roaming;

  @NonNull
  public final FragmentArcCellularNetworkConfigSim2UserNameBinding sim2UserName;

  @NonNull
  public final FragmentArcCellularNetworkConfigTitleBarBinding titleBar;

  private FragmentArcCellularNetworkConfigBinding(@NonNull ConstraintLayout rootView, @NonNull FragmentArcCellularNetworkConfigSim1ApnBinding sim1Apn, @NonNull FragmentArcCellularNetworkConfigSim1AuthModeBinding sim1AuthMode, @NonNull FragmentArcCellularNetworkConfigSim1DialNumberBinding sim1DialNumber, @NonNull FragmentArcCellularNetworkConfigSim1PasswordBinding sim1Password, @NonNull FragmentArcCellularNetworkConfigSim1PinBinding sim1Pin, @NonNull FragmentArcCellularNetworkConfigSim1RoamingBinding sim1Roaming, @NonNull FragmentArcCellularNetworkConfigSim1UserNameBinding sim1UserName, @NonNull FragmentArcCellularNetworkConfigSim2ApnBinding sim2Apn, @NonNull FragmentArcCellularNetworkConfigSim2AuthModeBinding sim2AuthMode, @NonNull FragmentArcCellularNetworkConfigSim2DialNumberBinding sim2DialNumber, @NonNull FragmentArcCellularNetworkConfigSim2PasswordBinding sim2Password, @NonNull FragmentArcCellularNetworkConfigSim2PinBinding sim2Pin, @NonNull FragmentArcCellularNetworkConfigSim2RoamingBinding sim2Roaming, @NonNull FragmentArcCellularNetworkConfigSim2UserNameBinding sim2UserName, @NonNull FragmentArcCellularNetworkConfigTitleBarBinding titleBar) {
    this.rootView = rootView;
    this.sim1Apn = sim1Apn;
    this.sim1AuthMode = sim1AuthMode;
    this.sim1DialNumber = sim1DialNumber;
    this.sim1Password = sim1Password;
    this.sim1Pin = sim1Pin;
    this.sim1Roaming = sim1Roaming;
    this.sim1UserName = sim1UserName;
    this.sim2Apn = sim2Apn;
    this.sim2AuthMode = sim2AuthMode;
    this.sim2DialNumber = sim2DialNumber;
    this.sim2Password = sim2Password;
    this.sim2Pin = sim2Pin;
    this.sim2Roaming = sim2Roaming;
    this.sim2UserName = sim2UserName;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArcCellularNetworkConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArcCellularNetworkConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_arc_cellular_network_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArcCellularNetworkConfigBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sim1Apn;
      View sim1Apn_ = ViewBindings.findChildViewById(rootView, id);
      if (sim1Apn_ == null) {
        break missingId;
      }
      FragmentArcCellularNetworkConfigSim1ApnBinding sim1Apn = FragmentArcCellularNetworkConfigSim1ApnBinding.bind(sim1Apn_);

      id = R.id.sim1AuthMode;
      View sim1AuthMode_ = ViewBindings.findChildViewById(rootView, id);
      if (sim1AuthMode_ == null) {
        break missingId;
      }
      FragmentArcCellularNetworkConfigSim1AuthModeBinding sim1AuthMode = FragmentArcCellularNetworkConfigSim1AuthModeBinding.bind(sim1AuthMode_);

      id = R.id.sim1DialNumber;
      View sim1DialNumber_ = ViewBindings.findChildViewById(rootView, id);
      if (sim1DialNumber_ == null) {
        break missingId;
      }
      FragmentArcCellularNetworkConfigSim1DialNumberBinding sim1DialNumber = FragmentArcCellularNetworkConfigSim1DialNumberBinding.bind(sim1DialNumber_);

      id = R.id.sim1Password;
      View sim1Password_ = ViewBindings.findChildViewById(rootView, id);
      if (sim1Password_ == null) {
        break missingId;
      }
      FragmentArcCellularNetworkConfigSim1PasswordBinding sim1Password = FragmentArcCellularNetworkConfigSim1PasswordBinding.bind(sim1Password_);

      id = R.id.sim1Pin;
      View sim1Pin_ = ViewBindings.findChildViewById(rootView, id);
      if (sim1Pin_ == null) {
        break missingId;
      }
      FragmentArcCellularNetworkConfigSim1PinBinding sim1Pin = FragmentArcCellularNetworkConfigSim1PinBinding.bind(sim1Pin_);

      id = R.id.sim1Roaming;
      View sim1Roaming_ = ViewBindings.findChildViewById(rootView, id);
      if (sim1Roaming_ == null) {
        break missingId;
      }
      FragmentArcCellularNetworkConfigSim1RoamingBinding sim1Roaming = FragmentArcCellularNetworkConfigSim1RoamingBinding.bind(sim1Roaming_);

      id = R.id.sim1UserName;
      View sim1UserName_ = ViewBindings.findChildViewById(rootView, id);
      if (sim1UserName_ == null) {
        break missingId;
      }
      FragmentArcCellularNetworkConfigSim1UserNameBinding sim1UserName = FragmentArcCellularNetworkConfigSim1UserNameBinding.bind(sim1UserName_);

      id = R.id.sim2Apn;
      View sim2Apn_ = ViewBindings.findChildViewById(rootView, id);
      if (sim2Apn_ == null) {
        break missingId;
      }
      FragmentArcCellularNetworkConfigSim2ApnBinding sim2Apn = FragmentArcCellularNetworkConfigSim2ApnBinding.bind(sim2Apn_);

      id = R.id.sim2AuthMode;
      View sim2AuthMode_ = ViewBindings.findChildViewById(rootView, id);
      if (sim2AuthMode_ == null) {
        break missingId;
      }
      FragmentArcCellularNetworkConfigSim2AuthModeBinding sim2AuthMode = FragmentArcCellularNetworkConfigSim2AuthModeBinding.bind(sim2AuthMode_);

      id = R.id.sim2DialNumber;
      View sim2DialNumber_ = ViewBindings.findChildViewById(rootView, id);
      if (sim2DialNumber_ == null) {
        break missingId;
      }
      FragmentArcCellularNetworkConfigSim2DialNumberBinding sim2DialNumber = FragmentArcCellularNetworkConfigSim2DialNumberBinding.bind(sim2DialNumber_);

      id = R.id.sim2Password;
      View sim2Password_ = ViewBindings.findChildViewById(rootView, id);
      if (sim2Password_ == null) {
        break missingId;
      }
      FragmentArcCellularNetworkConfigSim2PasswordBinding sim2Password = FragmentArcCellularNetworkConfigSim2PasswordBinding.bind(sim2Password_);

      id = R.id.sim2Pin;
      View sim2Pin_ = ViewBindings.findChildViewById(rootView, id);
      if (sim2Pin_ == null) {
        break missingId;
      }
      FragmentArcCellularNetworkConfigSim2PinBinding sim2Pin = FragmentArcCellularNetworkConfigSim2PinBinding.bind(sim2Pin_);

      id = R.id.sim2Roaming;
      View sim2Roaming_ = ViewBindings.findChildViewById(rootView, id);
      if (sim2Roaming_ == null) {
        break missingId;
      }
      FragmentArcCellularNetworkConfigSim2RoamingBinding sim2Roaming = FragmentArcCellularNetworkConfigSim2RoamingBinding.bind(sim2Roaming_);

      id = R.id.sim2UserName;
      View sim2UserName_ = ViewBindings.findChildViewById(rootView, id);
      if (sim2UserName_ == null) {
        break missingId;
      }
      FragmentArcCellularNetworkConfigSim2UserNameBinding sim2UserName = FragmentArcCellularNetworkConfigSim2UserNameBinding.bind(sim2UserName_);

      id = R.id.titleBar;
      View titleBar_ = ViewBindings.findChildViewById(rootView, id);
      if (titleBar_ == null) {
        break missingId;
      }
      FragmentArcCellularNetworkConfigTitleBarBinding titleBar = FragmentArcCellularNetworkConfigTitleBarBinding.bind(titleBar_);

      return new FragmentArcCellularNetworkConfigBinding((ConstraintLayout) rootView, sim1Apn, sim1AuthMode, sim1DialNumber, sim1Password, sim1Pin, sim1Roaming, sim1UserName, sim2Apn, sim2AuthMode, sim2DialNumber, sim2Password, sim2Pin, sim2Roaming, sim2UserName, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

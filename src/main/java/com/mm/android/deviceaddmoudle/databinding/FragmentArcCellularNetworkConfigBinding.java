/*
 * Gives typed access to the cellular network config screen: fourteen SIM rows in two groups of
 * seven, plus a nested title bar binding. Both inflate overloads build the view tree and pass its
 * root to bind. bind finds each child by ID in a fixed order and hands them all to the private
 * constructor. bind either returns a fully built instance or throws, so callers never get a partly
 * filled binding.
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
import com.mm.android.care.common.widget.dhbasic.DHBasicRightInputView;
import com.mm.android.care.common.widget.dhbasic.DHBasicTextView;
import com.mm.android.deviceaddmoudle.R;

/**
 * Holds the views of R.layout.fragment_arc_cellular_network_config. bind looks up every field once, so none is null
 * afterwards.
 */
public final class FragmentArcCellularNetworkConfigBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the View passed to bind, cast to ConstraintLayout, not a child
   * found by ID.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DHBasicRightInputView sim1Apn;

  @NonNull
  public final DHBasicRightInputView sim1AuthMode;

  @NonNull
  public final DHBasicRightInputView sim1DialNumber;

  @NonNull
  public final DHBasicRightInputView sim1Password;

  @NonNull
  public final DHBasicRightInputView sim1Pin;

  /**
   * sim1Roaming and sim2Roaming are the only SIM fields typed DHBasicTextView; the other twelve
   * are DHBasicRightInputView.
   */
  @NonNull
  public final DHBasicTextView sim1Roaming;

  @NonNull
  public final DHBasicRightInputView sim1UserName;

  @NonNull
  public final DHBasicRightInputView sim2Apn;

  @NonNull
  public final DHBasicRightInputView sim2AuthMode;

  @NonNull
  public final DHBasicRightInputView sim2DialNumber;

  @NonNull
  public final DHBasicRightInputView sim2Password;

  @NonNull
  public final DHBasicRightInputView sim2Pin;

  @NonNull
  public final DHBasicTextView sim2Roaming;

  @NonNull
  public final DHBasicRightInputView sim2UserName;

  /**
   * A binding rather than a View: its root is the view found under R.id.titleBar, and its own
   * children are resolved before this binding is built.
   */
  @NonNull
  public final FragmentArcCellularNetworkConfigTitleBarBinding titleBar;

  /**
   * Private, so bind is the only way to get an instance, and by then every argument has passed its
   * null check.
   */
  private FragmentArcCellularNetworkConfigBinding(@NonNull ConstraintLayout rootView, @NonNull DHBasicRightInputView sim1Apn, @NonNull DHBasicRightInputView sim1AuthMode, @NonNull DHBasicRightInputView sim1DialNumber, @NonNull DHBasicRightInputView sim1Password, @NonNull DHBasicRightInputView sim1Pin, @NonNull DHBasicTextView sim1Roaming, @NonNull DHBasicRightInputView sim1UserName, @NonNull DHBasicRightInputView sim2Apn, @NonNull DHBasicRightInputView sim2AuthMode, @NonNull DHBasicRightInputView sim2DialNumber, @NonNull DHBasicRightInputView sim2Password, @NonNull DHBasicRightInputView sim2Pin, @NonNull DHBasicTextView sim2Roaming, @NonNull DHBasicRightInputView sim2UserName, @NonNull FragmentArcCellularNetworkConfigTitleBarBinding titleBar) {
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
    // With a null parent, the inflater has nothing to build the root's layout params from, and the
    // view comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArcCellularNetworkConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the inflated root rather than the parent. The
    // parent still supplies layout params, and the root is added by hand afterwards, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_arc_cellular_network_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArcCellularNetworkConfigBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID in id before searching, so a break leaves id naming the first
    // missing view and skips the return. Lookups run in field order: if sim1Apn and sim2Pin were
    // both missing, only sim1Apn would be reported.
    missingId: {
      id = R.id.sim1Apn;
      // The result is assigned to the declared type, so a view with this ID but a different class
      // throws ClassCastException rather than taking the break.
      DHBasicRightInputView sim1Apn = ViewBindings.findChildViewById(rootView, id);
      if (sim1Apn == null) {
        break missingId;
      }

      id = R.id.sim1AuthMode;
      DHBasicRightInputView sim1AuthMode = ViewBindings.findChildViewById(rootView, id);
      if (sim1AuthMode == null) {
        break missingId;
      }

      id = R.id.sim1DialNumber;
      DHBasicRightInputView sim1DialNumber = ViewBindings.findChildViewById(rootView, id);
      if (sim1DialNumber == null) {
        break missingId;
      }

      id = R.id.sim1Password;
      DHBasicRightInputView sim1Password = ViewBindings.findChildViewById(rootView, id);
      if (sim1Password == null) {
        break missingId;
      }

      id = R.id.sim1Pin;
      DHBasicRightInputView sim1Pin = ViewBindings.findChildViewById(rootView, id);
      if (sim1Pin == null) {
        break missingId;
      }

      id = R.id.sim1Roaming;
      DHBasicTextView sim1Roaming = ViewBindings.findChildViewById(rootView, id);
      if (sim1Roaming == null) {
        break missingId;
      }

      id = R.id.sim1UserName;
      DHBasicRightInputView sim1UserName = ViewBindings.findChildViewById(rootView, id);
      if (sim1UserName == null) {
        break missingId;
      }

      id = R.id.sim2Apn;
      DHBasicRightInputView sim2Apn = ViewBindings.findChildViewById(rootView, id);
      if (sim2Apn == null) {
        break missingId;
      }

      id = R.id.sim2AuthMode;
      DHBasicRightInputView sim2AuthMode = ViewBindings.findChildViewById(rootView, id);
      if (sim2AuthMode == null) {
        break missingId;
      }

      id = R.id.sim2DialNumber;
      DHBasicRightInputView sim2DialNumber = ViewBindings.findChildViewById(rootView, id);
      if (sim2DialNumber == null) {
        break missingId;
      }

      id = R.id.sim2Password;
      DHBasicRightInputView sim2Password = ViewBindings.findChildViewById(rootView, id);
      if (sim2Password == null) {
        break missingId;
      }

      id = R.id.sim2Pin;
      DHBasicRightInputView sim2Pin = ViewBindings.findChildViewById(rootView, id);
      if (sim2Pin == null) {
        break missingId;
      }

      id = R.id.sim2Roaming;
      DHBasicTextView sim2Roaming = ViewBindings.findChildViewById(rootView, id);
      if (sim2Roaming == null) {
        break missingId;
      }

      id = R.id.sim2UserName;
      DHBasicRightInputView sim2UserName = ViewBindings.findChildViewById(rootView, id);
      if (sim2UserName == null) {
        break missingId;
      }

      id = R.id.titleBar;
      // Found as a plain View; its children are checked by the nested binding's bind on the next
      // line, and any exception from there passes straight through.
      View titleBar_ = ViewBindings.findChildViewById(rootView, id);
      if (titleBar_ == null) {
        break missingId;
      }
      FragmentArcCellularNetworkConfigTitleBarBinding titleBar = FragmentArcCellularNetworkConfigTitleBarBinding.bind(titleBar_);

      // No ID check covers the root, so a root that is not a ConstraintLayout fails here with
      // ClassCastException.
      return new FragmentArcCellularNetworkConfigBinding((ConstraintLayout) rootView, sim1Apn, sim1AuthMode, sim1DialNumber, sim1Password, sim1Pin, sim1Roaming, sim1UserName, sim2Apn, sim2AuthMode, sim2DialNumber, sim2Password, sim2Pin, sim2Roaming, sim2UserName, titleBar);
    }
    // Reached only through a break. getResourceName turns the int ID into its full
    // package:type/entry name, so a missing sim2Pin gives a message ending in id/sim2Pin.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the osd_modify_net_config_dialog layout, whose root is a LinearLayout, to typed fields.
 * The fields cover TextViews, two EditTexts, a SwitchButton, a ConstraintLayout and three nested
 * OsdNetInputLayoutBinding instances. inflate turns the layout into views and hands the root to
 * bind. bind resolves each child by ID in a fixed order and binds the gateway, IP and subnet
 * includes through OsdNetInputLayoutBinding.bind as it reaches them. If any required view is
 * absent, bind throws a NullPointerException naming the first missing ID, so a returned binding
 * has every field set.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mm.android.mobilecommon.widget.SwitchButton;

import resources2.ViewIds;
import resources2.LayoutIds;

public final class OsdModifyNetConfigDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bellowLayout;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final SwitchButton dhcpSwitch;

  @NonNull
  public final ConstraintLayout exceptionTitle;

  @NonNull
  public final TextView exceptionTv;

  /**
   * gatewayInputLayout, ipInputLayout and subnetInputLayout are separate bindings of the same
   * included layout. Each one's views, such as ipEt1, are looked up only under its own include
   * root, so identically named fields in the three refer to different subtrees.
   */
  @NonNull
  public final OsdNetInputLayoutBinding gatewayInputLayout;

  @NonNull
  public final OsdNetInputLayoutBinding ipInputLayout;

  @NonNull
  public final EditText passwordEt;

  @NonNull
  public final TextView passwordTv;

  @NonNull
  public final OsdNetInputLayoutBinding subnetInputLayout;

  @NonNull
  public final TextView tvTest;

  @NonNull
  public final EditText usernameEt;

  @NonNull
  public final TextView usernameTv;

  private OsdModifyNetConfigDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bellowLayout, @NonNull TextView cancelTv,
      @NonNull SwitchButton dhcpSwitch, @NonNull ConstraintLayout exceptionTitle,
      @NonNull TextView exceptionTv, @NonNull OsdNetInputLayoutBinding gatewayInputLayout,
      @NonNull OsdNetInputLayoutBinding ipInputLayout, @NonNull EditText passwordEt,
      @NonNull TextView passwordTv, @NonNull OsdNetInputLayoutBinding subnetInputLayout,
      @NonNull TextView tvTest, @NonNull EditText usernameEt, @NonNull TextView usernameTv) {
    this.rootView = rootView;
    this.bellowLayout = bellowLayout;
    this.cancelTv = cancelTv;
    this.dhcpSwitch = dhcpSwitch;
    this.exceptionTitle = exceptionTitle;
    this.exceptionTv = exceptionTv;
    this.gatewayInputLayout = gatewayInputLayout;
    this.ipInputLayout = ipInputLayout;
    this.passwordEt = passwordEt;
    this.passwordTv = passwordTv;
    this.subnetInputLayout = subnetInputLayout;
    this.tvTest = tvTest;
    this.usernameEt = usernameEt;
    this.usernameTv = usernameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsdModifyNetConfigDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsdModifyNetConfigDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the root returned below is the inflated view itself; any
    // attaching happens in the next step.
    View root = inflater.inflate(LayoutIds.osd_modify_net_config_dialog, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsdModifyNetConfigDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id first, so after a break id holds the ID of the view that was
    // null. For example, if cancel_tv is absent, the exception names cancel_tv and no later view
    // is checked.
    missingId: {
      id = ViewIds.bellow_layout;
      LinearLayout bellowLayout = ViewBindings.findChildViewById(rootView, id);
      if (bellowLayout == null) {
        break missingId;
      }

      id = ViewIds.cancel_tv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = ViewIds.dhcp_switch;
      SwitchButton dhcpSwitch = ViewBindings.findChildViewById(rootView, id);
      if (dhcpSwitch == null) {
        break missingId;
      }

      id = ViewIds.exception_title;
      ConstraintLayout exceptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (exceptionTitle == null) {
        break missingId;
      }

      id = ViewIds.exception_tv;
      TextView exceptionTv = ViewBindings.findChildViewById(rootView, id);
      if (exceptionTv == null) {
        break missingId;
      }

      id = ViewIds.gateway_input_layout;
      View gatewayInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (gatewayInputLayout == null) {
        break missingId;
      }
      // The include is bound as soon as it is found, so an error inside it is raised from
      // OsdNetInputLayoutBinding.bind with that layout's missing ID, before any later view in this
      // dialog is checked.
      OsdNetInputLayoutBinding binding_gatewayInputLayout = OsdNetInputLayoutBinding.bind(gatewayInputLayout);

      id = ViewIds.ip_input_layout;
      View ipInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (ipInputLayout == null) {
        break missingId;
      }
      OsdNetInputLayoutBinding binding_ipInputLayout = OsdNetInputLayoutBinding.bind(ipInputLayout);

      id = ViewIds.password_et;
      EditText passwordEt = ViewBindings.findChildViewById(rootView, id);
      if (passwordEt == null) {
        break missingId;
      }

      id = ViewIds.password_tv;
      TextView passwordTv = ViewBindings.findChildViewById(rootView, id);
      if (passwordTv == null) {
        break missingId;
      }

      id = ViewIds.subnet_input_layout;
      View subnetInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (subnetInputLayout == null) {
        break missingId;
      }
      OsdNetInputLayoutBinding binding_subnetInputLayout = OsdNetInputLayoutBinding.bind(subnetInputLayout);

      // ViewIds.tv_test is also looked up inside OsdNetInputLayoutBinding. findChildViewById
      // checks the root's children in order and returns the first match under any of them, so the
      // result depends on where views with this ID sit in the hierarchy.
      id = ViewIds.tv_test;
      TextView tvTest = ViewBindings.findChildViewById(rootView, id);
      if (tvTest == null) {
        break missingId;
      }

      id = ViewIds.username_et;
      EditText usernameEt = ViewBindings.findChildViewById(rootView, id);
      if (usernameEt == null) {
        break missingId;
      }

      id = ViewIds.username_tv;
      TextView usernameTv = ViewBindings.findChildViewById(rootView, id);
      if (usernameTv == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed. A view from another layout therefore
      // usually fails first with the missing-ID exception, and only fails with ClassCastException
      // here if it has every ID but is not a LinearLayout.
      return new OsdModifyNetConfigDialogBinding((LinearLayout) rootView, bellowLayout, cancelTv,
          dhcpSwitch, exceptionTitle, exceptionTv, binding_gatewayInputLayout, binding_ipInputLayout,
          passwordEt, passwordTv, binding_subnetInputLayout, tvTest, usernameEt, usernameTv);
    }
    // The message has the form "Missing required view with ID: <package>:id/<name>", with the name
    // taken from id as left by the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

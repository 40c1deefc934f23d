/*
 * Binds the thirteen views of the smb_add_device_activity_ddns layout, whose root must be a
 * ConstraintLayout. Both inflate overloads inflate the layout, optionally add it to a parent, and
 * hand the root to bind. bind looks up each child in field order, and only then calls the private
 * constructor, which stores them all. The first missing id ends the lookup with a
 * NullPointerException naming it, and any views checked after it are not reported.
 */
package com.ralrevel.add_device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralrevel.add_device.R;

/**
 * Holds the views of R.layout.smb_add_device_activity_ddns. bind looks up every field once, so none is null
 * afterwards.
 */
public final class SmbAddDeviceActivityDdnsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The six cl fields are ConstraintLayout containers. Their ids are looked up like any other
   * child, so each must exist in the layout.
   */
  @NonNull
  public final ConstraintLayout clDdnsName;

  @NonNull
  public final ConstraintLayout clDomain;

  @NonNull
  public final ConstraintLayout clEnable;

  @NonNull
  public final ConstraintLayout clKeepTime;

  @NonNull
  public final ConstraintLayout clPassword;

  @NonNull
  public final ConstraintLayout clUsername;

  /**
   * The four et fields are EditText inputs. Their text is read and set through the standard
   * EditText API.
   */
  @NonNull
  public final EditText etDomain;

  @NonNull
  public final EditText etKeepTime;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etUsername;

  /**
   * A CheckBox, not a Switch, despite the name: read its state with isChecked.
   */
  @NonNull
  public final CheckBox switchEnable;

  /**
   * tvAddress and tvDdnsName are TextViews, and the only non-input, non-container views here.
   */
  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvDdnsName;

  /**
   * Private and called only from bind after every lookup succeeds. Arguments follow the field
   * declaration order.
   */
  private SmbAddDeviceActivityDdnsBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clDdnsName, @NonNull ConstraintLayout clDomain, @NonNull ConstraintLayout clEnable, @NonNull ConstraintLayout clKeepTime, @NonNull ConstraintLayout clPassword, @NonNull ConstraintLayout clUsername, @NonNull EditText etDomain, @NonNull EditText etKeepTime, @NonNull EditText etPassword, @NonNull EditText etUsername, @NonNull CheckBox switchEnable, @NonNull TextView tvAddress, @NonNull TextView tvDdnsName) {
    this.rootView = rootView;
    this.clDdnsName = clDdnsName;
    this.clDomain = clDomain;
    this.clEnable = clEnable;
    this.clKeepTime = clKeepTime;
    this.clPassword = clPassword;
    this.clUsername = clUsername;
    this.etDomain = etDomain;
    this.etKeepTime = etKeepTime;
    this.etPassword = etPassword;
    this.etUsername = etUsername;
    this.switchEnable = switchEnable;
    this.tvAddress = tvAddress;
    this.tvDdnsName = tvDdnsName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmbAddDeviceActivityDdnsBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root's layout_ attributes are not resolved against any
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmbAddDeviceActivityDdnsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater and attaches by hand. With attachToParent true, a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.smb_add_device_activity_ddns, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmbAddDeviceActivityDdnsBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id first, so a break out of this block leaves id on the view that was not
    // found.
    missingId: {
      // Lookups run in field order, so for example if both clDdnsName and tvDdnsName are absent,
      // only clDdnsName is reported.
      id = R.id.clDdnsName;
      ConstraintLayout clDdnsName = ViewBindings.findChildViewById(rootView, id);
      if (clDdnsName == null) {
        break missingId;
      }

      id = R.id.clDomain;
      ConstraintLayout clDomain = ViewBindings.findChildViewById(rootView, id);
      if (clDomain == null) {
        break missingId;
      }

      id = R.id.clEnable;
      ConstraintLayout clEnable = ViewBindings.findChildViewById(rootView, id);
      if (clEnable == null) {
        break missingId;
      }

      id = R.id.clKeepTime;
      ConstraintLayout clKeepTime = ViewBindings.findChildViewById(rootView, id);
      if (clKeepTime == null) {
        break missingId;
      }

      id = R.id.clPassword;
      ConstraintLayout clPassword = ViewBindings.findChildViewById(rootView, id);
      if (clPassword == null) {
        break missingId;
      }

      id = R.id.clUsername;
      ConstraintLayout clUsername = ViewBindings.findChildViewById(rootView, id);
      if (clUsername == null) {
        break missingId;
      }

      id = R.id.etDomain;
      EditText etDomain = ViewBindings.findChildViewById(rootView, id);
      if (etDomain == null) {
        break missingId;
      }

      id = R.id.etKeepTime;
      EditText etKeepTime = ViewBindings.findChildViewById(rootView, id);
      if (etKeepTime == null) {
        break missingId;
      }

      id = R.id.etPassword;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.etUsername;
      EditText etUsername = ViewBindings.findChildViewById(rootView, id);
      if (etUsername == null) {
        break missingId;
      }

      // The found view must be a CheckBox. A view of another class under this id fails at the
      // assignment rather than reaching the null check.
      id = R.id.switchEnable;
      CheckBox switchEnable = ViewBindings.findChildViewById(rootView, id);
      if (switchEnable == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      // Last lookup. Passing it means all thirteen views were found.
      id = R.id.tvDdnsName;
      TextView tvDdnsName = ViewBindings.findChildViewById(rootView, id);
      if (tvDdnsName == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all the
      // lookups have passed.
      return new SmbAddDeviceActivityDdnsBinding((ConstraintLayout) rootView, clDdnsName, clDomain, clEnable, clKeepTime, clPassword, clUsername, etDomain, etKeepTime, etPassword, etUsername, switchEnable, tvAddress, tvDdnsName);
    }
    // getResourceName turns the failing id into its package:type/entry name, which is appended to
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

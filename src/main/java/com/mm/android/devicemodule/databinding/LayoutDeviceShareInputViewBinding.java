/*
 * Binds a share input view made of an InputEditText, a label, and left and right icons, holding
 * the root as a plain View rather than a specific layout class. Inflate adds the layout's contents
 * directly into the given parent and then binds that parent, so the parent itself becomes the root
 * that getRoot returns.
 */
package com.mm.android.devicemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mm.android.devicemodule.devicemanager_phone.widget.InputEditText;

import resources.LayoutIds;
import resources6.ResourceIds;

public final class LayoutDeviceShareInputViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView label;

  @NonNull
  public final InputEditText input;

  @NonNull
  public final AppCompatImageView leftIcon;

  @NonNull
  public final AppCompatImageView rightIcon;

  /**
   * Arguments arrive in the order input, left icon, right icon, label, which follows bind's lookup
   * order rather than field order. The two icons share a type, so swapping them still compiles but
   * wires the wrong views.
   */
  private LayoutDeviceShareInputViewBinding(@NonNull View rootView, @NonNull InputEditText input,
      @NonNull AppCompatImageView leftIcon, @NonNull AppCompatImageView rightIcon,
      @NonNull AppCompatTextView label) {
    this.rootView = rootView;
    this.label = label;
    this.input = input;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDeviceShareInputViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected at once, because the layout is inflated into it and it then
    // becomes the binding root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater attaches the inflated children to
    // parent. The returned view is ignored and parent is bound instead.
    inflater.inflate(LayoutIds.layoutDeviceShareInputView, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutDeviceShareInputViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // id is set before each lookup, so a break leaves it naming the first absent view, which the
    // message below reports by resource name.
    missingId: {
      id = ResourceIds.shareInputEdit;
      InputEditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = ResourceIds.shareInputLeftIcon;
      AppCompatImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = ResourceIds.shareInputRightIcon;
      AppCompatImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = ResourceIds.shareInputLabel;
      AppCompatTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new LayoutDeviceShareInputViewBinding(rootView, input, leftIcon, rightIcon, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

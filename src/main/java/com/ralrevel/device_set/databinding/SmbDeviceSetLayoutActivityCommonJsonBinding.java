/*
 * Binds a screen made of a title bar, a ClearEditText input and a hint TextView under a
 * LinearLayout root. inflate creates the tree from smb_device_set_layout_activity_common_json and
 * hands it to bind. bind looks up the three children by id, throws with the name of the first one
 * missing, and otherwise stores them for direct access.
 */
package com.ralrevel.device_set.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrevel.device_set.ui.widget.ClearEditText;
import com.ralrevel.device_set.ui.widget.DeviceSetCommonTitle;

import resources4.LayoutIds;
import resources4.ViewIds;

public final class SmbDeviceSetLayoutActivityCommonJsonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DeviceSetCommonTitle titleBar;

  @NonNull
  public final ClearEditText inputText;

  @NonNull
  public final TextView hintText;

  private SmbDeviceSetLayoutActivityCommonJsonBinding(@NonNull LinearLayout rootView,
      @NonNull DeviceSetCommonTitle titleBar, @NonNull ClearEditText inputText,
      @NonNull TextView hintText) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.inputText = inputText;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmbDeviceSetLayoutActivityCommonJsonBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated detached so that bind receives its root. The root is added to parent
   * only when attachToParent is true, and that case requires a non-null parent.
   */
  @NonNull
  public static SmbDeviceSetLayoutActivityCommonJsonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.smb_device_set_layout_activity_common_json, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks common_title, json_input and json_hint_text in that order. id always holds the id being
   * checked, so a break leaves it pointing at the absent view for the error message below.
   */
  @NonNull
  public static SmbDeviceSetLayoutActivityCommonJsonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.common_title;
      DeviceSetCommonTitle titleBar =
          (DeviceSetCommonTitle) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = ViewIds.json_input;
      ClearEditText inputText = (ClearEditText) ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      id = ViewIds.json_hint_text;
      TextView hintText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all three children are found.
      return new SmbDeviceSetLayoutActivityCommonJsonBinding((LinearLayout) rootView, titleBar,
          inputText, hintText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

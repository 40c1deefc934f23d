/*
 * Binds the success result layout, version two, whose ConstraintLayout root holds a HuaButtonV3,
 * two generic content views, a LottieAnimationView for the device image, three CommonInput fields,
 * a secondary Button and a time-zone row. inflate builds the tree from the fixed resource and
 * passes it to bind. bind finds nine views by id in a fixed order, throws on the first miss, and
 * then calls the private constructor. Two public fields, timeZoneItem and timezoneItem, refer to
 * one shared DeviceStateCommonItemView, so state set through either is seen through both.
 */
package com.ralrevel.add_device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jaltenia.sdk.widget.button.HuaButtonV3;
import com.ralrevel.add_device.R;
import com.airbnb.lottie.LottieAnimationView;
import com.ralrevel.add_device.ui.view.CommonInput;
import com.ralrevel.widget.stateview.DeviceStateCommonItemView;

/**
 * Holds the views of R.layout.smb_add_device_link_result_success_view_v2. bind looks up every field once, so none is null
 * afterwards.
 */
public final class SmbAddDeviceLinkResultSuccessViewV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HuaButtonV3 button;

  /**
   * Typed as View, so any view class with this id is accepted; the same holds for contentView.
   */
  @NonNull
  public final View contentLayout;

  @NonNull
  public final View contentView;

  /**
   * Found by the id deviceImage but typed as LottieAnimationView, so the view with that id must be
   * a Lottie view. A view of another class fails here instead of at a later use.
   */
  @NonNull
  public final LottieAnimationView deviceImage;

  @NonNull
  public final CommonInput deviceNameInput;

  /**
   * Field named editText but typed CommonInput: the view with id editText must be a CommonInput,
   * like deviceNameInput and nameInput.
   */
  @NonNull
  public final CommonInput editText;

  @NonNull
  public final CommonInput nameInput;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final DeviceStateCommonItemView timeZoneItem;

  /**
   * Never searched by its own id. bind fills it from the timeZoneItem lookup, so the two fields
   * are always the same object. A missing time-zone view is therefore reported once, under
   * timeZoneItem.
   */
  @NonNull
  public final DeviceStateCommonItemView timezoneItem;

  private SmbAddDeviceLinkResultSuccessViewV2Binding(@NonNull ConstraintLayout rootView, @NonNull HuaButtonV3 button, @NonNull View contentLayout, @NonNull View contentView, @NonNull LottieAnimationView deviceImage, @NonNull CommonInput deviceNameInput, @NonNull CommonInput editText, @NonNull CommonInput nameInput, @NonNull Button secondaryButton, @NonNull DeviceStateCommonItemView timeZoneItem, @NonNull DeviceStateCommonItemView timezoneItem) {
    this.rootView = rootView;
    this.button = button;
    this.contentLayout = contentLayout;
    this.contentView = contentView;
    this.deviceImage = deviceImage;
    this.deviceNameInput = deviceNameInput;
    this.editText = editText;
    this.nameInput = nameInput;
    this.secondaryButton = secondaryButton;
    this.timeZoneItem = timeZoneItem;
    this.timezoneItem = timezoneItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmbAddDeviceLinkResultSuccessViewV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Gives no parent and no attach, so the returned root is detached and without parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmbAddDeviceLinkResultSuccessViewV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; parent only supplies layout params. The manual addView below
    // attaches once, and a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.smb_add_device_link_result_success_view_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmbAddDeviceLinkResultSuccessViewV2Binding bind(@NonNull View rootView) {
    int id;
    // Order is button, contentLayout, contentView, deviceImage, deviceNameInput, editText,
    // nameInput, secondaryButton, timeZoneItem, and a break leaves id on the first miss. Example:
    // if editText is absent, nameInput, secondaryButton and timeZoneItem are never searched and
    // editText's resource name is thrown.
    missingId: {
      id = R.id.button;
      HuaButtonV3 button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      View contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.contentView;
      View contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.deviceImage;
      LottieAnimationView deviceImage = ViewBindings.findChildViewById(rootView, id);
      if (deviceImage == null) {
        break missingId;
      }

      id = R.id.deviceNameInput;
      CommonInput deviceNameInput = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameInput == null) {
        break missingId;
      }

      id = R.id.editText;
      CommonInput editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.nameInput;
      CommonInput nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.secondaryButton;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.timeZoneItem;
      DeviceStateCommonItemView timeZoneItem = ViewBindings.findChildViewById(rootView, id);
      if (timeZoneItem == null) {
        break missingId;
      }

      // The time zone row is read under both spellings: one view.
      DeviceStateCommonItemView timezoneItem = timeZoneItem;

      // The same timeZoneItem reference fills the last two constructor parameters. A root that is
      // not a ConstraintLayout makes the cast throw ClassCastException.
      return new SmbAddDeviceLinkResultSuccessViewV2Binding((ConstraintLayout) rootView, button, contentLayout, contentView, deviceImage, deviceNameInput, editText, nameInput, secondaryButton, timeZoneItem, timezoneItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

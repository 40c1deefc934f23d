/*
 * Declares the data-binding base type for a wide dynamic setting layout and exposes its image,
 * setting item and enclosing LinearLayout as public fields. Both inflate methods inflate the same
 * layout resource with no parent and without attaching. The concrete binding is left to the data
 * binding library.
 */
package com.mm.android.devicemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mm.android.mobilecommon.widget.CommonItemView;
import com.mm.android.mobilecommon.widget.CornerRectImageView;

import resources.LayoutIds;

public abstract class DeviceModuleWideDynamicSettingBinding extends ViewDataBinding {
  @NonNull
  public final CornerRectImageView ivAlarmSettingImg;

  @NonNull
  public final CommonItemView ivSettingItem;

  @NonNull
  public final LinearLayout ivSettingLayout;

  /**
   * Fields are set from views that have already been located; the argument order puts the setting
   * item before the image, and subclasses must pass them in that order.
   */
  protected DeviceModuleWideDynamicSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommonItemView ivSettingItem, CornerRectImageView ivAlarmSettingImg,
      LinearLayout ivSettingLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSettingItem = ivSettingItem;
    this.ivAlarmSettingImg = ivAlarmSettingImg;
    this.ivSettingLayout = ivSettingLayout;
  }

  /**
   * Uses the default binding component from DataBindingUtil and delegates to the two-argument
   * overload.
   */
  @NonNull
  public static DeviceModuleWideDynamicSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeviceModuleWideDynamicSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the root gets no parent layout params and is not attached;
    // callers must add it to a view tree themselves.
    return ViewDataBinding.<DeviceModuleWideDynamicSettingBinding>inflateInternal(inflater, LayoutIds.device_module_wide_dynamic_setting, null, false, component);
  }
}

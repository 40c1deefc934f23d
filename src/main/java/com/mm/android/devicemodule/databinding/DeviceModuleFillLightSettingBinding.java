/*
 * Declares a binding for a layout with a single item view, plus static inflate methods that build
 * it from the layout resource. The one-argument inflate passes the default binding component to
 * the two-argument form, which calls ViewDataBinding.inflateInternal.
 */
package com.mm.android.devicemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mm.android.mobilecommon.widget.CommonItemView;

import resources6.LayoutIds;

public abstract class DeviceModuleFillLightSettingBinding extends ViewDataBinding {
    @NonNull
    public final CommonItemView itemView;

    protected DeviceModuleFillLightSettingBinding(Object _bindingComponent, View _root, int _localFieldCount
            , CommonItemView itemView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemView = itemView;
    }

    @NonNull
    public static DeviceModuleFillLightSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses whatever component DataBindingUtil holds as its default, which may be null.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DeviceModuleFillLightSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // A null parent with attach false gives an unattached root. The cast holds only if that
        // layout resolves to a subclass of this type.
        return (DeviceModuleFillLightSettingBinding) ViewDataBinding.inflateInternal(inflater,
                LayoutIds.device_module_fill_light_setting, null, false, bindingComponent);
    }
}

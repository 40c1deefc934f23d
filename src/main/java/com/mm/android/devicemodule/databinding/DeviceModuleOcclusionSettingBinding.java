/*
 * Holds a container, two item views and a linear layout for one layout, and offers static inflate
 * methods. The one-argument inflate supplies the default component and defers to the two-argument
 * form. That form inflates the layout resource unattached through ViewDataBinding.inflateInternal
 * and casts the result to this type.
 */
package com.mm.android.devicemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mm.android.mobilecommon.widget.CommonItemContainer;
import com.mm.android.mobilecommon.widget.CommonItemView;

import resources6.LayoutIds;

public abstract class DeviceModuleOcclusionSettingBinding extends ViewDataBinding {
    @NonNull
    public final CommonItemContainer container;

    @NonNull
    public final CommonItemView firstItem;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final CommonItemView secondItem;

    /**
     * Views are stored in parameter order: container, first item, linear layout, second item. The
     * local field count goes to ViewDataBinding unchanged.
     */
    protected DeviceModuleOcclusionSettingBinding(Object _bindingComponent, View _root,
            int _localFieldCount, CommonItemContainer container, CommonItemView firstItem,
            LinearLayout linearLayout, CommonItemView secondItem) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.firstItem = firstItem;
        this.linearLayout = linearLayout;
        this.secondItem = secondItem;
    }

    @NonNull
    public static DeviceModuleOcclusionSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // The default component comes from DataBindingUtil and may be null.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DeviceModuleOcclusionSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // A null parent with attach false leaves the root unattached, so callers must add it to a
        // view hierarchy themselves.
        return (DeviceModuleOcclusionSettingBinding) ViewDataBinding.inflateInternal(inflater,
                LayoutIds.device_module_occlusion_setting, null, false, bindingComponent);
    }
}

/*
 * Holds a tab strip, a title and a ViewPager2 page container for one layout. A subclass sets all
 * three once through the protected constructor.
 */
package com.mm.android.devicemodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.mm.android.mobilecommon.widget.title.CommonTitle;

public abstract class DeviceModuleMultipleChannelUnionSettingBinding extends ViewDataBinding {
    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final CommonTitle title;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * The parameters run tab layout, title, view pager, and subclasses must pass the views in that
     * order.
     */
    protected DeviceModuleMultipleChannelUnionSettingBinding(Object _bindingComponent, View _root,
            int _localFieldCount, TabLayout tabLayout, CommonTitle title, ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        this.title = title;
        this.viewPager = viewPager;
    }
}

/*
 * Binds a home-list row for a local device with no channels, finding only the content area, the
 * name text and the more button.
 */
package com.mm.android.devicemodule.devicemanager_phone.adapter.home_device;

import android.view.View;

import com.mm.android.devicemodule.devicemanager_phone.adapter.HomeDeviceAdapter;

import resources6.ResourceIds;

/**
 * 无通道本地设备
 *
 */
public class ImageDeviceLocalNoChannelViewHolder extends BaseHomeDeviceViewHolder {

    public ImageDeviceLocalNoChannelViewHolder(HomeDeviceAdapter adapter, View itemView, final int type) {
        super(adapter, itemView, type);
        contentView = itemView.findViewById(ResourceIds.contentLayout);
        deviceNameText = itemView.findViewById(ResourceIds.deviceNameText);
        moreButton = itemView.findViewById(ResourceIds.moreButton);
    }

    /**
     * Empty because this holder looks up no cover or channel views to fill.
     */
    @Override
    public void bindContent(final BaseHomeDeviceViewHolder holder, final int position) {
    }
}

/*
 * Binds one home-list row for a cloud device that has no channel list: there is no cover or play
 * area, only name, more button, share/deposit views, labels and the maintenance label. bindContent
 * shows the maintenance status, hides the labels, dims offline devices of two specific types and
 * finally binds the status icon.
 */
package com.mm.android.devicemodule.devicemanager_phone.adapter.home_device;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.android.devicemodule.devicemanager_phone.adapter.HomeDeviceAdapter;
import com.mm.android.mobilecommon.widget.roundview.RoundView.RoundTextView;

import devicemanager.home.MaintenanceStatusHelper;

import resources6.ResourceIds;

public class ImageDeviceCloudNoChannelViewHolder extends BaseHomeDeviceViewHolder {

    /**
     * Looks up only the views this row layout has. Channel, cover and play views stay unset for
     * this holder.
     */
    public ImageDeviceCloudNoChannelViewHolder(HomeDeviceAdapter adapter, View itemView, int viewType) {
        super(adapter, itemView, viewType);
        contentView = itemView.findViewById(ResourceIds.deviceLayout);
        deviceNameText = (TextView) itemView.findViewById(ResourceIds.deviceNameText);
        moreButton = (ImageView) itemView.findViewById(ResourceIds.moreButton);

        roundLabel = (RoundTextView) itemView.findViewById(ResourceIds.roundLabel);
        shareTipLayout = (RelativeLayout) itemView.findViewById(ResourceIds.shareTipLayout);
        shareTipIcon = (ImageView) itemView.findViewById(ResourceIds.shareTipIcon);
        shareTipText = (TextView) itemView.findViewById(ResourceIds.shareTipText);

        depositLayout = (RelativeLayout) itemView.findViewById(ResourceIds.depositLayout);
        depositText = (TextView) itemView.findViewById(ResourceIds.depositText);
        shareLayout = (RelativeLayout) itemView.findViewById(ResourceIds.shareLayout);
        receiveShareText = (TextView) itemView.findViewById(ResourceIds.receiveShareText);
        statusTextA = (TextView) itemView.findViewById(ResourceIds.statusTextA);
        statusTextB = (TextView) itemView.findViewById(ResourceIds.statusTextB);
        labelTextL = (TextView) itemView.findViewById(ResourceIds.labelTextL);
        labelTextM = (TextView) itemView.findViewById(ResourceIds.labelTextM);
        labelTextP = (TextView) itemView.findViewById(ResourceIds.labelTextP);
        labelTextQ = (TextView) itemView.findViewById(ResourceIds.labelTextQ);
    }

    @Override
    public void bindContent(BaseHomeDeviceViewHolder holder, int position) {
        // The maintenance label is taken from the list element at this position. It is hidden when
        // that element or its device is null.
        if (holder.roundLabel != null) {
            if (elements.get(position) != null && elements.get(position).getDevice() != null) {
                MaintenanceStatusHelper.showStatus(holder.roundLabel, elements.get(position).getDevice().getMaintenanceStatus());
            } else {
                holder.roundLabel.setVisibility(View.GONE);
            }
        }
        hideLabels();
        // Only cloud device types 6 and 24 are dimmed. For them the alpha is 0.5 when isOnline is
        // exactly "false" and 1 otherwise, and rows of other types keep their alpha.
        if (null != currentDevice.getCloudDevice() && (currentDevice.getCloudDevice().getDeviceType() == 6 || currentDevice.getCloudDevice().getDeviceType() == 24)) {
            boolean isOffline = "false".equals(currentDevice.getCloudDevice().getIsOnline());
            holder.itemView.setAlpha(isOffline ? 0.5f : 1f);
        }
        // The status icon is bound last, after labels and alpha, just as in the other home-device
        // holders.
        bindStatusIcon(currentDevice);
    }

}

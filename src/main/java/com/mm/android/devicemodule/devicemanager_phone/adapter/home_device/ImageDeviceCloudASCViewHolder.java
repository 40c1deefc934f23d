/*
 * Binds the home-list card for an ASC device; views are looked up once in the constructor, and
 * bindContent fills them from currentDevice. It shows the cloud device name, styles the
 * maintenance label and sends footer taps to the ASC callback. It also switches between an online
 * look and an offline look, which has offline-time text and a disabled footer.
 */
package com.mm.android.devicemodule.devicemanager_phone.adapter.home_device;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.android.devicemodule.devicemanager_phone.adapter.HomeDeviceAdapter;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.widget.roundview.RoundView.RoundTextView;

import devicemanager.home.MaintenanceStatusHelper;

import resources6.ResourceIds;

public class ImageDeviceCloudASCViewHolder extends BaseHomeDeviceViewHolder {
    /**
     * Shows the cloud device's name; when there is no cloud entity it is hidden but keeps its
     * space.
     */
    private TextView deviceNameText3;
    /**
     * Offline notice, which also receives the offline time text.
     */
    private TextView offlineText;

    public ImageDeviceCloudASCViewHolder(HomeDeviceAdapter adapter, View view, int viewType) {
        super(adapter, view, viewType);
        this.moreButton = (ImageView) view.findViewById(ResourceIds.moreButton);
        this.deviceNameText = (TextView) view.findViewById(ResourceIds.deviceName);
        this.roundLabel = (RoundTextView) view.findViewById(ResourceIds.maintenanceLabel);
        this.playButton = view.findViewById(ResourceIds.playButton);
        this.footer = view.findViewById(ResourceIds.footer);
        this.shareTipLayout = (RelativeLayout) view.findViewById(ResourceIds.shareTipLayout);
        this.shareTipIcon = (ImageView) view.findViewById(ResourceIds.shareTipIcon);
        this.shareTipText = (TextView) view.findViewById(ResourceIds.shareTipText);
        this.depositLayout = (RelativeLayout) view.findViewById(ResourceIds.depositLayout);
        this.depositText = (TextView) view.findViewById(ResourceIds.depositText);
        this.shareLayout = (RelativeLayout) view.findViewById(ResourceIds.shareLayout);
        this.receiveShareText = (TextView) view.findViewById(ResourceIds.receiveShareText);
        this.deviceNameText3 = (TextView) view.findViewById(ResourceIds.ascDeviceName);
        this.offlineText = (TextView) view.findViewById(ResourceIds.offlineText);
    }

    @Override
    public void bindContent(BaseHomeDeviceViewHolder holder, int position) {
        if (holder.roundLabel != null) {
            if (elements.get(position) == null || elements.get(position).getDevice() == null) {
                holder.roundLabel.setVisibility(8);
            } else {
                MaintenanceStatusHelper.showMaintenanceStatus(holder.roundLabel, elements.get(position).getDevice().getMaintenanceStatus());
            }
        }
        // The listener reads currentDevice at tap time and does nothing when no listener is set.
        holder.footer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ImageDeviceCloudASCViewHolder.this.itemActionListener != null) {
                    ImageDeviceCloudASCViewHolder.this.itemActionListener.onAscClick(ImageDeviceCloudASCViewHolder.this.currentDevice);
                }
            }
        });
        DeviceEntity cloudDevice = this.currentDevice.getCloudDevice();
        if (cloudDevice != null) {
            this.deviceNameText3.setVisibility(0);
            this.deviceNameText3.setText(cloudDevice.getDeviceName());
        } else {
            this.deviceNameText3.setVisibility(4);
        }
        // Only the exact string "false" marks the device offline here. A missing entity, null,
        // "true" or any other value keeps the online look, so an isOnline of null is shown as
        // online.
        if (this.currentDevice.getCloudDevice() == null || !"false".equals(this.currentDevice.getCloudDevice().getIsOnline())) {
            this.offlineText.setVisibility(8);
            holder.footer.setEnabled(true);
        } else {
            // Offline shows the notice, disables the footer so taps do not reach the listener, and
            // fills the notice with the offline time.
            this.offlineText.setVisibility(0);
            holder.footer.setEnabled(false);
            bindOfflineTime(this.currentDevice, this.offlineText, true);
        }
        bindStatusIcon(this.currentDevice);
    }
}

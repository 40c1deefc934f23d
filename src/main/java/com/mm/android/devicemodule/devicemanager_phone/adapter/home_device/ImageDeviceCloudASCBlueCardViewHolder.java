/*
 * Binds the home-list card for an ASC device in its blue-card form. The constructor looks up the
 * card's views once, and bindContent fills them from currentDevice on each bind. The card shows a
 * fixed title from string resources with the cloud device name underneath, styles the maintenance
 * label, and sends footer taps to the listener's blue-card callback.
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
import resources6.StringRes2;

public class ImageDeviceCloudASCBlueCardViewHolder extends BaseHomeDeviceViewHolder {
    /**
     * Second name line, showing the cloud device's own name under the fixed title.
     */
    private TextView deviceNameText2;

    /**
     * Every view is looked up once here, so each bind only sets content. The inherited fields use
     * the same layout IDs as the sibling cards, and the extra name line has its own ID.
     */
    public ImageDeviceCloudASCBlueCardViewHolder(HomeDeviceAdapter adapter, View view, int viewType) {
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
        this.deviceNameText2 = (TextView) view.findViewById(ResourceIds.cloudDeviceName);
    }

    @Override
    public void bindContent(BaseHomeDeviceViewHolder holder, int position) {
        // With no list element or device at this position, the maintenance label is hidden with
        // GONE; otherwise its style comes from the device's maintenance status.
        if (holder.roundLabel != null) {
            if (elements.get(position) == null || elements.get(position).getDevice() == null) {
                holder.roundLabel.setVisibility(8);
            } else {
                MaintenanceStatusHelper.showMaintenanceStatus(holder.roundLabel, elements.get(position).getDevice().getMaintenanceStatus());
            }
        }
        // The listener is replaced on every bind, and it reads currentDevice at tap time, not at
        // bind time.
        holder.footer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ImageDeviceCloudASCBlueCardViewHolder.this.itemActionListener != null) {
                    ImageDeviceCloudASCBlueCardViewHolder.this.itemActionListener.onAscBlueCardClick(ImageDeviceCloudASCBlueCardViewHolder.this.currentDevice);
                }
            }
        });
        DeviceEntity cloudDevice = this.currentDevice.getCloudDevice();
        // The title always comes from the string resource, never from the device.
        this.deviceNameText.setText(this.context.getString(StringRes2.ascBlueCardTitle));
        if (cloudDevice != null) {
            this.deviceNameText2.setVisibility(0);
            this.deviceNameText2.setText(cloudDevice.getDeviceName());
        } else {
            // INVISIBLE (4) hides the name but keeps its space, so the layout does not shift when
            // the cloud entity is missing.
            this.deviceNameText2.setVisibility(4);
        }
        bindStatusIcon(this.currentDevice);
    }
}

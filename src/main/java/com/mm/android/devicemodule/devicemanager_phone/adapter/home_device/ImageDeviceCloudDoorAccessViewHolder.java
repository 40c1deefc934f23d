/*
 * Binds the home-list card for a door-access device, with three tap targets and an offline notice.
 * The constructor looks up the views once, and bindContent attaches the click handlers and sets
 * the offline notice on each bind. Each handler looks up the device by the holder's adapter
 * position at tap time and passes it to the listener, but only when a listener is set and
 * isValidPosition(holder, false) accepts the holder.
 */
package com.mm.android.devicemodule.devicemanager_phone.adapter.home_device;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.android.devicemodule.devicemanager_phone.adapter.HomeDeviceAdapter;

import resources6.ResourceIds;

public class ImageDeviceCloudDoorAccessViewHolder extends BaseHomeDeviceViewHolder {
    /**
     * Tapping this button sends button index 1 to onDoorButtonClick.
     */
    private ImageView closeButton;
    /**
     * Shown only while the device reports offline, and it carries the offline time.
     */
    private TextView offlineText;
    /**
     * Tapping this button sends button index 0 to onDoorButtonClick.
     */
    private ImageView openButton;

    public ImageDeviceCloudDoorAccessViewHolder(HomeDeviceAdapter adapter, View view, int viewType) {
        super(adapter, view, viewType);
        this.deviceNameText = (TextView) view.findViewById(ResourceIds.deviceName);
        this.moreButton = (ImageView) view.findViewById(ResourceIds.moreButton);
        this.expandTrigger = view.findViewById(ResourceIds.expandTrigger);
        this.shareTipLayout = (RelativeLayout) view.findViewById(ResourceIds.shareTipLayout);
        this.shareTipIcon = (ImageView) view.findViewById(ResourceIds.shareTipIcon);
        this.shareTipText = (TextView) view.findViewById(ResourceIds.shareTipText);
        this.depositLayout = (RelativeLayout) view.findViewById(ResourceIds.depositLayout);
        this.depositText = (TextView) view.findViewById(ResourceIds.depositText);
        this.shareLayout = (RelativeLayout) view.findViewById(ResourceIds.shareLayout);
        this.receiveShareText = (TextView) view.findViewById(ResourceIds.receiveShareText);
        this.labelTextL = (TextView) view.findViewById(ResourceIds.firstLabel);
        this.statusTextA = (TextView) view.findViewById(ResourceIds.firstValue);
        this.labelTextM = (TextView) view.findViewById(ResourceIds.secondLabel);
        this.statusTextB = (TextView) view.findViewById(ResourceIds.secondValue);
        this.labelTextP = (TextView) view.findViewById(ResourceIds.thirdLabel);
        this.labelTextQ = (TextView) view.findViewById(ResourceIds.thirdValue);
        this.openButton = (ImageView) view.findViewById(ResourceIds.openButton);
        this.closeButton = (ImageView) view.findViewById(ResourceIds.closeButton);
        this.offlineText = (TextView) view.findViewById(ResourceIds.offlineText);
    }

    /**
     * Handler for expandTrigger; it passes the device to onDoorAccessClick.
     */
    private void onCloseClick(BaseHomeDeviceViewHolder holder, View view) {
        if (this.itemActionListener != null && isValidPosition(holder, false)) {
            // The position is read at tap time, so if the card has moved since binding, the device
            // now at that position is the one passed.
            this.itemActionListener.onDoorAccessClick(this.devices.get(holder.getAdapterPosition()));
        }
    }

    private void onOpenClick(BaseHomeDeviceViewHolder holder, View view) {
        if (this.itemActionListener != null && isValidPosition(holder, false)) {
            this.itemActionListener.onDoorButtonClick(this.devices.get(holder.getAdapterPosition()), 0);
        }
    }

    /**
     * Handler for closeButton, sending index 1; onOpenClick above sends index 0 for openButton.
     */
    private void onSecondaryOpenClick(BaseHomeDeviceViewHolder holder, View view) {
        if (this.itemActionListener != null && isValidPosition(holder, false)) {
            this.itemActionListener.onDoorButtonClick(this.devices.get(holder.getAdapterPosition()), 1);
        }
    }

    @Override
    public void bindContent(BaseHomeDeviceViewHolder holder, int position) {
        // All three listeners are replaced on every bind, so a recycled holder keeps only the
        // current set.
        holder.expandTrigger.setOnClickListener(view -> onCloseClick(holder, view));
        this.openButton.setOnClickListener(view -> onOpenClick(holder, view));
        this.closeButton.setOnClickListener(view -> onSecondaryOpenClick(holder, view));
        // Offline only when the cloud entity exists and isOnline is exactly "false". Anything
        // else, including a missing entity, hides the notice with GONE.
        if (this.currentDevice.getCloudDevice() == null || !"false".equals(this.currentDevice.getCloudDevice().getIsOnline())) {
            this.offlineText.setVisibility(8);
        } else {
            this.offlineText.setVisibility(0);
            // The offline time is written into the same notice that was just made visible.
            bindOfflineTime(this.currentDevice, this.offlineText, true);
        }
        bindStatusIcon(this.currentDevice);
    }
}

/*
 * Binds a gateway row: the name and icon from the element's GatewayInfo, the maintenance label,
 * offline dimming, and a click that sends the device and gateway info to
 * itemActionListener.onGatewayClick. Nothing is bound unless isValidPosition accepts the holder's
 * adapter position. All data is read from the shared elements list at that position, both at bind
 * time and again at click time.
 */
package com.mm.android.devicemodule.devicemanager_phone.adapter.home_device;

import android.view.View;
import android.widget.TextView;

import com.mm.android.devicemodule.devicemanager_phone.adapter.HomeDeviceAdapter;
import com.mm.android.mobilecommon.entity.alarmbox.GatewayInfo;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.utils.LogUtil;

import devicemanager.home.MaintenanceStatusHelper;

import resources.DrawableIds;
import resources6.ResourceIds;

public class ListDeviceGateWayViewHolder extends BaseHomeDeviceViewHolder {

    private final TextView offlineLabel;

    /**
     * Looks up the views this row binds; the share-tip, deposit and share layouts are null-checked
     * before each use in bindContent.
     */
    public ListDeviceGateWayViewHolder(HomeDeviceAdapter homeDeviceAdapter, View itemView, int viewType) {
        super(homeDeviceAdapter, itemView, viewType);

        deviceNameText = itemView.findViewById(ResourceIds.device_name);
        statusIcon = itemView.findViewById(ResourceIds.device_icon);
        contentView = itemView.findViewById(ResourceIds.content_view);
        shareTipLayout = itemView.findViewById(ResourceIds.share_tip_layout);
        shareTipIcon = itemView.findViewById(ResourceIds.share_tip_icon);
        shareTipText = itemView.findViewById(ResourceIds.share_tip_text);
        depositLayout = itemView.findViewById(ResourceIds.deposit_layout);
        depositText = itemView.findViewById(ResourceIds.deposit_text);
        shareLayout = itemView.findViewById(ResourceIds.share_layout);
        receiveShareText = itemView.findViewById(ResourceIds.receive_share_text);
        labelTextL = itemView.findViewById(ResourceIds.first_label);
        statusTextA = itemView.findViewById(ResourceIds.first_value);
        labelTextM = (TextView) itemView.findViewById(ResourceIds.second_label);
        statusTextB = (TextView) itemView.findViewById(ResourceIds.second_value);
        labelTextP = (TextView) itemView.findViewById(ResourceIds.third_label);
        labelTextQ = (TextView) itemView.findViewById(ResourceIds.third_value);
        offlineLabel = (TextView) itemView.findViewById(ResourceIds.offline_label);
        roundLabel = itemView.findViewById(ResourceIds.maintenance_label);

    }

    @Override
    public void bindContent(BaseHomeDeviceViewHolder holder, int position) {
        if (isValidPosition(holder, true)) {
            // May be null, in which case the row takes the online branch below.
            DeviceEntity deviceDetailInfo = elements.get(holder.getAdapterPosition()).getDevice().getCloudDevice();
            GatewayInfo gatewayInfo = elements.get(holder.getAdapterPosition()).getGatewayInfo();
            // Gateway types 0 and 1 choose different icons and both show the gateway's name. Any
            // other type sets neither, so the recycled row's icon and name stay as they were.
            if (gatewayInfo.getType() == 0) {
                LogUtil.d("HomeDeviceAdapter", "gatewayInfo.getType() 0 position:" + position);
                holder.statusIcon.setImageDrawable(context.getDrawable(DrawableIds.gateway_icon_type_zero));
                holder.deviceNameText.setText(gatewayInfo.getName());
            } else if (gatewayInfo.getType() == 1) {
                LogUtil.d("HomeDeviceAdapter", "gatewayInfo.getType() 1 position:" + position);
                holder.statusIcon.setImageDrawable(context.getDrawable(DrawableIds.gateway_icon_type_one));
                holder.deviceNameText.setText(gatewayInfo.getName());
            }

            MaintenanceStatusHelper.showStatus(roundLabel, elements.get(holder.getAdapterPosition()).getDevice().getMaintenanceStatus());

            // Offline only when the cloud device reports exactly the string "false"; for example,
            // "true" or a null value both take the online branch.
            if (deviceDetailInfo != null && "false".equals(deviceDetailInfo.getIsOnline())) {
                holder.itemView.setAlpha(0.5f);
                offlineLabel.setVisibility(View.VISIBLE);
                // bindOfflineTime is given currentDevice, not deviceDetailInfo, and writes into
                // offlineLabel after it has been made visible.
                bindOfflineTime(currentDevice, offlineLabel, false);
                if (shareTipLayout != null)
                    shareTipLayout.setAlpha(0.5f);
                if (depositLayout != null)
                    depositLayout.setAlpha(0.5f);
                if (shareLayout != null)
                    shareLayout.setAlpha(0.5f);
            } else {
                // Undoes every change made by the offline branch, so a recycled row returns to
                // normal.
                holder.itemView.setAlpha(1f);
                offlineLabel.setVisibility(View.GONE);
                if (shareTipLayout != null)
                    shareTipLayout.setAlpha(1f);
                if (depositLayout != null)
                    depositLayout.setAlpha(1f);
                if (shareLayout != null)
                    shareLayout.setAlpha(1f);
            }

            // The listener checks the position again at click time and reads the device and
            // gateway info fresh from elements.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemActionListener == null || !isValidPosition(holder, true)) {
                        return;
                    }
                    itemActionListener.onGatewayClick(elements.get(holder.getAdapterPosition()).getDevice(),
                        elements.get(holder.getAdapterPosition()).getGatewayInfo());
                }
            });
        }

    }

}
